/*
 * Stand-in for the support library's LinearLayoutCompat under its obfuscated name.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class cz extends LinearLayoutCompat {

    public cz(Context context) {
        super(context);
    }

    public cz(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
