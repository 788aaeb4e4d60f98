/*
 * Shows a prompt taken from the PROMPT_MESSAGE extra, reads one frame from the back camera and
 * tries to decode a QR code from it. On success it returns the text as the SCAN_RESULT extra with
 * RESULT_OK and closes. When no code is read, it stays open and sets no result.
 */
package com.ralrobex.pic_toolslibrary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.wh.shandu.R;

/** The QR scan screen: reads a code from the camera's frame and returns its text as SCAN_RESULT. */
public class CaptureScanActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_scan);
        ((TextView) findViewById(R.id.scan_prompt)).setText(getIntent().getStringExtra("PROMPT_MESSAGE"));
        // The result and finish happen only when decode returns text, and decode returns null on
        // any failure.
        String text = decode(new Camera(CameraSelector.DEFAULT_BACK_CAMERA).frame());
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
            finish();
        }
    }

    public static String decode(Bitmap frame) {
        // Copies every pixel as an ARGB int, row after row with the bitmap width as stride, so a
        // 640x480 frame gives 307200 ints.
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        try {
            // HybridBinarizer turns the luminance into black and white before QRCodeReader
            // searches for a code, and getText returns that code's decoded content.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            // Any failure, such as no code found or a bad checksum, yields null instead of
            // throwing.
            return null;
        }
    }
}
