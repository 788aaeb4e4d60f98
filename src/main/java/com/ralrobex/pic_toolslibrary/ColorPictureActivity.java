/*
 * Shows a card filled with pickedColor, wires the card, back and save clicks, and saves
 * colorBitmap to storage on a worker thread. Card and back clicks go to shared dispatcher objects.
 * Saving needs colorBitmap to have been built elsewhere first, because the save click does nothing
 * while that field is null.
 */
package com.ralrobex.pic_toolslibrary;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ralrobex.pic_toolslibrary.utils.DensityUtils;
import com.ralrobex.pic_toolslibrary.utils.ImageUtils;
import com.wh.shandu.R;

import app.click.ClickDispatcher;
import app.click.MediaScanListener;
import app.click.ViewClickDispatcher;

/**
 * Solid-colour picture: pick a colour, fill a picture of the chosen size with it, save it.
 */
public class ColorPictureActivity extends AppCompatActivity {
    /**
     * Opaque ARGB value painted onto colorCard in onCreate, so the card shows it before any colour
     * is picked.
     */
    public int pickedColor = 0xFF2196F3;
    public CardView colorCard;
    public Bitmap colorBitmap;
    public SeekBar widthSeekBar;
    public SeekBar heightSeekBar;
    public ImageView colorImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picture);
        colorCard = findViewById(R.id.colorCard);
        widthSeekBar = findViewById(R.id.widthSeekBar);
        heightSeekBar = findViewById(R.id.heightSeekBar);
        colorImage = findViewById(R.id.colorImage);
        colorCard.setCardBackgroundColor(pickedColor);
        colorCard.setOnClickListener(new ViewClickDispatcher(this, 1));
        findViewById(R.id.color_back).setOnClickListener(new ClickDispatcher(this, 1));
        findViewById(R.id.color_save).setOnClickListener(v -> {
            // Nothing has been generated yet, so no loading indicator is shown and no thread is
            // started.
            if (colorBitmap == null) {
                return;
            }
            DensityUtils.showLoading(this);
            // The file write and media scan run on a new thread so file I/O stays off the UI
            // thread. The saved path is handed to MediaScanListener with index 0.
            new Thread(() -> {
                try {
                    String path = ImageUtils.save(this, colorBitmap, "color");
                    ImageUtils.scan(this, path, new MediaScanListener(this, path, 0));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }).start();
        });
    }
}
