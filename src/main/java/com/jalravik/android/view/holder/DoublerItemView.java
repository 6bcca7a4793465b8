/*
 * Builds in code a list row with a circular profile picture on the left and, beside it, a name
 * with an optional doubled-at date. The constructor calls initViews, which sets up the container,
 * the picture, the name column and the tick drawable in that order; setDoubler then binds the
 * picture and the text. A long press toggles selection, swapping the picture for a tick over a
 * filled circle and reporting to a DoublerSelectListener, while a plain tap hands the Doubler to a
 * UserSelectListener.
 */
package com.jalravik.android.view.holder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v7.widget.cz;
import android.support.v7.widget.da;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.h_2;
import com.jalravik.android.R;
import com.jalravik.android.model.Doubler;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.DateUtils;
import com.jalravik.android.util.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.Date;

import timber.log.Timber;

public class DoublerItemView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    protected CircleImageView doublerImage;
    protected TextView nameView;
    protected TextView subtitleView;

    /**
     * Vertical column holding the name and the subtitle; subclasses add a LEFT_OF rule to its
     * layout params to make room for a control on the right.
     */
    protected cz nameLayout;

    private DoublerSelectListener listener;

    private UserSelectListener clickListener;

    /**
     * Built once in initViews and reused for every selection, so selecting a row needs no image
     * load.
     */
    private LayerDrawable selectedDrawable;

    /**
     * Assigned only by setDoubler; binding, the selection reset and the click handlers read it, so
     * it must be set before any of them run.
     */
    protected Doubler doubler;

    public DoublerItemView(Context context) {
        super(context);
        // initViews runs from the constructor, so subclass overrides execute before the subclass's
        // own fields are assigned.
        initViews();
    }

    /**
     * Listeners are assigned after this(context) has built the views; when either one is null, its
     * gesture does nothing and a long press returns false.
     */
    public DoublerItemView(Context context, DoublerSelectListener listener, UserSelectListener clickListener) {
        this(context);
        this.listener = listener;
        this.clickListener = clickListener;
    }

    protected void initViews() {
        setOnLongClickListener(this);
        setOnClickListener(this);
        setupContainer();
        // The picture must exist before createNameLayout, whose layout rules refer to the
        // picture's id.
        createDoublerImage();
        createNameLayout();
        createSelectedDrawable();
    }

    private void setupContainer() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(ColorResources.getColor(getContext(), R.color.doubler_view_holder_item_bg, null));
        setPadding(getResources().getDimensionPixelSize(R.dimen.doubler_view_holder_item_padding),
                getResources().getDimensionPixelSize(R.dimen.doubler_view_holder_item_padding),
                getResources().getDimensionPixelSize(R.dimen.doubler_view_holder_item_padding),
                getResources().getDimensionPixelSize(R.dimen.doubler_view_holder_item_padding)
        );
        setGravity(CENTER_VERTICAL);

    }

    private void createDoublerImage() {
        doublerImage = new CircleImageView(getContext());
        // A generated id is needed because sibling layout rules refer to this view by id.
        doublerImage.setId(ViewUtils.generateViewId());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.doubler_view_holder_item_doubler_image_size),
                getResources().getDimensionPixelSize(R.dimen.doubler_view_holder_item_doubler_image_size));
        params.addRule(ALIGN_PARENT_LEFT);
        doublerImage.setLayoutParams(params);
        addView(doublerImage);
    }

    private void createNameLayout() {
        nameLayout = new cz(getContext());
        nameLayout.setId(ViewUtils.generateViewId());
        RelativeLayout.LayoutParams nameLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placed right of the picture and stretched between its top and bottom edges, so the text
        // column is as tall as the picture and its content centers against it.
        nameLayoutParams.addRule(RIGHT_OF, doublerImage.getId());
        nameLayoutParams.addRule(ALIGN_TOP, doublerImage.getId());
        nameLayoutParams.addRule(ALIGN_BOTTOM, doublerImage.getId());
        nameLayout.setLayoutParams(nameLayoutParams);
        nameLayout.setOrientation(LinearLayout.VERTICAL);
        nameLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        nameLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.doubler_view_holder_doubler_name_padding_horz), 0, getResources().getDimensionPixelSize(R.dimen.doubler_view_holder_doubler_name_padding_horz), 0);
        addView(nameLayout);

        nameView = getDoublerNameTextView();
        nameLayout.addView(nameView);

        subtitleView = getSubtitleTextView();
        nameLayout.addView(subtitleView);
    }

    private TextView getDoublerNameTextView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new da(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    private TextView getSubtitleTextView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new da(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        textView.setTextColor(ColorResources.getColor(getContext(), R.color.doubler_view_holder_doubled_at_color, null));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    private void createSelectedDrawable() {
        ShapeDrawable circle = new ShapeDrawable();
        circle.getPaint().setStyle(Paint.Style.FILL);
        circle.getPaint().setColor(ColorResources.getColor(getContext(), R.color.doubler_view_holder_item_view_image_selected_color, null));
        Drawable[] layers = {
                circle,
                ColorResources.getDrawable(getContext(), R.drawable.ic_action_tick)
        };
        selectedDrawable = new LayerDrawable(layers);
        // Insets the tick layer by 12 px on each side so it sits inside the filled circle, which
        // covers the full bounds.
        selectedDrawable.setLayerInset(1, 12, 12, 12, 12);
    }

    /**
     * The item must be stored first because both bind steps read the doubler field.
     */
    public void setDoubler(Doubler doubler) {
        this.doubler = doubler;
        bindImage();
        bindText();
    }

    protected void bindImage() {
        // Same two-branch loading as in BaseDoublerItemView, but keyed on this class's doubler
        // field.
        if (doubler.getProfilePicture() != null) {
            h_2.b(getContext()).a(doubler.getProfilePicture())
                    .d()
                    .b(R.drawable.ic_account_circle)
                    .a(doublerImage);

        } else {
            h_2.b(getContext()).a(Integer.valueOf(R.drawable.ic_account_circle)).d().a(doublerImage);
        }
    }

    protected void bindText() {
        nameView.setText(doubler.getFirstName());
        try {
            // With no date the subtitle is hidden; a date that fails to parse is logged and also
            // hides it, so a bad value never stops the name from showing.
            if (doubler.getDoubledAt() != null) {
                bindSubtitle();
            } else {
                subtitleView.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            Timber.e(e.getMessage());
            subtitleView.setVisibility(View.GONE);
        }
    }

    private void bindSubtitle() throws ParseException {
        try {
            // The pattern dd/MM/yyyy gives a two-digit day, a two-digit month and a four-digit
            // year, placed into the doubled_at_value string.
            Date date = DateUtils.parseIsoDate(doubler.getDoubledAt());
            String dateString = DateUtils.formatDate(date, "dd/MM/yyyy");
            subtitleView.setText(getResources().getString(R.string.doubled_at_value, dateString));
            subtitleView.setVisibility(View.VISIBLE);
        } catch (ParseException ex) {
            // The parse error goes back up to bindText, which logs it and hides the subtitle.
            throw ex;
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selecting shows the selected background and the tick drawable in the picture slot;
        // deselecting sets doubler_view_holder_bg_color and reloads the picture through bindImage,
        // which needs doubler to be set.
        if (selected) {
            setBackgroundColor(ColorResources.getColor(getContext(), R.color.doubler_view_holder_selected_bg_color, null));
            doublerImage.setImageDrawable(selectedDrawable);
        } else {
            setBackgroundColor(ColorResources.getColor(getContext(), R.color.doubler_view_holder_bg_color, null));
            bindImage();
        }
    }


    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            // Toggles first and then reports the new state; e.g. an unselected row becomes
            // selected and onSelect(true, doubler) fires. Returning true consumes the long press,
            // so no click follows.
            setSelected(!isSelected());
            listener.onSelect(isSelected(), doubler);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // With no UserSelectListener, a tap does nothing here.
        if (clickListener != null) {
            clickListener.onUserSelect(doubler);
        }
    }
}
