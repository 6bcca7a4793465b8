/*
 * Downscales bitmaps and writes them as JPEG or PNG files in the app's files directory or the
 * external storage root.
 */
package com.jalravik.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import timber.log.Timber;

public class BitmapFileUtils {


    /**
     * This only ever shrinks. The smaller of the two ratios fits both sides within targetSize and
     * keeps the aspect ratio, and a bitmap that already fits is returned unchanged. For an 800x400
     * source and a target of 200, the ratios are 0.25 and 0.5, so the result is 200x100.
     */
    public static Bitmap scaleBitmap(Bitmap source, float targetSize, boolean filter) {

        final float ratioSmaller = Math.min(
                ((float) targetSize / source.getWidth()),
                ((float) targetSize / source.getHeight()));

        if(ratioSmaller < 1) {
            return Bitmap.createScaledBitmap(source,
                    Math.round(source.getWidth() * ratioSmaller),
                    Math.round(source.getHeight() * ratioSmaller),
                    filter);
        }

        return source;
    }

    /**
     * Throws before touching the disk when the format is neither JPEG nor PNG, or when no
     * directory was found. Once the stream is opened, failures are only logged and the File is
     * still returned, so a returned File does not prove the image was written. On success the
     * bitmap is recycled, so callers must not draw it afterwards.
     */
    public static File saveBitmap(Context context, Bitmap bitmapImage,
                                  StorageLocation storageLocation, String fileName,
                                  Bitmap.CompressFormat format)
            throws Exception {
        File directory = null;
        if (storageLocation.equals(StorageLocation.application)) {
            directory = context.getApplicationContext().getFilesDir();
        } else if (storageLocation.equals(StorageLocation.external)) {
            directory = Environment.getExternalStorageDirectory();
        }
        File imageFile = null;
        if (directory != null) {
            String fileExt = null;
            if (format.equals(Bitmap.CompressFormat.JPEG)) {
                fileExt = ".jpg";
            } else if (format.equals(Bitmap.CompressFormat.PNG)) {
                fileExt = ".png";
            }

            if (fileExt != null) {
                imageFile = new File(directory, fileName + fileExt);
            } else {
                throw new Exception(
                        "Either Bitmap.CompressFormat.JPG or Bitmap.CompressFormat.PNG must be supplied");
            }
        }

        if (imageFile == null) throw new Exception("unable to save file");

        // Common section - responsible for creating a stream, compressing a
        // bitmap to this stream and then recycling the bitmap

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);

            // Writing the bitmap to the output stream
            bitmapImage.compress(format, 100, fos);
            fos.flush();

            fos.close();
            bitmapImage.recycle();

        } catch (Exception ex) {
            Timber.e(ex.getMessage());
        } finally {
            // Closes the stream when compress or flush threw before the close inside the try
            // block; a second close after success has no further effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        return imageFile;
    }
}
