/*
 * Stand-in for the multidex support library's MultiDex (android.support.multidex.MultiDex). One
 * class path holds every class here: install has nothing to add.
 */
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
