/*
 * Stand-in for the support library's RecyclerView.LayoutParams under its obfuscated name.
 */
package android.support.v7.widget;

public class et extends RecyclerView.LayoutParams {

    public et(int width, int height) {
        super(width, height);
    }
}
