/*
 * Stand-in for AboutLibraries' LibsBuilder under the obfuscated name the code uses: collects the
 * screen's style, theme and title and starts the screen that lists the libraries (LibsActivity).
 */
package com.mikepenz.aboutlibraries;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mikepenz.aboutlibraries.ui.LibsActivity;

public class g {

    private d_2 activityStyle = d_2.LIGHT;
    private int activityTheme;
    private String activityTitle;

    /** withActivityStyle(ActivityStyle). */
    public g a(d_2 style) {
        activityStyle = style;
        return this;
    }

    /** withActivityTheme(int). */
    public g a(int themeResource) {
        activityTheme = themeResource;
        return this;
    }

    /** withActivityTitle(String). */
    public g a(String title) {
        activityTitle = title;
        return this;
    }

    /** start(Context). */
    public void b(Context context) {
        Intent intent = new Intent(context, LibsActivity.class)
                .putExtra(LibsActivity.EXTRA_STYLE, activityStyle.name())
                .putExtra(LibsActivity.EXTRA_THEME, activityTheme)
                .putExtra(LibsActivity.EXTRA_TITLE, activityTitle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
