/*
 * Bolds, italicises or otherwise styles part of a string by wrapping it in a SpannableString.
 */
package com.jalravik.android.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

public class SpanUtils {

    /**
     * end is a length, not an end index: "Hello world" with start 6 and end 5 styles "world".
     * Out-of-range values return the text unstyled.
     */
    public static Spannable applyStyle(StyleSpan style, String target, int start, int end) {
        final Spannable spannable = new SpannableString(target);
        if (start < target.length() && start + end <= target.length()) {
            spannable.setSpan(style, start, start + end, 0);
        }
        return spannable;
    }
}
