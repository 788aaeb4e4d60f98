package com.ralrobex.pic_toolslibrary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.wh.shandu.R;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The QR scan screen: reads a code from the camera's frame and returns its text as SCAN_RESULT. */
public class CaptureScanActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_scan);
        ((TextView) findViewById(R.id.scan_prompt)).setText(getIntent().getStringExtra("PROMPT_MESSAGE"));
        String text = decode(frame());
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
            finish();
        }
    }

    /** The camera's frame: the picture the setting "camera.picture" names, or none. */
    static Bitmap frame() {
        try {
            byte[] bytes = Files.readAllBytes(Paths.get(System.getProperty("camera.picture", "")));
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            return null;
        }
    }

    public static String decode(Bitmap frame) {
        if (frame == null) {
            return null;
        }
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
