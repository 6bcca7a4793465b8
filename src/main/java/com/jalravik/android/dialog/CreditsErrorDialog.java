/*
 * Error dialog built on TextDialog that takes its title and body from string resources. The body
 * is formatted around a message picked from an HTTP status code. newErrorInstance adds the code to
 * the arguments, and a() reads it, formats the body, and sets the buttons to retry and contact
 * support.
 */
package com.jalravik.android.dialog;

import android.os.Bundle;

import com.jalravik.android.R;

public class CreditsErrorDialog extends TextDialog {

    private int errorResponseCode = -1;

    public static CreditsErrorDialog newInstance(int title, int text) {
        CreditsErrorDialog dialog = new CreditsErrorDialog();

        Bundle args = new Bundle();
        args.putInt("title_res", title);
        args.putInt("text_res", text);

        dialog.g(args);

        return dialog;
    }

    public static CreditsErrorDialog newErrorInstance(int errorResponseCode) {
        CreditsErrorDialog dialog = newInstance(R.string.error_adding_credits, R.string.error_adding_credits_message);
        dialog.getArguments().putInt("error_response_code", errorResponseCode);
        return dialog;
    }

    // Reads the error code and text resources from the fragment arguments
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        if(getArguments() != null) {

            // Read before the text, since formatting the body calls getPositiveButtonText, which
            // depends on this code.
            if(getArguments().containsKey("error_response_code"))
                errorResponseCode = getArguments().getInt("error_response_code");

            if(getArguments().containsKey("title_res"))
                title = getString(getArguments().getInt("title_res"));

            if(getArguments().containsKey("text_res"))
                text = getString(getArguments().getInt("text_res"), getPositiveButtonText());

            positiveButtonTextRes = R.string.retry;
            negativeButtonTextRes = R.string.contact_double_support;
        }
    }

    private String getPositiveButtonText() {
        // The result fills the body's format argument, not a button: 503, 504 and 521 each get
        // their own string, and any other code, such as the default -1, gives the connection-error
        // message.
        if(errorResponseCode == 503)
            return getString(R.string.error_server_unreachable);
        else if(errorResponseCode == 504)
            return getString(R.string.error_server_timeout);
        else if(errorResponseCode == 521)
            return getString(R.string.error_server_third_party_unreachable);
        else
            return getString(R.string.error_internet_connection_error);
    }
}
