/*
 * Builds a pencil-sketch picture from the selected picture on a worker thread, then shows and
 * saves it. sketch converts the picture to grey and inverts it. It then blurs the negative with a
 * radius tied to the width and colour-dodges the result back onto the grey picture.
 */
package com.ralrobex.pic_toolslibrary;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.activity.BackgroundWork;
import androidx.activity.BlurTask;

import com.ralrobex.pic_toolslibrary.utils.DensityUtils;
import com.ralrobex.pic_toolslibrary.utils.ImageUtils;
import com.ralrobex.pic_toolslibrary.utils.PickImageCallback;
import com.wh.shandu.R;

import app.click.ClickDispatcher;
import app.click.MediaScanListener;

/**
 * Sketch: pick a picture, turn it into a pencil sketch and save it.
 */
public class PictureSketchActivity extends PictureEffectActivity {

    public static class PermissionCallback extends PickImageCallback {
        public PermissionCallback(PictureSketchActivity activity) {
            super(activity, 101);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showEffect("图片素描");
        findViewById(R.id.effect_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.effect_pick).setOnClickListener(new ClickDispatcher(this, 6));
        findViewById(R.id.effect_run).setOnClickListener(v -> {
            // Nothing has been picked yet, so no thread or loading indicator is started.
            if (selectedImage == null) {
                return;
            }
            DensityUtils.showLoading(this);
            new Thread(() -> {
                Bitmap sketch = sketch(selectedImage);
                try {
                    String path = ImageUtils.save(this, sketch, "sketch");
                    // Views may only be touched on the UI thread, so the preview update is posted
                    // there; the save has already succeeded by this point.
                    runOnUiThread(() -> previewImage.setImageBitmap(sketch));
                    ImageUtils.scan(this, path, new MediaScanListener(this, path, 3));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }).start();
        });
    }

    /**
     * Colour dodge of the grey picture with its blurred negative.
     */
    public static Bitmap sketch(Bitmap source) {
        Bitmap grey = BackgroundWork.grey(source);
        int w = grey.getWidth();
        int h = grey.getHeight();
        int[] pixels = new int[w * h];
        grey.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] negative = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            // XOR with 0x00FFFFFF flips each colour byte and keeps alpha, so a grey value of 100
            // becomes 155.
            negative[i] = pixels[i] ^ 0x00FFFFFF;
        }
        int[] blurred = new int[w * h];
        // The radius is w / 80 but at least 2: a 400-pixel-wide picture gets 5, and a
        // 100-pixel-wide one gets 2.
        BlurTask.blur(Bitmap.createBitmap(negative, w, h, Bitmap.Config.ARGB_8888), Math.max(2, w / 80)).getPixels(blurred, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            // Only the low (blue) byte is read, which takes the grey picture to have equal
            // channels.
            int base = pixels[i] & 0xFF;
            int blend = blurred[i] & 0xFF;
            // Colour dodge: base 60 with blend 100 gives 60*255/155 = 98, and base 100 with blend
            // 155 gives 255. A blend of 255 is special-cased to avoid dividing by zero, and
            // base*255 stays at most 65025, so it cannot overflow.
            int v = blend == 255 ? 255 : Math.min(255, base * 255 / (255 - blend));
            pixels[i] = 0xFF000000 | v << 16 | v << 8 | v;
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
