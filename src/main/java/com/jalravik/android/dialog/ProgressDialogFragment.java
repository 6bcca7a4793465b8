package com.jalravik.android.dialog;

import android.support.v4.app.DialogFragment;

import com.jalravik.android.bus.EventBus;

/**
 * Dialog fragment that can show a loading overlay and gets activity results through the event bus.
 */
public class ProgressDialogFragment extends DialogFragment {
    private LoadingDialog progressDialog;
    /**
     * One subscriber instance is kept so that the same object is registered and later
     * unregistered.
     */
    private Object busListener = new ActivityResultSubscriber(ProgressDialogFragment.this);

    // Listens for activity results on the bus while active
    @Override
    public void e() {
        super.e();
        EventBus.getInstance().register(busListener);
    }

    @Override
    public void f() {
        super.f();
        EventBus.getInstance().unregister(busListener);
    }

    /**
     * Skipped when j() is null, so no loading dialog is created.
     */
    protected void showProgress() {
        if (j() != null) {
            progressDialog = new LoadingDialog(j());
            progressDialog.show();
        }
    }

    public void hideProgress() {
        // Safe to call before any show; a progress dialog is dismissed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
