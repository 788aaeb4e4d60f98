/*
 * Positions the focus frame, centred on a tap point, through translation, and shows the focusing
 * image. showSuccess and showFailure swap in the result image and hide the view one second later.
 */
package com.ralrobex.scanlibrary.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.wh.shandu.R;

/**
 * The focus frame: shown where the user taps, then marked as focused or failed and hidden.
 */
public class FocusImageView extends ImageView {
    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden until the first startFocus.
        setVisibility(View.GONE);
    }

    public void startFocus(float x, float y) {
        // Offsets by half the layout width and height, so those must be fixed sizes for the frame
        // to centre on the tap.
        setTranslationX(x - getLayoutParams().width / 2F);
        setTranslationY(y - getLayoutParams().height / 2F);
        setImageResource(R.drawable.camera_focus_focusing);
        setVisibility(View.VISIBLE);
    }

    public void showSuccess() {
        setImageResource(R.drawable.camera_focus_succeed);
        // The delayed hide is not cancelled by a later startFocus, so a new focus started within
        // that second is hidden by it.
        postDelayed(() -> setVisibility(View.GONE), 1000);
    }

    public void showFailure() {
        setImageResource(R.drawable.camera_focus_failed);
        postDelayed(() -> setVisibility(View.GONE), 1000);
    }
}
