/*
 * Stand-in for the support library's ViewPager.OnPageChangeListener under its obfuscated name.
 */
package android.support.v4.view;

public interface du {

    /** onPageScrolled(int, float, int). */
    void a(int position, float positionOffset, int positionOffsetPixels);

    /** onPageSelected(int). */
    void b(int position);

    /** onPageScrollStateChanged(int): 0 idle, 1 dragging, 2 settling. */
    void a(int state);
}
