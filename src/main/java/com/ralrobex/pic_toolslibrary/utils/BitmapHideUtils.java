/*
 * Grey-level passes over mutable bitmaps for the hidden-picture blend. map turns every pixel into
 * opaque grey and can squeeze the levels into one half of the range. forEachPixel feeds each pixel
 * with its coordinates to a PixelVisitor such as PixelCombiner or PixelMerger.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.graphics.Bitmap;

import wa.ValueListener;

/**
 * Pixel passes of the hidden-picture blend: the first picture shows on white, the second on black.
 */
public final class BitmapHideUtils {
    public interface PixelVisitor {
        void visit(int x, int y, int pixel);
    }

    /**
     * The scaled result is copied as mutable ARGB_8888, which isValid requires and the in-place
     * passes need for setPixels.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Rejects null, recycled and immutable bitmaps, since the in-place passes write pixels back.
     */
    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.isMutable();
    }

    public static void reportProgress(ValueListener<Object> listener, float progress) {
        listener.onValue(progress);
    }

    /** Greys the bitmap in place. */
    public static void prepareBitmap(Bitmap bitmap) {
        map(bitmap, false, false);
    }

    /** Squeezes the grey levels into the light half (128-255) or the dark half (0-127), in place. */
    public static void adjustBitmap(Bitmap bitmap, boolean light) {
        map(bitmap, true, light);
    }

    /**
     * Reads all pixels into one array, rewrites them and writes them back in one call. With
     * squeeze, grey 200 becomes 228 for light (128 + 100) and 100 for dark, so light results stay
     * in 128..255 and dark ones in 0..127.
     */
    private static void map(Bitmap bitmap, boolean squeeze, boolean light) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int v = grey(pixels[i]);
            if (squeeze) {
                v = light ? 128 + v / 2 : v / 2;
            }
            // Alpha is forced to 255 and the same grey fills red, green and blue.
            pixels[i] = 0xFF000000 | v << 16 | v << 8 | v;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    public static int grey(int p) {
        // Weighted luminance of red, green and blue; alpha is ignored and the fraction is
        // truncated toward zero.
        return (int) (((p >> 16) & 0xFF) * 0.299 + ((p >> 8) & 0xFF) * 0.587 + (p & 0xFF) * 0.114);
    }

    /**
     * The visitor sees a snapshot taken before the loop, so writes to the bitmap during the visit
     * do not change the values passed in.
     */
    public static void forEachPixel(Bitmap bitmap, PixelVisitor visitor) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            // Row-major index to coordinates: with width 4, index 9 gives x 1 and y 2.
            visitor.visit(i % w, i / w, pixels[i]);
        }
    }
}
