/*
 * Stand-in for the Branch deep-link SDK (io.branch.referral.Branch). The deep-link service is not
 * rebuilt.
 */
package io.branch.referral;

import android.content.Context;

public class Branch {

    private static Branch instance;

    private final Context context;

    private Branch(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch(context);
        }
        return instance;
    }
}
