/*
 * Shows a list of image URLs in a swipeable pager, opening at a chosen index with an optional page
 * indicator. newInstance stores the list, the index and the flag in the arguments under IMAGES,
 * PHOTO_INDEX and SHOW_INDICATOR, and a(Bundle) reads them back into fields. The view-building
 * a(...) then binds the views and sets up the pager and indicator from those fields. Taps on an
 * image come back through onImageClicked, which forwards them to an optional listener and toggles
 * the indicator.
 */
package com.jalravik.android.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalravik.android.R;
import com.jalravik.android.adapter.ImageClickListener;
import com.jalravik.android.adapter.ImagePagerAdapter;
import com.jalravik.android.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class ImageViewPagerFragment extends Fragment implements ImageClickListener {


    /**
     * Each argument key is read only if present. A missing key leaves its field at null, 0 or
     * false, so without SHOW_INDICATOR the indicator is hidden and without PHOTO_INDEX the pager
     * starts at page 0.
     */
    private List<String> imageUrls;
    private int startIndex;
    private boolean showIndicator;

    /**
     * Creates a new instance showing the given images, starting at the given index.
     *
     * @return A new instance of fragment ImageViewPagerFragment.
     */
    public static ImageViewPagerFragment newInstance(ArrayList<String> imageUrls, int startIndex,
        boolean showIndicator) {
        ImageViewPagerFragment fragment = new ImageViewPagerFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("IMAGES", imageUrls);
        args.putInt("PHOTO_INDEX", startIndex);
        args.putBoolean("SHOW_INDICATOR", showIndicator);
        fragment.g(args);
        return fragment;
    }

    public ImageViewPagerFragment() {
        // Required empty public constructor
    }

    @Override
    public void a(Bundle savedInstanceState) {

        super.a(savedInstanceState);
        if (i() != null) {
            if (i().containsKey("IMAGES")) {
                imageUrls = (List<String>) i().getSerializable("IMAGES");
            }
            if (i().containsKey("PHOTO_INDEX")) {
                startIndex = i().getInt("PHOTO_INDEX");
            }
            if (i().containsKey("SHOW_INDICATOR")) {
                showIndicator = i().getBoolean("SHOW_INDICATOR");
            }
        }

    }

    @Bind(R.id.imageViewPager)
    ViewPager mImageViewPager;
    @Bind(R.id.viewPagerIndicator)
    ViewPagerIndicator mViewPagerIndicator;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_viewpager, container, false);
        ButterKnife.bind(this, view);
        setupPager();
        setupIndicator();
        return view;
    }

    @Override
    public void h(boolean visible) {

        super.h(visible);

        // Reapplies the indicator visibility from showIndicator on every call, whatever the
        // visible flag is, so an indicator hidden by a tap becomes VISIBLE again. The null check
        // covers calls made before the view is bound.
        if (mViewPagerIndicator != null) {
            if (showIndicator)
                mViewPagerIndicator.setVisibility(View.VISIBLE);
            else
                mViewPagerIndicator.setVisibility(View.GONE);
        }


    }

    private void setupPager() {
        // Passing this fragment to the adapter routes image taps to onImageClicked. setCurrentItem
        // runs after setAdapter so that the pager has pages to move to.
        mImageViewPager.setAdapter(new ImagePagerAdapter(j(), Color.BLACK, imageUrls, this));
        //scroll to
        mImageViewPager.setCurrentItem(startIndex);
    }

    private void setupIndicator() {
        if (showIndicator)
            mViewPagerIndicator.setVisibility(View.VISIBLE);
        else
            mViewPagerIndicator.setVisibility(View.GONE);

        // setupPager runs before this in a(...), so the pager already has its adapter when the
        // indicator is attached.
        mViewPagerIndicator.setupWithViewPager(mImageViewPager);
    }

    public void setListener(ImageClickListener listener) {
        pageListener = listener;
    }

    /**
     * Optional outer listener; while it is null, taps only toggle the indicator.
     */
    private ImageClickListener pageListener;

    @Override
    public void onImageClicked() {
        if (pageListener != null) {
            pageListener.onImageClicked();
        }

        // Toggling uses INVISIBLE rather than GONE, so the indicator keeps its space. When
        // showIndicator is false, the indicator stays GONE and taps leave it alone.
        if (showIndicator) {
            if (mViewPagerIndicator.getVisibility() == View.INVISIBLE) {
                mViewPagerIndicator.setVisibility(View.VISIBLE);
            } else {
                mViewPagerIndicator.setVisibility(View.INVISIBLE);
            }
        }

    }
}
