package com.ralrobex.pic_toolslibrary.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import callbacks.ListCallback;
import wa.ValueListener;

/**
 * Cuts srcBitmap into a 3x3 grid on a worker thread; the pieces (or null) go to the list callback,
 * an error to the error callback, both on the main thread.
 */
public class BitmapSplitter {
    /**
     * Read by the worker thread, so it must not be recycled while split runs.
     */
    public final Bitmap srcBitmap;
    public final Object mListener;
    public ListCallback listCallback;
    public ValueListener<Object> errorCallback;

    public BitmapSplitter(Bitmap srcBitmap, Object mListener) {
        this.srcBitmap = srcBitmap;
        this.mListener = mListener;
    }

    /**
     * listCallback and errorCallback must be set before the worker finishes, because they are read
     * on the main thread when its result is posted.
     */
    public void split() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                List<Bitmap> pieces = null;
                // Integer division drops the leftover edge pixels: a 100-pixel-wide image gives
                // 33-pixel columns and loses its last column.
                int w = srcBitmap.getWidth() / 3;
                int h = srcBitmap.getHeight() / 3;
                // An image narrower or shorter than 3 pixels yields null pieces instead of an
                // empty list.
                if (w > 0 && h > 0) {
                    pieces = new ArrayList<>();
                    for (int i = 0; i < 9; i++) {
                        // Pieces are in row-major order, so index 5 is column 2 of row 1.
                        pieces.add(Bitmap.createBitmap(srcBitmap, i % 3 * w, i / 3 * h, w, h));
                    }
                }
                List<Bitmap> result = pieces;
                main.post(() -> listCallback.onListLoaded(result));
            } catch (Throwable e) {
                main.post(() -> errorCallback.onValue(e));
            }
        }).start();
    }
}
