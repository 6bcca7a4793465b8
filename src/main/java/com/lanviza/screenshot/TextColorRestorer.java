/*
 * Saves a TextView's full ColorStateList at construction and reapplies it on restore, so
 * state-dependent colors return after being made transparent for a capture.
 */
package com.lanviza.screenshot;

import android.content.res.ColorStateList;
import android.widget.TextView;

public class TextColorRestorer implements Restorable {
    private ColorStateList colors;
    private TextView textView;

    public TextColorRestorer(TextView textView){
        this.textView = textView;
        colors = textView.getTextColors();
    }

    public void restore(){
        textView.setTextColor(colors);
    }
}
