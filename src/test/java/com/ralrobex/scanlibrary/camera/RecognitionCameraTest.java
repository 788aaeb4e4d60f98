/*
 * Runs the recognition screens end to end against OcrStandIn, which is started once for the class.
 * picture draws a solid 640x480 frame, optionally with a QR code of the given text, and records
 * its path in the camera.picture system property before a camera screen is opened. shoot follows
 * the intent a menu started, waits for the OcrViewModel token, then captures. Results are read
 * from result_text, from a dialog, or from a started detail screen.
 */
package com.ralrobex.scanlibrary.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralterix.bc.accounts.ui.NMMenuActivity;
import com.ralterix.bc.accounts.ui.ScanMenuActivity;
import com.wh.shandu.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.tools.menu.OtherScanFragment;
import ocr.OcrViewModel;
import ocrserver.OcrStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognitionCameraTest {
    @BeforeClass
    public static void server() throws Exception {
        OcrStandIn.start(0);
    }

    public static String picture(int background, String code) throws Exception {
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        // Fills the background one pixel at a time. Index i maps to x = i % 640 and y = i / 640,
        // so i = 641 is pixel (1, 1).
        for (int i = 0; i < 640 * 480; i++) {
            image.setRGB(i % 640, i / 640, background);
        }
        if (code != null) {
            // The UTF-8 hint keeps non-ASCII text intact. The 300x300 code is centred: (640 - 300)
            // / 2 = 170 and (480 - 300) / 2 = 90. Set modules are black and the others white.
            BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    image.setRGB(170 + x, 90 + y, m.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
        }
        File file = File.createTempFile("camera", ".png");
        ImageIO.write(image, "png", file);
        System.setProperty("camera.picture", file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /**
     * Polls up to 500 times, idling the looper and then sleeping 20 ms, which is about 10 seconds.
     * Unlike the PDF tests' await, it asserts at the end, so a timeout fails the test here.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Builds the camera screen from the intent the menu actually started, so the mode the menu
     * chose travels with it. Capture is pressed only after OcrViewModel.token is set, and the
     * method then waits on answered.
     */
    static NewCameraMagnifygActivity shoot(Activity starter, BooleanSupplier answered) throws Exception {
        Intent intent = shadowOf(starter).getNextStartedActivity();
        NewCameraMagnifygActivity camera = Robolectric.buildActivity(NewCameraMagnifygActivity.class, intent).setup().get();
        await(() -> new ViewModelProvider(camera).get(OcrViewModel.class).token.getValue() != null);
        camera.findViewById(R.id.camera_capture_button).performClick();
        await(answered);
        return camera;
    }

    static String result(Activity camera) throws Exception {
        TextView text = camera.findViewById(R.id.result_text);
        await(() -> text.getText().length() > 0);
        return text.getText().toString();
    }

    @Test
    public void labelModesOpenTheirResults() throws Exception {
        // A plain green frame with no code. Each of the four buttons is paired by index with the
        // label root its result must show.
        picture(0x20B040, null);
        NMMenuActivity menu = Robolectric.buildActivity(NMMenuActivity.class).setup().get();
        int[] buttons = {R.id.fourth_button, R.id.fifth_button, R.id.third_button, R.id.sixth_button};
        String[] roots = {"植物", "菜品", "动物", "非自然图像-颜色"};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            NewCameraMagnifygActivity camera = shoot(menu, () -> true);
            // The detail screen is started asynchronously. peek polls for it without consuming it,
            // and the following get then takes it.
            await(() -> shadowOf(camera).peekNextStartedActivity() != null);
            Intent details = shadowOf(camera).getNextStartedActivity();
            BodyScanDetailsActivity result = Robolectric.buildActivity(BodyScanDetailsActivity.class, details).setup().get();
            assertEquals("识别标签：" + roots[i] + "\n识别物体：绿色\n\n",
                    ((TextView) result.findViewById(R.id.scan_result_text)).getText().toString());
            result.findViewById(R.id.back_button).performClick();
            assertTrue(result.isFinishing());
        }
    }

    @Test
    public void textModeShowsTheTextWithACopyButton() throws Exception {
        // The QR code carries two lines of text. The dialog must show them verbatim, and OK must
        // copy them to the clipboard and toast.
        picture(0xFFFFFF, "扫描文字\nShandu 2026");
        ScanMenuActivity menu = Robolectric.buildActivity(ScanMenuActivity.class).setup().get();
        menu.findViewById(R.id.wenzi_ll).performClick();
        shoot(menu, () -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        assertEquals("扫描文字\nShandu 2026", message.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("扫描文字\nShandu 2026", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redWineAndBankCardShowTheirFields() throws Exception {
        picture(0xC01020, "拉菲\n法国\n拉菲酒庄\n赤霞珠");
        NMMenuActivity menu = Robolectric.buildActivity(NMMenuActivity.class).setup().get();
        menu.findViewById(R.id.second_button).performClick();
        // The expected result has one more line than the encoded text, inserted before its last
        // line. The card result likewise inserts a line after the number.
        assertEquals("拉菲\n法国\n拉菲酒庄\n红葡萄酒\n赤霞珠", result(shoot(menu, () -> true)));

        picture(0x3050A0, "6222 0202 0011 2233\n12/30");
        ScanMenuActivity scanMenu = Robolectric.buildActivity(ScanMenuActivity.class).setup().get();
        // The fragment must be shown first, because other_camera_tv is one of its views.
        scanMenu.showFragment(new OtherScanFragment());
        scanMenu.findViewById(R.id.other_camera_tv).performClick();
        assertEquals("6222 0202 0011 2233\n中国银联\n12/30", result(shoot(scanMenu, () -> true)));
    }

    @Test
    public void analyzerFillsTheBufferWhileAnalyzing() throws Exception {
        picture(0x808080, null);
        NewCameraMagnifygActivity camera = Robolectric.buildActivity(NewCameraMagnifygActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Masking with 0xF0F0F0 keeps only the top four bits of each channel, so small drift from
        // encoding and scaling is ignored: 0x80 & 0xF0 is still 0x80.
        assertEquals(0x808080, camera.getBitmapBuffer().getPixel(320, 240) & 0xF0F0F0);
        ViewGroup.MarginLayoutParams box = (ViewGroup.MarginLayoutParams) camera.findViewById(R.id.box_prediction).getLayoutParams();
        assertEquals(20, box.topMargin);
        assertEquals(500, box.height);
    }
    @Test
    public void permissionDialogAsksBeforeThePicker() {
        CardScanActivity activity = Robolectric.buildActivity(CardScanActivity.class).setup().get();
        // Choosing an image first shows an explanation dialog. Only its OK button requests
        // READ_EXTERNAL_STORAGE, and a grant delivered with request code 2 then opens the picker.
        activity.findViewById(R.id.select_image).performClick();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
        assertEquals(activity.getString(R.string.small_permission_title), title.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void recognizeShowsTheCardsFields() throws Exception {
        // With permission pre-granted, recognize before any image only toasts. After a picture is
        // received and tokenBean is set, recognize toasts at once, and the fields arrive later in
        // card_result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CardScanActivity activity = Robolectric.buildActivity(CardScanActivity.class).setup().get();
        activity.findViewById(R.id.recognize).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请先上传图片", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.select_image).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File card = new File(picture(0xE0E0F0, "陈大文\nC12345678\n1990.01.01\n2030.01.01"));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
        await(() -> activity.tokenBean != null);
        activity.findViewById(R.id.card_type_tw).performClick();
        activity.findViewById(R.id.recognize).performClick();
        assertEquals("正在识别请稍后", ShadowToast.getTextOfLatestToast());
        TextView result = activity.findViewById(R.id.card_result);
        await(() -> result.getText().length() > 0);
        assertEquals("陈大文\nC12345678\n1990.01.01\n2030.01.01", result.getText().toString());
    }
}
