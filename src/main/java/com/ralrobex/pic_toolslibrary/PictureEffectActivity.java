/*
 * Base screen for single-picture effects. Subclasses call showEffect to install the shared layout
 * and title, and onActivityResult stores a picked picture in selectedImage and shows it.
 * Subclasses then read selectedImage when running their effect.
 */
package com.ralrobex.pic_toolslibrary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrobex.pic_toolslibrary.utils.ImageUtils;
import com.wh.shandu.R;

/**
 * A one-picture effect screen: the picked picture (request 101) is loaded and previewed.
 */
public class PictureEffectActivity extends AppCompatActivity {
    public Bitmap selectedImage;
    public ImageView previewImage;

    /**
     * Must be called before any pick result arrives; otherwise previewImage is still null when
     * onActivityResult uses it.
     */
    public void showEffect(String title) {
        setContentView(R.layout.activity_picture_effect);
        setTitle(title);
        previewImage = findViewById(R.id.previewImage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave selectedImage unchanged.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            selectedImage = ImageUtils.loadPicked(this, data);
            previewImage.setImageBitmap(selectedImage);
        }
    }
}
