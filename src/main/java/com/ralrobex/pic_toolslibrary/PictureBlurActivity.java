/*
 * Turns the shared effect screen into the blur screen by setting its title and wiring the back,
 * pick and run buttons. super.onCreate and showEffect must run before findViewById, because
 * showEffect is what installs the layout.
 */
package com.ralrobex.pic_toolslibrary;

import android.os.Bundle;

import com.ralrobex.pic_toolslibrary.utils.PickImageCallback;
import com.wh.shandu.R;

import app.click.PictureBlurClickListener;
import app.click.ViewClickDispatcher;

/**
 * Blur: pick a picture, blur and save it.
 */
public class PictureBlurActivity extends PictureEffectActivity {

    /**
     * Request code 101 matches the one PictureEffectActivity.onActivityResult accepts, so the
     * picked picture lands in selectedImage.
     */
    public static class BlurActionListener extends PickImageCallback {
        public BlurActionListener(PictureBlurActivity activity) {
            super(activity, 101);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showEffect("图片模糊");
        findViewById(R.id.effect_back).setOnClickListener(new PictureBlurClickListener(this, 0));
        findViewById(R.id.effect_pick).setOnClickListener(new ViewClickDispatcher(this, 3));
        findViewById(R.id.effect_run).setOnClickListener(new PictureBlurClickListener(this, 1));
    }
}
