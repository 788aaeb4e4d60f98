/*
 * Drives the QR scan paths under Robolectric. cameraSees writes a QR code to a temporary PNG and
 * puts its path in the system property camera.picture, and the tests rely on the capture screen
 * reading that picture. A tap starts the scan, and scan() builds the CaptureScanActivity that was
 * started for a result, then hands its result back to the caller. message() then reads the text of
 * the newest dialog. cameraOff clears the property after every test, so a test that sets no
 * picture gets no code.
 */
package com.ralterix.bc.accounts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralrobex.pic_toolslibrary.CaptureScanActivity;
import com.ralrobex.pic_toolslibrary.PicToolsMainActivity;
import com.wh.shandu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import app.tools.menu.MenuFragment;

/**
 * Native graphics mode is needed so that setPixel and compress in cameraSees produce a real PNG
 * that can be decoded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanTest {
    @After
    public void cameraOff() {
        // Robolectric resets its own shadows between tests but not system properties. Without
        // this, leavingTheScanWithoutACodeShowsNoDialog would see the previous test's code and the
        // capture would finish with a result.
        System.clearProperty("camera.picture");
    }

    @Test
    public void mainScreenButtonScansAndShowsTheText() throws Exception {
        // The URL has a query string so the test also checks that characters such as ? and = come
        // back unchanged in the dialog.
        cameraSees("https://example.org/a?b=1");
        ScanMenuActivity main = mainScreen();
        main.findViewById(R.id.fab_add_scan).performClick();
        // true means the capture screen finished on its own, which happens when it read a code.
        assertTrue(scan(main));
        assertEquals("https://example.org/a?b=1", message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void leavingTheScanWithoutACodeShowsNoDialog() {
        ScanMenuActivity main = mainScreen();
        main.findViewById(R.id.fab_add_scan).performClick();
        // No picture is set, so the capture stays open and scan() backs out of it; the result that
        // comes back must not open any dialog.
        assertFalse(scan(main));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void menuScanTileExplainsThenReportsTheDeniedCamera() {
        ScanMenuActivity main = mainScreen();
        main.findViewById(R.id.scanQrcode).performClick();
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first dialog must explain the camera permission, and its positive button leads to
        // the permission request.
        assertTrue(message(explain).contains("相机权限"));
        explain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // Replays the request with the permissions that were actually asked for and -1, which is
        // PackageManager.PERMISSION_DENIED. A denial is expected to open a second dialog that
        // points to the settings.
        main.onRequestPermissionsResult(0x5041, asked, new int[] {-1});
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message(settings).contains("设置"));
        settings.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dismissing the settings prompt with the negative button must show a toast that lists the
        // denied permission.
        assertEquals("这些权限被拒绝: [android.permission.CAMERA]", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picToolsScanEntryShowsTheTextToCopy() throws Exception {
        // The text is non-ASCII, which checks that UTF-8 text survives the encode and decode.
        cameraSees("扫码内容 42");
        PicToolsMainActivity tools = Robolectric.setupActivity(PicToolsMainActivity.class);
        tools.findViewById(R.id.sixth_entry).performClick();
        // The return value is ignored because the dialog check below already shows whether a code
        // was read.
        scan(tools);
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("扫码内容 42", message(tip));
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button must close the tip and also put the scanned text on the clipboard.
        assertFalse(tip.isShowing());
        ClipboardManager clipboard = (ClipboardManager) tools.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("扫码内容 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static ScanMenuActivity mainScreen() {
        // MenuFragment.instance is a static, so it outlives earlier tests; it is cleared before
        // each launch so every test starts the main screen from scratch.
        MenuFragment.instance = null;
        return Robolectric.setupActivity(ScanMenuActivity.class);
    }

    private static void cameraSees(String text) throws Exception {
        // ZXing encodes with ISO-8859-1 unless a charset is given, so the UTF-8 hint is what lets
        // Chinese text round-trip.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // Every set module becomes an opaque black pixel and every other pixel opaque
                // white, so the bitmap maps the matrix one to one at 240 by 240.
                picture.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so the modules keep their exact
            // edges.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("camera.picture", file.getPath());
    }

    private static boolean scan(Activity from) {
        // This is the intent the tapped button started for a result; its request code is kept so
        // the result can be routed back below.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        CaptureScanActivity capture = Robolectric.buildActivity(CaptureScanActivity.class, started.intent).setup().get();
        // A capture that is already finishing right after setup has found a code and set its
        // result.
        boolean read = capture.isFinishing();
        if (!read) {
            // Without a code, pressing back ends the capture so that it has a result code and
            // intent to return.
            capture.onBackPressed();
        }
        // receiveResult calls the caller's onActivityResult with the request code of the original
        // start, carrying the capture's code and data.
        shadowOf(from).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // Runs the work the result handler posted to the main thread, so any dialog exists before
        // the test looks for it.
        ShadowLooper.idleMainLooper();
        return read;
    }

    private static String message(Dialog dialog) {
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The AlertDialog built here puts its title at index 0 of the root layout and its message
        // at index 1, so this reads the message text.
        return ((TextView) root.getChildAt(1)).getText().toString();
    }
}
