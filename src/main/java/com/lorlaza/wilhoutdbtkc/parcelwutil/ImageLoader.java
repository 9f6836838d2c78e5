/*
 * Each call starts its own new thread, which downloads and decodes the image with URL.openStream
 * and BitmapFactory. It then posts the bitmap back through runOnUiThread, because views may only
 * be changed on the main thread. Nothing is cached or cancelled, so repeated calls fetch again.
 * load behaves the same as loadImage.
 */
package com.lorlaza.wilhoutdbtkc.parcelwutil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image from a URL on a worker thread and sets it on the view on the main thread. A URL
 * that cannot be read or decoded leaves the view as it is.
 */
public class ImageLoader {

    public static void loadImage(final Activity activity, final String url, final ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // decodeStream returns null for data it cannot decode, so the view is only set
                    // when decoding worked.
                    if (bitmap != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void load(Activity activity, String url, ImageView imageView) {
        loadImage(activity, url, imageView);
    }
}
