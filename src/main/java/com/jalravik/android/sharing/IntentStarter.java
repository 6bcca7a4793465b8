/*
 * Starts share and send intents built by EmailIntents, but only when the package manager resolves
 * an activity for them. When nothing resolves, the call quietly does nothing. If startActivity
 * still throws ActivityNotFoundException, ErrorHandler shows the generic error message.
 */
package com.jalravik.android.sharing;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.jalravik.android.R;
import com.jalravik.android.util.EmailIntents;
import com.jalravik.android.util.ErrorHandler;

public class IntentStarter {

    public static void startShareIntent(Context context, String subject, String contentString, String chooserTitle, String contentType) {
        try {
            // The subject, content, chooser title and content type go straight to EmailIntents.
            // The resolve check below applies to whatever intent comes back.
            Intent intent = EmailIntents.createShareIntent(subject, contentString, chooserTitle, contentType);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            ErrorHandler.handleError(context, e, context.getResources().getString(R.string.sorry_an_error_occured));
        }
    }

    public static void startIntentIfResolvable(Context context, String address, String subject, String extra) {
        try {
            Intent intent = EmailIntents.createSendIntent(address, subject, extra);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            ErrorHandler.handleError(context, e, context.getResources().getString(R.string.sorry_an_error_occured));
        }
    }

}
