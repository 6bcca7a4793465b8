package com.jalravik.android.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalravik.android.activity.InviteFriendsActivity;

/**
 * Onboarding invite pages shown when the Facebook app is installed: page 0 invites through
 * WhatsApp, page 1 through Messenger. The selected page is the activity's share mode, and a tap on
 * a page sends the invite for it.
 */
public class InviteWhatsappMessengerPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private final InviteFriendsActivity activity;
    private final String[] labels;
    private final int[] icons;

    public InviteWhatsappMessengerPagerAdapter(InviteFriendsActivity activity) {
        this(activity, new String[] { "WhatsApp", "Messenger" },
                new int[] { android.R.drawable.sym_action_chat, android.R.drawable.ic_menu_send });
    }

    /**
     * For pagers that offer other share options, one label and icon per page.
     */
    protected InviteWhatsappMessengerPagerAdapter(InviteFriendsActivity activity, String[] labels, int[] icons) {
        this.activity = activity;
        this.labels = labels;
        this.icons = icons;
    }

    @Override
    public int b() {
        return labels.length;
    }

    @Override
    public boolean a(View view, Object object) {
        return view == object;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(activity);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setOnClickListener(this);

        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, activity.getResources().getDisplayMetrics());
        ImageView icon = new ImageView(activity);
        icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        icon.setImageResource(icons[position]);
        page.addView(icon);

        TextView label = new TextView(activity);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        label.setText(labels[position]);
        page.addView(label);

        container.addView(page);
        return page;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The page tapped is the page shown, so the share mode already matches it.
     */
    @Override
    public void onClick(View view) {
        activity.sendInvite(view);
    }
}
