/*
 * Feeds a pager with one ImageView per page, taken either from a TypedArray of drawable resources
 * or from a list of URLs. The constructor used fixes the source. The typed array wins when it is
 * set, otherwise the URL list is used, and with neither the page count is 0. Each page view is
 * created, added to the container and returned, which is why a(View, Object) compares identity.
 */
package com.jalravik.android.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b.a.h_2;
import com.jalravik.android.R;

import java.util.List;

/**
 * Pager adapter showing images from a resource array or from URLs.
 * Images that fail to load from a URL show a placeholder drawable.
 */
public class ImagePagerAdapter extends PagerAdapter implements View.OnClickListener {

    Context context;
    /**
     * 0 means no background color is set on the page views.
     */
    protected int backgroundColor = 0;
    private TypedArray typedArray;
    private List<String> imageUrls;

    private ImageClickListener clickListener;

    /**
     * With this constructor no source is set, so the count is 0.
     */
    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    public ImagePagerAdapter(Context context, int backgroundColor, TypedArray typedArray) {
        this.context = context;
        this.backgroundColor = backgroundColor;
        this.typedArray = typedArray;
    }

    public ImagePagerAdapter(Context context, int backgroundColor, List<String> imageUrls, ImageClickListener listener) {
        this.context = context;
        this.backgroundColor = backgroundColor;
        this.imageUrls = imageUrls;
        this.clickListener = listener;
    }

    @Override
    public int b() {
        return typedArray != null ? typedArray.length() : imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean a(View view, Object object) {
        return view == object;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setOnClickListener(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (backgroundColor != 0) imageView.setBackgroundColor(backgroundColor);
        container.addView(imageView);

        if (typedArray != null) {
            // -1 is the fallback when the array entry holds no resource.
            imageView.setImageResource(typedArray.getResourceId(position, -1));
        } else if (imageUrls != null) {
            h_2.b(context)
                    .a(imageUrls.get(position))
                    .b(R.drawable.photo_not_loading)
                    .a(imageView);
        }

        return imageView;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Call this when done with a resource-array adapter. The array must not be read afterwards, so
     * no page may be created after this.
     */
    public void recycle() {
        if (typedArray != null) {
            typedArray.recycle();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the URL constructor sets a listener; with the others a click does nothing.
        if(view instanceof ImageView && clickListener != null) {
            clickListener.onImageClicked();
        }
    }
}
