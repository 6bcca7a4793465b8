/*
 * Logs the exception and shows message as a short toast; a null context or a null exception means
 * neither happens.
 */
package com.jalravik.android.util;

import android.content.Context;
import android.widget.Toast;
import timber.log.Timber;

public class ErrorHandler {

    public static void handleError(Context ctx, Exception ex, String message) {
        if (ctx != null && ex != null) {
            Timber.e(ex.getMessage());
            ToastUtils.showToast(ctx, message, Toast.LENGTH_SHORT);
        }
    }
}
