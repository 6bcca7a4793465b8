/*
 * Stand-in for the support library's ShareCompat.IntentBuilder (android.support.v4.app),
 * obfuscated: builds an ACTION_SEND intent and starts it through a chooser.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public final class dj {

    private final Activity mActivity;
    private final Intent mIntent;
    private CharSequence mChooserTitle;

    private dj(Activity activity) {
        mActivity = activity;
        mIntent = new Intent(Intent.ACTION_SEND);
        mIntent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
        mIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", activity.getComponentName());
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    }

    /** from(Activity). */
    public static dj a(Activity activity) {
        return new dj(activity);
    }

    /** setType(String). */
    public dj a(String mimeType) {
        mIntent.setType(mimeType);
        return this;
    }

    /** setSubject(String). */
    public dj b(String subject) {
        mIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        return this;
    }

    /** setText(CharSequence). */
    public dj b(CharSequence text) {
        mIntent.putExtra(Intent.EXTRA_TEXT, text);
        return this;
    }

    /** setChooserTitle(CharSequence). */
    public dj a(CharSequence title) {
        mChooserTitle = title;
        return this;
    }

    /** startChooser(). */
    public void c() {
        mActivity.startActivity(Intent.createChooser(mIntent, mChooserTitle));
    }
}
