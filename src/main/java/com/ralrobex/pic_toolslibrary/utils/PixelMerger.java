/*
 * Pixel visitor that computes an opaque grey from the other bitmap's grey divided by the visited
 * pixel's grey, writing it into out at the same index.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.graphics.Bitmap;

/**
 * The colour that, under this pixel's grey as alpha, shows the other picture's grey on black.
 */
public class PixelMerger implements BitmapHideUtils.PixelVisitor {
    public final int[] other;
    public final int[] out;
    public final int width;

    /**
     * Copies the other bitmap's pixels once, reading width columns and out.length / width rows, so
     * it must be at least that large.
     */
    public PixelMerger(Bitmap other, int[] out, int width) {
        this.other = new int[out.length];
        other.getPixels(this.other, 0, width, 0, 0, width, out.length / width);
        this.out = out;
        this.width = width;
    }

    @Override
    public void visit(int x, int y, int pixel) {
        int i = y * width + x;
        int a = BitmapHideUtils.grey(pixel);
        // Divides the other grey by the alpha and caps the result at 255, so that colour times
        // alpha gives back the other grey. Other grey 64 with alpha 128 gives 127, and 127 x 128 /
        // 255 is about 64. Alpha 0 gives 0, which avoids dividing by zero.
        int c = a == 0 ? 0 : Math.min(255, BitmapHideUtils.grey(other[i]) * 255 / a);
        out[i] = 0xFF000000 | c << 16 | c << 8 | c;
    }
}
