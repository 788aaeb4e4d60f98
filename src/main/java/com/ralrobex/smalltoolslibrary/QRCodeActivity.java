/*
 * Builds QR codes: onCreate loads the bundled logo and wires the colour card to the shared
 * DrawActivity.showColors dialog, plus the logo toggle group and the generate and save buttons.
 * generate reads the input, calls the static makeQrCode with colorString and currentLogo, and
 * stores and shows the result in qrBitmap. save always regenerates first, so the file matches the
 * current text, colour and logo. Fields are public so the listeners, which receive this activity,
 * can change colorString and currentLogo.
 */
package com.ralrobex.smalltoolslibrary;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ralrobex.pic_toolslibrary.utils.ColorConfirmClickListener;
import com.wh.shandu.R;
import com.wh.shandu.databinding.ActivityQrcodeBinding;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import app.click.DialogClickListener;
import app.click.DrawLedCallback;
import app.click.MediaScanCompletedListener;
import app.click.ToggleCheckedListener;
import app.dispatch.CallbackAdapter;
import app.tools.LoadingDialogHolder;
import app.tools.StoragePaths;

/**
 * QR code maker: the typed text in the chosen colour, with or without the logo, saved as a PNG.
 */
public final class QRCodeActivity extends AppCompatActivity {
    public String colorString = "#FF000000";
    public Bitmap selectedLogo;
    /**
     * Starts equal to selectedLogo; makeQrCode skips the logo whenever this is null.
     */
    public Bitmap currentLogo;
    public Bitmap qrBitmap;
    public ActivityQrcodeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQrcodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        selectedLogo = BitmapFactory.decodeResource(getResources(), R.drawable.qr_logo);
        currentLogo = selectedLogo;
        binding.logoImage.setImageBitmap(selectedLogo);
        binding.colorCard.setCardBackgroundColor(Color.parseColor(colorString));
        binding.colorCard.setOnClickListener(v -> DrawActivity.showColors(this, R.string.small_qr_color, colorString,
                DrawLedCallback.qrCodeAction, DialogClickListener.qrCodeAction, b -> new ColorConfirmClickListener(b, new CallbackAdapter(this, 3))));
        binding.logoGroup.addOnButtonCheckedListener(new ToggleCheckedListener(this, 1));
        // The listener is added before this call, so the initial check reaches it too.
        binding.logoGroup.check(R.id.b2);
        binding.generate.setOnClickListener(v -> generate());
        binding.save.setOnClickListener(this::save);
    }

    /**
     * Returns false after a toast on empty input or an encoding failure, leaving qrBitmap as it
     * was; save relies on that result to stop.
     */
    private boolean generate() {
        String text = binding.qrInput.getText().toString();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, R.string.small_qr_input_hint, Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            qrBitmap = makeQrCode(text, Color.parseColor(colorString), currentLogo);
        } catch (WriterException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
        binding.qrImage.setImageBitmap(qrBitmap);
        return true;
    }

    /**
     * Error-correction level H restores roughly 30 percent of damaged modules, which lets the code
     * still scan with a logo laid over its centre.
     */
    public static Bitmap makeQrCode(String text, int color, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone of one module instead of ZXing's default four, so the code fills more of
        // the image.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 500, 500, hints);
        // QRCodeWriter scales to at least the requested 500, so size is 500 for ordinary text and
        // can be larger for long input; the matrix is square, so width serves both axes.
        int size = matrix.getWidth();
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Row-major index: with size 500, the module at x 3, y 2 lands at 2 * 500 + 3 =
                // 1003.
                pixels[y * size + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        // A bitmap made from an int array is immutable; the mutable copy is what lets the Canvas
        // below draw on it.
        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        if (logo != null) {
            // The logo covers the middle fifth: for size 500, side is 100 and left is 200, giving
            // the square 200..300 on both axes.
            int side = size / 5;
            int left = (size - side) / 2;
            // With a null source rect and paint, the whole logo is scaled into that square.
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + side, left + side), null);
        }
        return bitmap;
    }

    private void save(View view) {
        // Regenerating keeps the file in step with the current input and aborts on empty text.
        if (!generate()) {
            return;
        }
        // The progress dialog is kept in the static holder; only the IOException path below
        // dismisses it here, and on success the scan listener, which gets the clicked view, is
        // left running.
        LoadingDialogHolder.loadingDialog = ProgressDialog.show(this, null, getString(R.string.small_saving));
        try {
            String path = StoragePaths.savePng(qrBitmap, "tools/工具箱/二维码生成/");
            MediaScannerConnection.scanFile(this, new String[] {path}, null, new MediaScanCompletedListener(this, view, 3));
        } catch (IOException e) {
            LoadingDialogHolder.loadingDialog.dismiss();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
