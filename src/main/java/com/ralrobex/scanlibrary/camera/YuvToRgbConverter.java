/*
 * Walks every pixel of a YUV_420_888 image. It reads the luma byte at the pixel and the chroma
 * bytes of its 2×2 block, converts them with fixed-point integer arithmetic in units of 1/1024,
 * and writes one opaque ARGB int per pixel. The output bitmap receives the whole array in a single
 * setPixels call.
 */
package com.ralrobex.scanlibrary.camera;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Converts a YUV_420_888 camera frame into an ARGB bitmap of the same size.
 */
public final class YuvToRgbConverter {
    /**
     * output must be mutable and at least the image's width and height, or setPixels throws.
     */
    public void yuvToRgb(Image image, Bitmap output) {
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer y = planes[0].getBuffer(), u = planes[1].getBuffer(), v = planes[2].getBuffer();
        int w = image.getWidth(), h = image.getHeight();
        // Strides come from the planes, so padded rows and interleaved chroma are handled by index
        // arithmetic rather than assuming packed data.
        int yStride = planes[0].getRowStride(), cStride = planes[1].getRowStride(), cPixel = planes[1].getPixelStride();
        int[] pixels = new int[w * h];
        for (int r = 0; r < h; r++) {
            for (int c = 0; c < w; c++) {
                // Halving row and column maps each pixel to its shared chroma sample. The pixel
                // stride steps over interleaved bytes; pixel (5, 3) reads index 1 * cStride + 2 *
                // cPixel.
                int ci = r / 2 * cStride + c / 2 * cPixel;
                // The & 0xFF reads the byte as 0–255. Values below 16 floor at 0, and the scale
                // 1192 is about 1.164 × 1024.
                int Y = 1192 * Math.max(0, (y.get(r * yStride + c) & 0xFF) - 16);
                // Chroma is centred on 128, so neutral grey gives U = V = 0.
                int U = (u.get(ci) & 0xFF) - 128, V = (v.get(ci) & 0xFF) - 128;
                int R = clamp(Y + 1634 * V), G = clamp(Y - 833 * V - 400 * U), B = clamp(Y + 2066 * U);
                pixels[r * w + c] = 0xFF000000 | R << 16 | G << 8 | B;
            }
        }
        output.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static int clamp(int value) {
        // The shift removes the 1024 scale before clamping. Y byte 235 with neutral chroma gives
        // 1192 × 219 = 261048, which shifts to 254.
        return Math.min(255, Math.max(0, value >> 10));
    }
}
