package androidx.activity;

import android.graphics.Bitmap;

import com.ralrobex.pic_toolslibrary.PictureBlurActivity;
import com.ralrobex.pic_toolslibrary.utils.ImageUtils;

import app.click.MediaScanCompletedListener;

/**
 * Background work; kind 14: blur the picture of a PictureBlurActivity, show it, save and scan it.
 */
public final class BlurTask implements Runnable {
    public final Object target;
    public final int kind;

    public BlurTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        PictureBlurActivity activity = (PictureBlurActivity) target;
        Bitmap blurred = blur(activity.selectedImage, Math.max(2, activity.selectedImage.getWidth() / 60));
        try {
            String path = ImageUtils.save(activity, blurred, "blur");
            activity.runOnUiThread(() -> activity.previewImage.setImageBitmap(blurred));
            ImageUtils.scan(activity, path, new MediaScanCompletedListener(activity, path, 0));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Three box-blur passes of the given radius, horizontal then vertical.
     */
    public static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            box(pixels, tmp, w, h, radius, 1, w);
            box(tmp, pixels, h, w, radius, w, 1);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Averages each line of length n (step) over a 2r+1 window; lines are count apart by stride. */
    private static void box(int[] in, int[] out, int n, int count, int r, int step, int stride) {
        for (int line = 0; line < count; line++) {
            int base = line * stride;
            for (int i = 0; i < n; i++) {
                int a = 0, red = 0, g = 0, b = 0, k = 0;
                for (int j = Math.max(0, i - r); j <= Math.min(n - 1, i + r); j++, k++) {
                    int p = in[base + j * step];
                    a += p >>> 24;
                    red += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                }
                out[base + i * step] = (a / k) << 24 | (red / k) << 16 | (g / k) << 8 | (b / k);
            }
        }
    }
}
