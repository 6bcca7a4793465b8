/*
 * Stand-in for Glide's loading engine (com.bumptech.glide.load): fetches and decodes an image at
 * once, on the calling thread: http(s) URLs (this machine's servers), content, file and
 * android.resource URIs, plain file paths, and resource ids (drawables that are not bitmaps are
 * drawn into one). With a size, the bitmap is scaled to fit it, or to fill it and cut to it
 * (centerCrop). Failures are IOExceptions.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ImageLoader {

    private static final int TIMEOUT_MILLIS = 10000;

    private ImageLoader() {
    }

    static Bitmap load(Context context, Object model, int width, int height, boolean centerCrop) throws IOException {
        Bitmap bitmap = decode(context, model);
        if (bitmap == null) {
            throw new IOException("Cannot decode an image from " + model);
        }
        return width > 0 && height > 0 ? resize(bitmap, width, height, centerCrop) : bitmap;
    }

    private static Bitmap decode(Context context, Object model) throws IOException {
        if (model instanceof Integer) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) model);
            if (bitmap == null) {
                Drawable drawable = context.getResources().getDrawable((Integer) model, context.getTheme());
                bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                        Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.draw(new Canvas(bitmap));
            }
            return bitmap;
        }
        if (model == null || model.toString().isEmpty()) {
            throw new IOException("No image to load");
        }
        String source = model.toString();
        if (source.startsWith("http://") || source.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + source);
                }
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            } finally {
                connection.disconnect();
            }
        }
        Uri uri = Uri.parse(source);
        if (uri.getScheme() == null) {
            return BitmapFactory.decodeFile(source);
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + source);
            }
            return BitmapFactory.decodeStream(in);
        }
    }

    private static Bitmap resize(Bitmap bitmap, int width, int height, boolean centerCrop) {
        float scaleX = (float) width / bitmap.getWidth();
        float scaleY = (float) height / bitmap.getHeight();
        float scale = centerCrop ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        if (!centerCrop) {
            return scaled;
        }
        return Bitmap.createBitmap(scaled, Math.max(0, (scaled.getWidth() - width) / 2),
                Math.max(0, (scaled.getHeight() - height) / 2), Math.min(width, scaled.getWidth()),
                Math.min(height, scaled.getHeight()));
    }
}
