/*
 * A vertical pair of an editable multi-line text box and a right-aligned counter of the characters
 * still allowed. The wrapper listens to its own inner EditText for focus and text changes. Each
 * text change rewrites the counter. Gaining focus clears the bold hint and logs an analytics
 * event, and losing focus restores the hint. Callers read and write the text through setText and
 * getText rather than through the inner field.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalravik.android.StyleableResources;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.SpanUtils;

public class AboutEditText extends LinearLayout implements View.OnFocusChangeListener, TextWatcher {
    private TextView charCounter;
    private EditText editText;
    private final String hintText;
    private Spannable hintSpannable;
    private final int maxLength;

    public AboutEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 of the styleable holds the hint string and index 1 the length cap, which
        // defaults to 500. The array is recycled in finally so it is released even if a read
        // throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableResources.AboutEditText, 0, 0);
        try {
            hintText = a.getString(0);
            maxLength = a.getInt(1, 500);
        } finally {
            a.recycle();
        }

        init();
    }

    /**
     * The edit text is added before the counter, so the counter sits below it. The edit text's
     * listeners are attached before charCounter exists.
     */
    private void init() {
        initOrientation();
        createEditText();
        createCharCounter();
    }

    private void initOrientation() {
        setOrientation(VERTICAL);
    }

    private void createEditText() {
        editText = new EditText(getContext());
        editText.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        editText.setOnFocusChangeListener(this);
        editText.addTextChangedListener(this);
        // The LengthFilter stops input beyond maxLength characters, the same number the counter
        // starts from.
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)
        });

        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
        editText.setSingleLine(false);
        editText.setBackgroundColor(ColorResources.getColor(getContext(), android.R.color.transparent, null));
        // The styled hint is built once and kept in hintSpannable so onFocusChange can put it back
        // after clearing it. SpanUtils.applyStyle gets a bold StyleSpan with bounds 0 and 16.
        if (hintText != null) {
            hintSpannable = SpanUtils.applyStyle(new StyleSpan(Typeface.BOLD), hintText, 0, 16);
        }
        editText.setHint(hintSpannable);
        this.addView(editText);
    }

    private void createCharCounter() {
        charCounter = new TextView(getContext());
        charCounter.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // On an empty field the counter starts at the full cap, for example 500 with the default.
        charCounter.setText(String.valueOf(maxLength));
        charCounter.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        this.addView(charCounter);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == editText.getId()) {
            if (hasFocus) {
                // The analytics event fires on every focus gain, not once per edit.
                editText.setHint("");
                Analytics.trackEvent(getContext(), "Positive Interaction", "Edited About text");
            } else {
                editText.setHint(hintSpannable);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The null check covers text callbacks that arrive before createCharCounter has run. The
        // shown value is maxLength minus the current length: with the default 500 and 120
        // characters entered it shows 380.
        if (charCounter != null) {
            charCounter.setText(String.valueOf(maxLength - s.length()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setText(String text) {
        this.editText.setText(text);
    }

    public String getText() {
        // Returns an empty string both when editText is null and when it holds no text, so callers
        // never get null.
        return this.editText != null && this.editText.getText().length() > 0
                ? String.valueOf(this.editText.getText()) : "";
    }
}
