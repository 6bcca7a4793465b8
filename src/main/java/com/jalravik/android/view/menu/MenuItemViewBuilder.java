package com.jalravik.android.view.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalravik.android.R;
import com.jalravik.android.model.Menu;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.DrawableUtils;

/**
 * Drawer row: an icon at the left and a column with a title over a subtitle. A selected row shows
 * its icon and title in the primary color.
 */
public class MenuItemViewBuilder extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;

    /**
     * The bound item's icon, kept so it can be tinted again when the selection changes; 0 for rows
     * that show no menu item.
     */
    private int iconResource;

    public MenuItemViewBuilder(Context context) {
        super(context);
        init();
    }

    /**
     * Order matters: the text column must exist before the title and subtitle are added to it.
     */
    private void init() {
        setupLayout();
        addIcon();
        LinearLayout textColumn = addTextColumn();
        addTitle(textColumn);
        addSubtitle(textColumn);
    }

    private void setupLayout() {
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dp(16), dp(12), dp(16), dp(12));
    }

    private void addIcon() {
        iconView = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(24), dp(24));
        params.rightMargin = dp(24);
        iconView.setLayoutParams(params);
        addView(iconView);
    }

    private LinearLayout addTextColumn() {
        LinearLayout textColumn = new LinearLayout(getContext());
        // Width 0 with weight 1 gives the column all the width the icon leaves.
        textColumn.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        textColumn.setOrientation(VERTICAL);
        addView(textColumn);
        return textColumn;
    }

    private void addTitle(LinearLayout textColumn) {
        titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        titleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        titleView.setTextColor(ColorResources.getColor(getContext(), android.R.color.black, null));
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        textColumn.addView(titleView);
    }

    private void addSubtitle(LinearLayout textColumn) {
        subtitleView = new TextView(getContext());
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        subtitleView.setTextColor(Color.GRAY);
        subtitleView.setSingleLine(true);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        textColumn.addView(subtitleView);
    }

    /**
     * The item's icon is tinted to match the selection state the row has now.
     */
    public void setItem(Menu.MenuItem item) {
        iconResource = item.getIconResource();
        setContent(item.getIconResource(), item.getText(), item.getSubtitleText());
        applySelectionColors(isSelected());
    }

    protected void setContent(int icon, String title, String subtitle) {
        iconView.setImageResource(icon);
        titleView.setText(title);
        subtitleView.setText(subtitle);
    }

    /**
     * Called by the menu model for the row of the item that was selected or deselected.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        applySelectionColors(selected);
    }

    private void applySelectionColors(boolean selected) {
        // The item icons are white, so they are always tinted to stay visible on the light drawer.
        int colorRes = selected ? R.color.primary : android.R.color.black;
        titleView.setTextColor(ColorResources.getColor(getContext(), colorRes, null));
        if (iconResource != 0) {
            iconView.setImageDrawable(DrawableUtils.getTintedDrawable(getContext(), iconResource, colorRes));
        }
    }

    protected int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
