/*
 * Turns the shared effect screen into the pixel-picture screen with only back and pick buttons.
 * The picked picture is loaded and previewed by PictureEffectActivity.onActivityResult.
 */
package com.ralrobex.pic_toolslibrary;

import android.os.Bundle;

import com.ralrobex.pic_toolslibrary.utils.PickImageCallback;
import com.wh.shandu.R;

import app.click.ViewClickDispatcher;

/**
 * Pixel picture: pick a picture and show it.
 */
public class PicturePixelActivity extends PictureEffectActivity {

    /**
     * Request code 101 is the only one the base class handles.
     */
    public static class PixelActionListener extends PickImageCallback {
        public PixelActionListener(PicturePixelActivity activity) {
            super(activity, 101);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showEffect("像素图");
        findViewById(R.id.effect_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.effect_pick).setOnClickListener(new ViewClickDispatcher(this, 4));
    }
}
