/*
 * Stand-in for the support library's AppCompatCheckBox (android.support.v7.widget), obfuscated:
 * the platform CheckBox.
 */
package android.support.v7.widget;

import android.content.Context;
import android.widget.CheckBox;

public class ao extends CheckBox {

    public ao(Context context) {
        super(context);
    }
}
