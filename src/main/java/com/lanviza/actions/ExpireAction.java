package com.lanviza.actions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.lanviza.Strings;

import java.io.Serializable;

/**
 * Passed to the welcome activity as its "expire" extra: the build has expired, so the activity
 * only tells the user so and closes.
 */
public class ExpireAction implements Serializable {

    private static final long serialVersionUID = 1L;

    public void execute(final Activity activity) {
        Log.v("LanviZa", Strings.ENCODED_24);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(Strings.ENCODED_19);
        builder.setCancelable(false);
        builder.setPositiveButton(Strings.ENCODED_22, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                activity.finish();
            }
        });
        if (!activity.isFinishing()) builder.show();
    }
}
