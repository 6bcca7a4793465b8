/*
 * Receives the SmsDoubler whose message icon was tapped.
 */
package com.jalravik.android.view.holder;

import com.jalravik.android.model.SmsDoubler;

public interface SmsDoublerClickListener extends DoublerItemListener {
    void onSmsClick(SmsDoubler smsDoubler);
}
