package com.ralrobex.pic_toolslibrary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrobex.pic_toolslibrary.utils.ImageUtils;
import com.ralrobex.pic_toolslibrary.utils.PickImageCallback;
import com.wh.shandu.R;

import app.click.ViewClickDispatcher;

/**
 * Pixel picture: pick a picture and show it.
 */
public class PicturePixelActivity extends AppCompatActivity {
    public Bitmap selectedImage;
    public ImageView previewImage;

    public static class PixelActionListener extends PickImageCallback {
        public PixelActionListener(PicturePixelActivity activity) {
            super(activity, 101);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_effect);
        setTitle("像素图");
        previewImage = findViewById(R.id.previewImage);
        findViewById(R.id.effect_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.effect_pick).setOnClickListener(new ViewClickDispatcher(this, 4));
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
