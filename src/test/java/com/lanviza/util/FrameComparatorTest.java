package com.lanviza.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Which frames the screenshot task sends: changed ones that are not blank.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameComparatorTest {

    @Test
    public void frameIsChangedWhenItsContentOrSizeDiffers() {
        Bitmap frame = frame(320, 480, Color.BLUE);
        FrameComparator comparator = new FrameComparator(frame);

        // the first frame may be drawn over; what was compared is kept
        frame.eraseColor(Color.WHITE);
        assertTrue(comparator.isChanged(frame));
        assertFalse(comparator.isChanged(frame(320, 480, Color.BLUE)));
        assertTrue(comparator.isChanged(frame(320, 480, Color.RED)));
        assertTrue(comparator.isChanged(frame(480, 320, Color.BLUE)));
    }

    @Test
    public void frameOfOneColourIsBlank() {
        Bitmap frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        assertTrue(BitmapUtils.isBlank(frame));
        assertFalse(BitmapUtils.isBlank(frame(320, 480, Color.BLUE)));
    }

    /**
     * A white frame with a square of the given colour in its middle.
     */
    private static Bitmap frame(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        int[] square = new int[width / 2 * height / 2];
        Arrays.fill(square, color);
        bitmap.setPixels(square, 0, width / 2, width / 4, height / 4, width / 2, height / 2);
        return bitmap;
    }
}
