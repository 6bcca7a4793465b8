/*
 * Stand-in for the multidex support library's MultiDex (android.support.multidex.MultiDex) under
 * the obfuscated name the code uses. One class path holds every class here: install has nothing
 * to add.
 */
package android.support.b;

import android.content.Context;

public final class a_2 {

    private a_2() {
    }

    /** install(Context). */
    public static void a(Context context) {
    }
}
