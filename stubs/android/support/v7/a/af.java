/*
 * Stand-in for the support library's AlertDialog.Builder under its obfuscated name (v7.a.af);
 * builds the same dialog as android.support.v7.app.AlertDialog.Builder.
 */
package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class af {

    private final Context mContext;
    private final AlertDialog.Builder mBuilder;

    public af(Context context) {
        mContext = context;
        mBuilder = new AlertDialog.Builder(context);
    }

    /** setMessage(int). */
    public af a(int messageId) {
        mBuilder.b(mContext.getText(messageId));
        return this;
    }

    /** setPositiveButton(int, OnClickListener). */
    public af a(int textId, DialogInterface.OnClickListener listener) {
        mBuilder.a(textId, listener);
        return this;
    }

    /** setNegativeButton(int, OnClickListener). */
    public af b(int textId, DialogInterface.OnClickListener listener) {
        mBuilder.b(textId, listener);
        return this;
    }

    /** create(). */
    public AlertDialog b() {
        return mBuilder.b();
    }
}
