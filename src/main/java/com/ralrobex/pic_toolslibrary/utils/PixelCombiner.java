/*
 * Pixel visitor that writes into out at the same index as the visited pixel, combining its grey
 * with the other bitmap's grey.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.graphics.Bitmap;

/**
 * Mode 0: the grey sum of this pixel and the other picture's (the blend's alpha). Mode 1: this
 * pixel's grey as colour under the other picture's grey as alpha.
 */
public class PixelCombiner implements BitmapHideUtils.PixelVisitor {
    public final int[] other;
    public final int[] out;
    public final int width;
    public final int mode;

    /**
     * Copies the other bitmap's pixels once, reading width columns and out.length / width rows, so
     * it must be at least that large.
     */
    public PixelCombiner(Bitmap other, int[] out, int width, int mode) {
        this.other = new int[out.length];
        other.getPixels(this.other, 0, width, 0, 0, width, out.length / width);
        this.out = out;
        this.width = width;
        this.mode = mode;
    }

    @Override
    public void visit(int x, int y, int pixel) {
        int i = y * width + x;
        int v = BitmapHideUtils.grey(pixel);
        int o = BitmapHideUtils.grey(other[i]);
        if (mode == 0) {
            // The sum is capped: greys 60 and 50 give 110, while 200 and 100 give 255.
            int a = Math.min(255, v + o);
            out[i] = 0xFF000000 | a << 16 | a << 8 | a;
        } else {
            // For example, colour grey 180 with the other picture's grey 90 gives a pixel of
            // colour 180 at alpha 90.
            out[i] = o << 24 | v << 16 | v << 8 | v;
        }
    }
}
