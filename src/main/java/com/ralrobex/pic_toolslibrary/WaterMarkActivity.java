/*
 * Lets the user pick a picture, adjust a text watermark's colour, line mode, size, rotation and
 * alpha, and save the preview. Taps on the preview and the colour card, and toggles in the line
 * group, go to listener objects by index. onActivityResult stores the pick in sourceBitmap and
 * shows it. Saving takes the bitmap currently displayed in the preview rather than sourceBitmap,
 * so whatever the listeners drew onto the preview is what gets written.
 */
package com.ralrobex.pic_toolslibrary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.ralrobex.pic_toolslibrary.utils.DensityUtils;
import com.ralrobex.pic_toolslibrary.utils.ImageUtils;
import com.wh.shandu.R;

import app.click.MediaScanCompletedListener;
import app.click.ToggleCheckedListener;
import app.click.ViewClickDispatcher;
import app.click.WaterMarkClickListener;
import watermarkmodel.WatermarkText;

/**
 * Watermark: pick a picture, tile a text over it with the chosen colour, size, rotation and
 * alpha, save it.
 */
public class WaterMarkActivity extends AppCompatActivity {
    /**
     * Picker intent for any image type; its results come back under pickRequestCode.
     */
    public final Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    /**
     * Must match the code used when pickIntent is started, because onActivityResult ignores every
     * other code.
     */
    public final int pickRequestCode = 101;
    /**
     * Opaque colour painted on colorCard at startup.
     */
    public int waterMarkColor = 0xFFF44336;
    public String waterMarkText = "";
    public WatermarkText waterMarkConfig;
    public Bitmap sourceBitmap;
    public Binding binding;

    /**
     * View references found once in the inflated root; built right after setContentView so every
     * listener can use them.
     */
    public static class Binding {
        public final EditText waterMarkInput;
        public final TextInputLayout waterMarkInputLayout;
        public final MaterialButtonToggleGroup lineToggleGroup;
        public final SeekBar textSizeSeekBar;
        public final SeekBar rotationSeekBar;
        public final SeekBar alphaSeekBar;
        public final ImageView previewImage;
        public final CardView colorCard;

        public Binding(View root) {
            waterMarkInput = root.findViewById(R.id.waterMarkInput);
            waterMarkInputLayout = root.findViewById(R.id.waterMarkInputLayout);
            lineToggleGroup = root.findViewById(R.id.lineToggleGroup);
            textSizeSeekBar = root.findViewById(R.id.textSizeSeekBar);
            rotationSeekBar = root.findViewById(R.id.rotationSeekBar);
            alphaSeekBar = root.findViewById(R.id.alphaSeekBar);
            previewImage = root.findViewById(R.id.previewImage);
            colorCard = root.findViewById(R.id.colorCard);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_water_mark, null);
        setContentView(root);
        binding = new Binding(root);
        binding.colorCard.setCardBackgroundColor(waterMarkColor);
        findViewById(R.id.water_back).setOnClickListener(new ViewClickDispatcher(this, 6));
        binding.previewImage.setOnClickListener(new WaterMarkClickListener(this, 0));
        binding.colorCard.setOnClickListener(new WaterMarkClickListener(this, 1));
        binding.lineToggleGroup.addOnButtonCheckedListener(new ToggleCheckedListener(this, 0));
        findViewById(R.id.water_save).setOnClickListener(v -> {
            // Until a picture has been picked there is nothing to save, and the cast below depends
            // on the preview holding a bitmap.
            if (sourceBitmap == null) {
                return;
            }
            // Read on the UI thread before the worker starts, since views must not be touched from
            // other threads. The cast requires the preview's drawable to be a BitmapDrawable.
            Bitmap shown = ((BitmapDrawable) binding.previewImage.getDrawable()).getBitmap();
            DensityUtils.showLoading(this);
            // The file write and media scan run off the UI thread; MediaScanCompletedListener gets
            // the saved path and index 1.
            new Thread(() -> {
                try {
                    String path = ImageUtils.save(this, shown, "watermark");
                    ImageUtils.scan(this, path, new MediaScanCompletedListener(this, path, 1));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }).start();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves sourceBitmap and the preview unchanged.
        if (requestCode == pickRequestCode && resultCode == RESULT_OK) {
            sourceBitmap = ImageUtils.loadPicked(this, data);
            binding.previewImage.setImageBitmap(sourceBitmap);
        }
    }
}
