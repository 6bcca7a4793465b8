/*
 * Stand-in for Glide's DrawableRequestBuilder (com.bumptech.glide), with its real names and the
 * obfuscated ones the code uses. into(...) loads at once (ImageLoader) and shows the placeholder,
 * then the image or, on failure, the error drawable (the placeholder if none was set); a listener
 * hears of the outcome first and may take it over.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.b.a.d.d.a.m;
import com.b.a.d.d.b.b_2;
import com.b.a.h.b.k;
import com.b.a.h.e_2;
import com.b.a.j_2;

public class DrawableRequestBuilder<ModelType> {

    private final Context context;
    private final ModelType model;
    private int placeholderId;
    private int errorId;
    private int width;
    private int height;
    private boolean centerCrop;
    private e_2<? super ModelType, b_2> listener;

    DrawableRequestBuilder(Context context, ModelType model) {
        this.context = context;
        this.model = model;
    }

    /** placeholder(int). */
    public DrawableRequestBuilder<ModelType> a(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    /** error(int). */
    public DrawableRequestBuilder<ModelType> b(int resourceId) {
        errorId = resourceId;
        return this;
    }

    /** dontAnimate(): the stand-in never animates. */
    public DrawableRequestBuilder<ModelType> d() {
        return this;
    }

    /** centerCrop(): with a size, the image fills it and the overflow is cut off. */
    public DrawableRequestBuilder<ModelType> a() {
        centerCrop = true;
        return this;
    }

    public DrawableRequestBuilder<ModelType> override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** override(int, int). */
    public DrawableRequestBuilder<ModelType> a(int width, int height) {
        return override(width, height);
    }

    public DrawableRequestBuilder<ModelType> priority(Priority priority) {
        return this;
    }

    /** priority(Priority). */
    public DrawableRequestBuilder<ModelType> a(j_2 priority) {
        return this;
    }

    /** listener(RequestListener). */
    public DrawableRequestBuilder<ModelType> a(e_2<? super ModelType, b_2> listener) {
        this.listener = listener;
        return this;
    }

    /** asBitmap(). */
    public BitmapRequestBuilder<ModelType> j() {
        return new BitmapRequestBuilder<ModelType>(context, model, width, height, centerCrop);
    }

    public void into(ImageView view) {
        a(view);
    }

    /** into(ImageView). */
    public void a(final ImageView view) {
        k<b_2> target = new k<b_2>() {
            @Override
            public void a(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }

            @Override
            public void a(b_2 resource, com.b.a.h.a.d_2 animation) {
                view.setImageDrawable(resource);
            }

            @Override
            public void a(Exception e, Drawable errorDrawable) {
                view.setImageDrawable(errorDrawable);
            }
        };
        Drawable placeholder = placeholderId == 0 ? null : context.getResources().getDrawable(placeholderId, context.getTheme());
        target.a(placeholder);
        b_2 resource;
        try {
            resource = new m(context.getResources(), ImageLoader.load(context, model, width, height, centerCrop));
        } catch (Exception e) {
            if (listener == null || !listener.a(e, model, target, true)) {
                target.a(e, errorId == 0 ? placeholder : context.getResources().getDrawable(errorId, context.getTheme()));
            }
            return;
        }
        if (listener == null || !listener.a(resource, model, target, false, true)) {
            target.a(resource, null);
        }
    }
}
