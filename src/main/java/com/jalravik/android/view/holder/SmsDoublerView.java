/*
 * Row for a contact reached by text message, with an SMS icon on the right and the mobile number
 * as the subtitle under the first name. setSmsContactDoubler stores the item in both itemDoubler
 * and smsDoubler before binding, because bindText reads smsDoubler. Only taps on the icon are
 * passed to the SmsDoublerClickListener.
 */
package com.jalravik.android.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalravik.android.R;
import com.jalravik.android.model.SmsDoubler;
import com.jalravik.android.util.ViewUtils;

public class SmsDoublerView extends BaseDoublerItemView implements View.OnClickListener {

    private SmsDoublerClickListener listener3;
    private SmsDoubler smsDoubler;

    public SmsDoublerView(Context context, SmsDoublerClickListener clickListener) {
        super(context, clickListener);
        this.listener3 = clickListener;
    }

    @Override
    protected void setupLayout() {
        iconView = new ImageView(getContext());
        iconView.setId(ViewUtils.generateViewId());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.doubler_view_holder_item_Icon_size),
                getResources().getDimensionPixelSize(R.dimen.doubler_view_holder_item_Icon_size));
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(CENTER_VERTICAL);
        iconView.setLayoutParams(params);
        addView(iconView);

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) nameLayout.getLayoutParams();
        layoutParams.addRule(LEFT_OF, iconView.getId());
    }

    @Override
    public void createImage() {
        ((ImageView)iconView).setImageResource(R.drawable.ic_textsms_blue);
        iconView.setOnClickListener(this);
    }

    public void setSmsContactDoubler(SmsDoubler doubler) {
        this.itemDoubler = doubler;
        smsDoubler = doubler;
        // smsDoubler must already be set here, because the bind steps this triggers read it.
        super.setContactDoubler(doubler);
    }

    @Override
    protected void bindText() {
        super.bindText();
        // The base bindText sets only the name, so the number goes into the subtitle line.
        subtitleView.setText(smsDoubler.getMobileNumber());
    }

    @Override
    public void onClick(View v) {
        // Row taps also reach this method through the base class's listener, but they are ignored;
        // only the icon counts.
        if (v == iconView && listener3 != null) {
            listener3.onSmsClick(smsDoubler);
        }
    }
}
