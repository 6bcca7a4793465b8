/*
 * Copies the activity's root view from its drawing cache into a bitmap. The copy is saved as a PNG
 * in external storage under a name built from the current time, and the file URI is returned as a
 * string. Null is returned when the view or the cache bitmap is missing, or when naming or saving
 * throws.
 */
package com.jalravik.android.sharing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.jalravik.android.R;
import com.jalravik.android.util.BitmapFileUtils;
import com.jalravik.android.util.DateUtils;
import com.jalravik.android.util.StorageLocation;

import java.io.File;

import org.joda.time.Instant;

public class ScreenshotCapture {

    public static String captureScreenshot(Activity activity) {
        String scrnUri = null;
        View view = activity.getWindow().getDecorView().getRootView();
        if (view != null) {
            // The cache must be built before getDrawingCache, or no bitmap is returned to copy.
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            if (bitmap != null) {
                // Crops from the top-left corner to the view's current width and height.
                Bitmap screenshot = Bitmap.createBitmap(bitmap, 0, 0, view.getWidth(), view.getHeight());
                try {
                    String dateString = DateUtils.formatDate(new Instant().toDateTime().toDate(), "dd_MM_yyyy__k_mm");
                    // The time, formatted with the day_month_year__hour_minute pattern, fills the
                    // placeholder of the screenshot_file_name string resource.
                    String fileName = activity.getString(R.string.screenshot_file_name, new Object[]{dateString});
                    File file = BitmapFileUtils.saveBitmap(activity, screenshot, StorageLocation.external, fileName, Bitmap.CompressFormat.PNG);
                    scrnUri = Uri.fromFile(file).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return scrnUri;
    }

}
