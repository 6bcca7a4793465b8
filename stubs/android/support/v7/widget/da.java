/*
 * Stand-in for the support library's LinearLayoutCompat.LayoutParams under its obfuscated name.
 */
package android.support.v7.widget;

public class da extends LinearLayoutCompat.LayoutParams {

    public da(int width, int height) {
        super(width, height);
    }
}
