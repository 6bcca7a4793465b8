package com.jalravik.android.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;

import com.jalravik.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The crop taken from the crop screen is the region under its centred viewport: a fixed square for
 * a profile photo, two thirds of each screen side for another photo.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoCropViewTest {

    @Test
    public void cropIsTheCentredViewport() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PhotoCropView view = new PhotoCropView(activity);
        activity.setContentView(view);

        view.setCropProfile(true);
        int side = activity.getResources().getDimensionPixelSize(R.dimen.crop_viewport_view_crop_profile_size);
        assertCrop(view, side, side);

        view.setCropProfile(false);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        assertCrop(view, (int) (screen.widthPixels * 0.66), (int) (screen.heightPixels * 0.66));
    }

    private static void assertCrop(PhotoCropView view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        CropViewport viewport = (CropViewport) view.getChildAt(1);
        assertEquals((480 - width) / 2, (int) viewport.getCropViewX());
        assertEquals((800 - height) / 2, (int) viewport.getCropViewY());
        Bitmap crop = view.getCroppedImage();
        assertEquals(width, crop.getWidth());
        assertEquals(height, crop.getHeight());
    }
}
