/*
 * Stand-in for the support library's PagerAdapter (android.support.v4.view), with the real names
 * the code and the ViewPager/TabLayout stand-ins use beside the obfuscated ones.
 */
package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    /** getItemPosition result: the item stays where it is. */
    static final int POSITION_UNCHANGED = -1;
    /** getItemPosition result: the item is gone. */
    static final int POSITION_NONE = -2;

    private final DataSetObservable mObservable = new DataSetObservable();

    public PagerAdapter() {
    }

    /** getCount(). */
    public abstract int b();

    public int getCount() {
        return b();
    }

    /** isViewFromObject(View, Object). */
    public abstract boolean a(View view, Object object);

    /** instantiateItem(ViewGroup, int). */
    public Object a(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    /** destroyItem(ViewGroup, int, Object). */
    public void a(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    /** getItemPosition(Object). */
    public int a(Object object) {
        return POSITION_UNCHANGED;
    }

    /** getPageTitle(int). */
    public CharSequence b(int position) {
        return null;
    }

    /** saveState(). */
    public Parcelable a() {
        return null;
    }

    /** notifyDataSetChanged(). */
    public void c() {
        mObservable.notifyChanged();
    }

    public void startUpdate(ViewGroup container) {
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
