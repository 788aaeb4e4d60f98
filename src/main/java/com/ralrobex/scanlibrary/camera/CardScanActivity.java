/*
 * Sets up the screen, then starts a token request through OcrViewModel. Observers cache the token,
 * show the recognised card's name, number, birthday and validity on separate lines, and toast
 * errors. A pick launched with request code 1 is copied from its content URI into a cache file.
 * That file's path becomes selectPath and is previewed with Glide. The radio group and the
 * permission result are the only writers of cardType and permissionGranted, apart from onCreate.
 */
package com.ralrobex.scanlibrary.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.ralrobex.scanlibrary.bean.DiscernTokenBean;
import com.wh.shandu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.click.ClickDispatcher;
import app.click.ViewClickDispatcher;
import ocr.HttpClient;
import ocr.OcrViewModel;

/**
 * Exit-entry permit scan: pick a picture (after the storage permission), then recognise it as a
 * Hong Kong/Macau (cardType 0) or Taiwan permit and show the card's fields.
 */
public final class CardScanActivity extends AppCompatActivity {
    public String selectPath;
    /**
     * 0 by default, so the Hong Kong/Macau type is assumed until the radio group changes.
     */
    public int cardType;
    public OcrViewModel ocrViewModel;
    public DiscernTokenBean tokenBean;
    public boolean permissionGranted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_scan);
        TextView result = findViewById(R.id.card_result);
        ((RadioGroup) findViewById(R.id.card_type)).setOnCheckedChangeListener((group, id) -> cardType = id == R.id.card_type_hk ? 0 : 1);
        findViewById(R.id.select_image).setOnClickListener(new ViewClickDispatcher(this, 13));
        findViewById(R.id.recognize).setOnClickListener(new ClickDispatcher(this, 10));
        ocrViewModel = new ViewModelProvider(this).get(OcrViewModel.class);
        // Only cached here; until the token arrives, tokenBean is null.
        ocrViewModel.token.observe(this, token -> tokenBean = token);
        ocrViewModel.cardInfoBack.observe(this, card -> result.setText(card.name + "\n" + card.card_number + "\n" + card.birthday + "\n" + card.valid_date));
        ocrViewModel.errorMessage.observe(this, message -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
        // Issued on every onCreate, so recreating the activity fetches a fresh token.
        ocrViewModel.fetchToken(HttpClient.clientId(), HttpClient.clientSecret());
        // Read once at start; only onRequestPermissionsResult updates it afterwards.
        permissionGranted = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void startScan() {
        // Request code 1 is the only code onActivityResult accepts.
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as with an interrupted request, counts as denied, and no
        // picker opens.
        permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (permissionGranted) {
            startScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a missing result Intent.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The copy gives later steps a plain file path. The millisecond timestamp keeps each pick
        // in its own file.
        File file = new File(getCacheDir(), "card_" + System.currentTimeMillis() + ".jpg");
        // Both streams close when the block ends, even when the copy fails part way.
        try (InputStream in = getContentResolver().openInputStream(data.getData()); FileOutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            // On failure selectPath and the preview keep their previous values.
            return;
        }
        selectPath = file.getAbsolutePath();
        Glide.with(this).load(selectPath).into((ImageView) findViewById(R.id.card_image));
    }
}
