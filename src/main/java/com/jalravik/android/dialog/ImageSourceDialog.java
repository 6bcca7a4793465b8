/*
 * Dialog offering two image sources. A tap on either option reports the matching ShareTarget to
 * the listener, if one was set, and then calls a(). The listener must be supplied through
 * setListener, because newInstance takes no arguments.
 */
package com.jalravik.android.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalravik.android.R;

public class ImageSourceDialog extends ProgressDialogFragment {
    /**
     * Stays null until setListener is called; while it is null, a tap skips the callback and only
     * calls a().
     */
    private ShareTargetListener listener;

    public static ImageSourceDialog newInstance() {
        return new ImageSourceDialog();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        a(2, R.style.AppTheme_Dialog);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container.
        View view = inflater.inflate(R.layout.view_notification_image_source, container, false);
        // Sets the window gravity from b() to center.
        b().getWindow().getAttributes().gravity = Gravity.CENTER;
        // Binding runs through ImageSourceDialog$$ViewBinder, which wires both option views to
        // onImageSourceClicked.
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick({ R.id.libraryTextView, R.id.facebookTextView })
    public void onImageSourceClicked(View v) {
        if (listener != null) {
            // The view id selects the target; an id outside the two cases sends no callback.
            switch (v.getId()) {
                case R.id.facebookTextView:
                    listener.onShareTargetSelected(ShareTarget.facebook);
                    break;
                case R.id.libraryTextView:
                    listener.onShareTargetSelected(ShareTarget.library);
                    break;
            }
        }
        // Runs on every tap, whether or not a listener was notified.
        a();
    }

    public void setListener(ShareTargetListener listener) {
        this.listener = listener;
    }
}
