/*
 * Callback that receives which ShareTarget was chosen.
 */
package com.jalravik.android.dialog;

public interface ShareTargetListener {

    void onShareTargetSelected(ShareTarget shareTarget);
}
