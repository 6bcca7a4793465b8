package com.lanviza.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.lanviza.Strings;

/**
 * Offers the newer build the server named when the session started. The user opens its download
 * page, or, when the upgrade is not mandatory, goes on with this build; the listener is told of
 * the latter.
 */
public class AutoUpdateActivity extends Activity {

    /**
     * Told when the user goes on without upgrading.
     */
    public interface Listener {
        void onUpdate();
    }

    private static Listener updateCallback;

    public static void setUpdateCallback(Listener listener) {
        updateCallback = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String appName = intent.getStringExtra(Strings.KEY_APP_NAME);
        String newVersion = intent.getStringExtra(Strings.KEY_NEW_VERSION);
        final String upgradeUrl = intent.getStringExtra(Strings.KEY_UPGRADE_URL);
        boolean mandatory = intent.getBooleanExtra(Strings.KEY_IS_UPGRADE_MANDATORY, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upgradeUrl)));
                finish();
            }
        });

        if (mandatory) {
            Log.v("LanviZa", Strings.ENCODED_25);
            builder.setTitle(Strings.ENCODED_20);
            builder.setMessage(Strings.ENCODED_21);
            builder.setNegativeButton(Strings.ENCODED_22, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            });
        } else {
            builder.setTitle(appName);
            builder.setMessage("Version " + newVersion + " of " + appName + " is available.");
            builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    if (updateCallback != null) {
                        updateCallback.onUpdate();
                    }
                    finish();
                }
            });
        }

        builder.show();
    }
}
