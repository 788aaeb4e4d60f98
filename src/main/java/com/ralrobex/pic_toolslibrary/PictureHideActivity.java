/*
 * Collects two pictures into two slots and then blends them. Tapping a slot starts a pick, and
 * onActivityResult routes the result by request code 1 or 2 into the matching view. It also sets
 * that slot's flag, and the blend button's listener later runs with whatever has been selected.
 */
package com.ralrobex.pic_toolslibrary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrobex.pic_toolslibrary.utils.ImageUtils;
import com.ralrobex.pic_toolslibrary.utils.PickImageCallback;
import com.wh.shandu.R;

import app.click.PictureHideClickListener;
import app.click.PictureHideProcessListener;

/**
 * Hidden picture: blend two pictures so the first shows on white and the second on black.
 */
public class PictureHideActivity extends AppCompatActivity {
    /**
     * Set to true once a picture is shown in the first slot; this class never resets it.
     */
    public boolean firstImageSelected;
    public boolean secondImageSelected;
    public ImageView firstImageView;
    public ImageView secondImageView;
    public ImageView resultImage;

    /**
     * Request code 1 marks a result for the first slot.
     */
    public static class PickFirstCallback extends PickImageCallback {
        public PickFirstCallback(PictureHideActivity activity) {
            super(activity, 1);
        }
    }

    /**
     * Request code 2 marks a result for the second slot.
     */
    public static class PickSecondCallback extends PickImageCallback {
        public PickSecondCallback(PictureHideActivity activity) {
            super(activity, 2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_hide);
        firstImageView = findViewById(R.id.firstImage);
        secondImageView = findViewById(R.id.secondImage);
        resultImage = findViewById(R.id.resultImage);
        findViewById(R.id.hide_back).setOnClickListener(new PictureHideClickListener(this, 0));
        // The first slot and the blend button share PictureHideProcessListener, told apart by
        // indices 0 and 1. The second slot uses PictureHideClickListener with index 1.
        firstImageView.setOnClickListener(new PictureHideProcessListener(this, 0));
        secondImageView.setOnClickListener(new PictureHideClickListener(this, 1));
        findViewById(R.id.hide_blend).setOnClickListener(new PictureHideProcessListener(this, 1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a failed load yields null and returns early, so neither view nor
        // flag changes.
        Bitmap bitmap = resultCode == RESULT_OK ? ImageUtils.loadPicked(this, data) : null;
        if (bitmap == null) {
            return;
        }
        if (requestCode == 1) {
            firstImageView.setImageBitmap(bitmap);
            firstImageSelected = true;
        } else if (requestCode == 2) {
            secondImageView.setImageBitmap(bitmap);
            secondImageSelected = true;
        }
    }
}
