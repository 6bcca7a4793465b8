/*
 * Dialog for choosing how long to mute one notification type, which it receives through its
 * arguments. A tap checks the chosen option, unchecks its siblings, and maps the option to a
 * number of minutes. It then reports the type and minutes to the listener, if one is set, and
 * calls a().
 */
package com.jalravik.android.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalravik.android.R;
import com.jalravik.android.model.notification.Notification.NotificationType;

public class NotificationMutingDialog extends ProgressDialogFragment {
    /**
     * When null, the choice still updates the checks and calls a(), but nothing is reported.
     */
    private NotificationTypeListener listener;
    /**
     * Left null if the argument is missing, and then passed to the listener as null.
     */
    private NotificationType notificationType;

    @Bind(R.id.fifteenMinutesCheck)
    CheckedTextView mFifteenMinutesCheck;

    public static NotificationMutingDialog newInstance(NotificationType notificationType) {
        NotificationMutingDialog notificationMutingDialog = new NotificationMutingDialog();

        Bundle args = new Bundle();
        // Stored as a Serializable under "notification_type" and read back in a(Bundle).
        args.putSerializable("notification_type", notificationType);
        notificationMutingDialog.g(args);

        return notificationMutingDialog;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        if (i() != null && i().containsKey("notification_type")) {
            notificationType = (NotificationType) i().getSerializable("notification_type");
        }

        a(2, R.style.AppTheme_Dialog);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_notification_muting, container, false);
        b().getWindow().getAttributes().gravity = Gravity.CENTER;
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick({ R.id.fifteenMinutesCheck, R.id.oneHourCheck, R.id.eightHoursCheck, R.id.twentyFourHoursCheck,
            R.id.untilBackOnCheck })
    public void onCheckedTextViewClick(CheckedTextView checkedView) {
        // The tapped option is checked before the siblings are cleared; uncheckOthers skips it by
        // id.
        checkedView.setChecked(true);
        uncheckOthers(checkedView);

        // -2 marks "no option matched". The durations are in minutes: for example, eightHoursCheck
        // gives 8 × 60 = 480 and twentyFourHoursCheck gives 24 × 60 = 1440.
        int minutes = -2;
        switch (checkedView.getId()) {
            case R.id.fifteenMinutesCheck:
                minutes = 15;
                break;

            case R.id.oneHourCheck:
                minutes = 60;
                break;

            case R.id.eightHoursCheck:
                minutes = 480;
                break;

            case R.id.twentyFourHoursCheck:
                minutes = 1440;
                break;

            case R.id.untilBackOnCheck:
                minutes = -1; // not an actual minute value, just used to send out constant
                break;
        }

        // Send object across
        if (minutes > -2 && listener != null) {
            listener.onNotificationChanged(notificationType, minutes);
        }
        a();
    }

    /**
     * Walks only the direct children of w(), and only when w() is a ViewGroup. Options nested
     * deeper are not unchecked, and if w() is not a ViewGroup nothing is unchecked.
     */
    private void uncheckOthers(CheckedTextView checkedView) {
        if (w() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) w();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View childView = parent.getChildAt(i);
                // Children are compared by id, and any child that is not a CheckedTextView is
                // skipped.
                if (childView.getId() != checkedView.getId() && childView instanceof CheckedTextView) {
                    CheckedTextView ctv = (CheckedTextView) childView;
                    ctv.setChecked(false);
                }
            }
        }
    }

    public void setListener(NotificationTypeListener listener) {
        this.listener = listener;
    }
}
