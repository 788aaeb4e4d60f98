/*
 * Hosts the drawing board: onCreate finds the DrawView and wires three buttons, pen colour to a
 * colour-picker dialog, pen size to a slider dialog, and save to a PNG export. The public fields
 * colorString and penSize hold the current pen settings and seed each dialog's starting value. The
 * listeners handed to the dialogs receive this activity, so they can read and change those fields.
 * showColors is static so QRCodeActivity can reuse the same picker with its own title, colour and
 * listeners.
 */
package com.ralrobex.smalltoolslibrary;

import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrobex.pic_toolslibrary.pdf.EncryptButtonListener;
import com.ralrobex.pic_toolslibrary.utils.ColorConfirmClickListener;
import com.ralrobex.pic_toolslibrary.utils.ColorPickDialogBuilder;
import com.wh.shandu.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import java.io.IOException;
import java.util.function.Function;

import colorlistener.OnColorSelectedListener;
import renderer.ColorRendererFactory;

import app.click.DialogClickListener;
import app.click.DrawLedCallback;
import app.click.MediaScanCompletedListener;
import app.dispatch.EventRouter;
import app.tools.StoragePaths;

/**
 * Drawing board with pen colour, pen size and save.
 */
public final class DrawActivity extends AppCompatActivity {
    /**
     * Starting colour for the picker in ARGB hex; it must stay a string Color.parseColor accepts,
     * since that call throws on anything else.
     */
    public String colorString = "#FF000000";
    public int penSize = 10;
    public DrawView drawView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);
        drawView = findViewById(R.id.drawView);
        // The confirm listener is built through a function because it needs the
        // ColorPickDialogBuilder, which exists only once showColors has created it.
        findViewById(R.id.pen_color).setOnClickListener(v -> showColors(this, R.string.small_pen_color, colorString,
                DrawLedCallback.drawAction, DialogClickListener.drawAction, b -> new ColorConfirmClickListener(b, new EventRouter(this, 12))));
        findViewById(R.id.pen_size).setOnClickListener(this::showPenSize);
        findViewById(R.id.save).setOnClickListener(this::save);
    }

    /**
     * Builds and shows the colour dialog: selected is added to the picker's colour-changed
     * listeners, cancel handles the negative button, and confirm is applied once to the builder to
     * make the positive-button listener.
     */
    public static void showColors(AppCompatActivity owner, int title, String colorString, OnColorSelectedListener selected,
            DialogInterface.OnClickListener cancel, Function<ColorPickDialogBuilder, ColorConfirmClickListener> confirm) {
        ColorPickDialogBuilder builder = ColorPickDialogBuilder.with(owner);
        builder.builder.setTitle(owner.getString(title));
        // A malformed colorString throws IllegalArgumentException here, before any dialog appears.
        builder.initialColor[0] = Color.parseColor(colorString);
        builder.pickerView.setRenderer(ColorRendererFactory.getRenderer(1));
        builder.pickerView.setDensity(12);
        builder.pickerView.colorChangedListeners.add(selected);
        // The confirm listener receives the very builder whose picker the user edits.
        builder.builder.setPositiveButton(owner.getString(R.string.确定), confirm.apply(builder));
        builder.setNegativeButton(owner.getString(R.string.取消), cancel);
        builder.showColorEdit(true).showAlphaSlider(false).build().show();
        builder.pickerView.setColorEditTextColor(owner.getResources().getColor(R.color.editTextColor));
    }

    private void showPenSize(View view) {
        DiscreteSeekBar seekBar = new DiscreteSeekBar(this);
        seekBar.setMin(1);
        seekBar.setMax(50);
        // The slider runs from 1 to 50 and opens at the current penSize, 10 by default.
        seekBar.setProgress(penSize);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.small_pen_size).setView(seekBar)
                .setPositiveButton(R.string.small_ok, null).create();
        dialog.show();
        // The positive button gets a null listener and is rewired only after show(), because
        // AlertDialog hands out its buttons once shown. Setting the button's own listener also
        // replaces AlertDialog's automatic dismiss, leaving the dialog to EncryptButtonListener,
        // which gets the dialog and the seek bar.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new EncryptButtonListener(this, dialog, seekBar, 1));
    }

    private void save(View view) {
        try {
            // Renders the board at the view's current size and writes it under that relative
            // folder; a write failure goes to the catch and only shows a toast.
            String path = StoragePaths.savePng(drawView.getBitmap(), "tools/工具箱/简易画板/");
            // Asks the media scanner to index the new file; the completion listener receives this
            // activity and the saved path.
            MediaScannerConnection.scanFile(this, new String[] {path}, null, new MediaScanCompletedListener(this, path, 2));
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
