/*
 * Starts email activities from intents built by EmailIntents. An ActivityNotFoundException is
 * passed to ErrorHandler with a localized message instead of escaping. Only openIfResolvable
 * checks first that some activity can handle the intent; the other two rely on the catch.
 */
package com.jalravik.android.facebook2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.jalravik.android.R;
import com.jalravik.android.util.EmailIntents;
import com.jalravik.android.util.ErrorHandler;

public class IntentLauncher {

    /**
     * This method shows the app-not-available message, while the other two show the generic error
     * text.
     */
    public static void launchIntent(Context context, String toEmail, String subject, String emailBody) {
        try {
            Intent intent = EmailIntents.createEmailIntent(toEmail, subject, emailBody);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorHandler.handleError(context, e, context.getResources().getString(R.string.app_doesnt_seem_to_be_available));
        }
    }

    public static void openIntent(Context context, String subject, String chooserTitle) {
        try {
            Intent intent = EmailIntents.createChooserIntent(subject, chooserTitle);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorHandler.handleError(context, e, context.getResources().getString(R.string.sorry_an_error_occured));
        }
    }

    public static void openIfResolvable(Context context, String subject, String email) {
        try {
            Intent intent = EmailIntents.createSendToIntent(email, subject);
            // When nothing resolves, no activity starts and no error is shown. The catch is then
            // reached only if startActivity itself throws.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            ErrorHandler.handleError(context, e, context.getResources().getString(R.string.sorry_an_error_occured));
        }
    }

}
