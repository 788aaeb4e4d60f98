package com.ralrobex.pic_toolslibrary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrobex.pic_toolslibrary.utils.ImageUtils;
import com.ralrobex.pic_toolslibrary.utils.PickImageCallback;
import com.wh.shandu.R;

import app.click.PictureBlurClickListener;
import app.click.ViewClickDispatcher;

/**
 * Blur: pick a picture, blur and save it.
 */
public class PictureBlurActivity extends AppCompatActivity {
    public static int defaultFlag = 0;
    public Bitmap selectedImage;
    public ImageView previewImage;

    public static class BlurActionListener extends PickImageCallback {
        public BlurActionListener(PictureBlurActivity activity) {
            super(activity, 101);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_effect);
        setTitle("图片模糊");
        previewImage = findViewById(R.id.previewImage);
        findViewById(R.id.effect_back).setOnClickListener(new PictureBlurClickListener(this, 0));
        findViewById(R.id.effect_pick).setOnClickListener(new ViewClickDispatcher(this, 3));
        findViewById(R.id.effect_run).setOnClickListener(new PictureBlurClickListener(this, 1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            selectedImage = ImageUtils.loadPicked(this, data);
            previewImage.setImageBitmap(selectedImage);
        }
    }
}
