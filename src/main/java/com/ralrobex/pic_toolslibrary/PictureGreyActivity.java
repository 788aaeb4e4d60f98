/*
 * Turns the shared effect screen into the grey screen with back, pick and run buttons. The layout
 * exists only after showEffect, so the view lookups below depend on that call coming first.
 */
package com.ralrobex.pic_toolslibrary;

import android.os.Bundle;

import com.ralrobex.pic_toolslibrary.utils.PickImageCallback;
import com.wh.shandu.R;

import app.click.PictureGreyClickListener;
import app.click.ClickDispatcher;

/**
 * Grey: pick a picture, grey and save it.
 */
public class PictureGreyActivity extends PictureEffectActivity {

    /**
     * Uses request code 101, so the base class's onActivityResult loads the result into
     * selectedImage.
     */
    public static class PermissionCallback extends PickImageCallback {
        public PermissionCallback(PictureGreyActivity activity) {
            super(activity, 101);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showEffect("图片灰度");
        findViewById(R.id.effect_back).setOnClickListener(new PictureGreyClickListener(this, 0));
        findViewById(R.id.effect_pick).setOnClickListener(new ClickDispatcher(this, 4));
        findViewById(R.id.effect_run).setOnClickListener(new PictureGreyClickListener(this, 1));
    }
}
