/*
 * Downloads and decodes an image on a new thread for each load call, then posts the bitmap to the
 * main thread, where the view may be changed.
 */
package com.adsdk.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** Reads an ad's picture from its URL off the main thread and sets it on the view. */
public class ImageLoader {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public void load(ImageView view, String url) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream returns null for data it cannot decode, and then the view is left
                // as it was.
                if (bitmap != null) {
                    mainHandler.post(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                // Any failure, such as a malformed URL or a network error, is only logged.
                Log.w("ImageLoader", url + ": " + e);
            }
        }).start();
    }
}
