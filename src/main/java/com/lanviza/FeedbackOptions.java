package com.lanviza;

/**
 * Settings of the feedback form, made through its Builder.
 */
public class FeedbackOptions {

    private FeedbackOptions() {
    }

    public static class Builder {

        public FeedbackOptions build() {
            return new FeedbackOptions();
        }
    }
}
