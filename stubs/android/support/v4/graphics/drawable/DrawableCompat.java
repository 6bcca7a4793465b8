/*
 * Stand-in for the support library's DrawableCompat (android.support.v4.graphics.drawable), handed
 * on to the platform Drawable.
 */
package android.support.v4.graphics.drawable;

import android.graphics.drawable.Drawable;

public final class DrawableCompat {

    private DrawableCompat() {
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
