/*
 * Stand-in for the support library's DrawableCompat (android.support.v4.graphics.drawable) under
 * its obfuscated name, handed on to the platform Drawable.
 */
package android.support.v4.c.a;

import android.graphics.drawable.Drawable;

public final class a_2 {

    private a_2() {
    }

    /** wrap(Drawable): a mutable copy, so tinting leaves other users of the resource alone. */
    public static Drawable f(Drawable drawable) {
        return drawable.mutate();
    }

    /** setTint(Drawable, int). */
    public static void a(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
