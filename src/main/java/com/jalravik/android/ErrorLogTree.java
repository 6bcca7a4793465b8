/*
 * A Timber tree that turns log calls into ErrorReporter reports labelled "Warn" or "Error".
 * Verbose and debug return at once, and info and assert also reach no report.
 */
package com.jalravik.android;

import android.util.Log;

import com.jalravik.android.error.ErrorReporter;
import timber.log.Timber;

/**
 * Log tree that forwards warnings and errors to the error reporter
 */
class ErrorLogTree extends Timber.Tree {

    final DoubleApplication application;

    ErrorLogTree(DoubleApplication application){
        this.application = application;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return;
        }

        if (priority == Log.ERROR) {
            // Only the message is passed on; the tag and the throwable t are not.
            ErrorReporter.report(application, "Error", message);
        }

        if (priority == Log.WARN) {
            ErrorReporter.report(application, "Warn", message);
        }
    }
}
