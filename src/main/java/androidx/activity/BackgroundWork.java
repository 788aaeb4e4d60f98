package androidx.activity;

import android.graphics.Bitmap;

import com.ralrobex.pic_toolslibrary.PictureGreyActivity;
import com.ralrobex.pic_toolslibrary.utils.ImageUtils;

import app.click.MediaScanListener;

/**
 * Background work; kind 9: report a file-write error to a save listener; kind 16: grey the picture of a PictureGreyActivity, show it, save and scan it.
 */
public final class BackgroundWork implements Runnable {
    public final Object target;
    public final int kind;

    public BackgroundWork(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            ((camera.capture.CaptureController.SaveListener) target).onError(new java.io.IOException("Failed to write to the output file"));
            return;
        }
        PictureGreyActivity activity = (PictureGreyActivity) target;
        Bitmap grey = grey(activity.selectedImage);
        try {
            String path = ImageUtils.save(activity, grey, "grey");
            activity.runOnUiThread(() -> activity.previewImage.setImageBitmap(grey));
            ImageUtils.scan(activity, path, new MediaScanListener(activity, path, 1));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each pixel replaced by its luma (0.299 R + 0.587 G + 0.114 B), alpha kept.
     */
    public static Bitmap grey(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int y = (int) (((p >> 16) & 0xFF) * 0.299 + ((p >> 8) & 0xFF) * 0.587 + (p & 0xFF) * 0.114);
            pixels[i] = (p & 0xFF000000) | y << 16 | y << 8 | y;
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
