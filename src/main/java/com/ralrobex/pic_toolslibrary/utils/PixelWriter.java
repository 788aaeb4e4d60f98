/*
 * Builds one output pixel per visited pixel into a flat row-major array of the given width, either
 * a grey negative or an unchanged copy.
 */
package com.ralrobex.pic_toolslibrary.utils;

/**
 * Mode 0 writes the inverted grey level (255 - L), mode 1 copies the pixel.
 */
public class PixelWriter implements BitmapHideUtils.PixelVisitor {
    /**
     * Must hold at least width × height entries for the visited area, since a pixel at (x, y)
     * lands at index y * width + x.
     */
    public final int[] out;
    public final int width;
    public final int mode;

    public PixelWriter(int[] out, int width, int mode) {
        this.out = out;
        this.width = width;
        this.mode = mode;
    }

    @Override
    public void visit(int x, int y, int pixel) {
        // Computed for every pixel, even when mode is not 0 and the value goes unused; grey 30
        // gives v = 225.
        int v = 255 - BitmapHideUtils.grey(pixel);
        // Any mode other than 0 copies the pixel. For mode 0, alpha is forced opaque and v fills
        // red, green and blue, so the result is always grey.
        out[y * width + x] = mode == 0 ? 0xFF000000 | v << 16 | v << 8 | v : pixel;
    }
}
