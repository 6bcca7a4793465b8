/*
 * Binds RateFeedbackDialog's feedback text field and attaches a send-button listener that calls
 * onSendBtnClick. unbind clears only the text field, since the send button is never stored in a
 * field.
 */
package com.jalravik.android.dialog.rate;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;

public class RateFeedbackDialog$$ViewBinder<T extends RateFeedbackDialog> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.feedbackEditText, "field 'mFeedbackEditText'");
        target.mFeedbackEditText = (EditText) finder.castView(view, R.id.feedbackEditText, "field 'mFeedbackEditText'");
        // The send button is looked up only to receive its listener.
        view = (View) finder.findRequiredView(source, R.id.sendBtn, "method 'onSendBtnClick'");
        view.setOnClickListener(new RateFeedbackSendClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mFeedbackEditText = null;
    }
}
