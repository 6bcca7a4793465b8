/*
 * Stand-in for Glide (com.bumptech.glide.Glide) under the obfuscated name the code uses: with(...)
 * gives the request manager of a context, or of the context of a fragment (any fragment type
 * with getContext() or getActivity()).
 */
package com.b.a;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import java.lang.reflect.Method;

public final class h_2 {

    private h_2() {
    }

    /** with(Context). */
    public static RequestManager b(Context context) {
        return new RequestManager(context);
    }

    /** with(Activity), with(Fragment) or with(Context). */
    public static RequestManager a(Object host) {
        if (host instanceof Context) {
            return b((Context) host);
        }
        for (String getter : new String[] {"getContext", "getActivity"}) {
            try {
                Method method = host.getClass().getMethod(getter);
                Object context = method.invoke(host);
                if (context instanceof Context) {
                    return b((Context) context);
                }
            } catch (ReflectiveOperationException e) {
                // try the next getter
            }
        }
        throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
    }
}
