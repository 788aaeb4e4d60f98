/*
 * Routes one click handler to one of two screens, chosen by the kind value fixed at construction.
 * Kind 0 hands the activity, a text field and its layout to AddPasswordToPdfActivity's encrypt
 * handler. Any other kind treats the same three slots as a DrawActivity, an AlertDialog and a
 * DiscreteSeekBar, closes the dialog and applies the seek bar value as the pen size.
 */
package com.ralrobex.pic_toolslibrary.pdf;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.ralrobex.smalltoolslibrary.DrawActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class EncryptButtonListener implements View.OnClickListener {

    public final int kind;


    public final Object owner;


    public final Object payload;


    public final Object widget;

    /**
     * The three objects must match what onClick casts them to for the given kind, or the casts
     * there throw ClassCastException on the first click.
     */
    public EncryptButtonListener(AppCompatActivity addPasswordToPdfActivity, Object obj, View view, int i) {
        this.kind = i;
        this.owner = addPasswordToPdfActivity;
        this.payload = obj;
        this.widget = view;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AddPasswordToPdfActivity.onEncryptClick((AddPasswordToPdfActivity) owner, (TextInputEditText) payload, (TextInputLayout) widget, view);
                return;
            default:
                DrawActivity drawActivity = (DrawActivity) owner;
                AppCompatDialog dialog = (AlertDialog) payload;
                DiscreteSeekBar discreteSeekBar = (DiscreteSeekBar) widget;
                // Any kind other than 0 lands here; the same progress value is stored in penSize
                // and pushed to the draw view so both stay in step.
                dialog.dismiss();
                int progress = discreteSeekBar.getProgress();
                drawActivity.penSize = progress;
                drawActivity.drawView.setPenRawSize(progress);
                return;
        }
    }
}
