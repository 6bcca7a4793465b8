/*
 * Shows toasts from a Fragment or a Context, given either text or a string resource. The Fragment
 * overloads toast only when !r() and q() hold, using j() as the context and c_() to look up the
 * resource. The Context overloads skip a null context.
 */
package com.jalravik.android.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.jalravik.android.R;

public class ToastUtils {

    public static void showToast(Fragment fragment, String toast, int length) {
        if (!fragment.r() && fragment.q()) {
            Toast.makeText(fragment.j(), toast, length).show();
        }
    }

    public static void showToast(Fragment fragment, int toastResId, int length) {
        if (!fragment.r() && fragment.q()) {
            ToastUtils.showToast(fragment, fragment.c_(toastResId), length);
        }
    }

    public static void showToast(Context context, String toast, int length) {
        if (context != null) {
            Toast.makeText(context, toast, length).show();
        }
    }

    public static void showToast(Context context, int toastResId, int length) {
        if (context != null) {
            ToastUtils.showToast(context, context.getString(toastResId), length);
        }
    }


    /**
     * A null context shows nothing.
     */
    public static void showGenericError(Context context) {
        ToastUtils.showToast(context, R.string.sorry_an_error_occured, Toast.LENGTH_LONG);
    }
}
