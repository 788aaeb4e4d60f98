package com.ralrobex.smalltoolslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.wh.shandu.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.tools.StoragePaths;
import preference.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SmallToolsTest.Scanner.class)
public class SmallToolsTest {
    /** The device's media scanner: reports each scanned file back. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener l) {
            l.onScanCompleted(paths[0], Uri.fromFile(new File(paths[0])));
        }
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    static void pickColor(View opener, String hex) {
        opener.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.textInputEditText)).setText(hex);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(d.isShowing());
    }

    static File onlyFile(String folder) {
        File[] files = new File(StoragePaths.getBasePath() + folder).listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void clockTapSwapsSchemes() {
        ClockActivity a = Robolectric.setupActivity(ClockActivity.class);
        a.rootLayout.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Color.BLACK, ((ColorDrawable) a.rootLayout.getBackground()).getColor());
        assertEquals(Color.WHITE, a.dateText.getCurrentTextColor());
        a.rootLayout.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(a.isLightMode);
        assertEquals(Color.WHITE, ((ColorDrawable) a.rootLayout.getBackground()).getColor());
        assertEquals(Color.BLACK, a.timeText.getCurrentTextColor());
    }

    @Test
    public void drawStrokesInChosenPenThenSaves() {
        DrawActivity a = Robolectric.setupActivity(DrawActivity.class);
        pickColor(a.findViewById(R.id.pen_color), "#FF0000");
        a.findViewById(R.id.pen_size).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), DiscreteSeekBar.class).setProgress(30);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        long t = SystemClock.uptimeMillis();
        a.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 100, 0));
        a.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, 100, 0));
        a.findViewById(R.id.save).performClick();
        Bitmap saved = BitmapFactory.decodeFile(onlyFile("tools/工具箱/简易画板/").getPath());
        assertEquals(Color.RED, saved.getPixel(100, 112));
        assertEquals(Color.WHITE, saved.getPixel(100, 118));
        assertEquals("保存成功|保存成功" + StoragePaths.getBasePath() + "tools/工具箱/简易画板/|",
                texts(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(1)));
    }

    @Test
    public void ledColourDialogSetsStringAndCard() {
        LedActivity a = Robolectric.setupActivity(LedActivity.class);
        pickColor(a.binding.colorCard, "#00FF00");
        assertEquals("#ff00ff00", a.colorString);
        assertEquals(Color.GREEN, ((ColorDrawable) a.binding.colorCard.getBackground()).getColor());
    }

    @Test
    public void qrCodeInChosenColourWithoutLogoDecodesAndSaves() throws Exception {
        QRCodeActivity a = Robolectric.setupActivity(QRCodeActivity.class);
        a.findViewById(R.id.save).performClick();
        assertEquals(null, new File(StoragePaths.getBasePath() + "tools/工具箱/二维码生成/").listFiles());
        a.binding.qrInput.setText("扫一扫 hello");
        pickColor(a.binding.colorCard, "#0000FF");
        a.binding.logoGroup.check(R.id.b1);
        assertEquals(null, a.currentLogo);
        a.findViewById(R.id.save).performClick();
        Bitmap saved = BitmapFactory.decodeFile(onlyFile("tools/工具箱/二维码生成/").getPath());
        int w = saved.getWidth(), h = saved.getHeight();
        int[] px = new int[w * h];
        saved.getPixels(px, 0, w, 0, 0, w, h);
        for (int p : px) assertTrue(p == Color.BLUE || p == Color.WHITE);
        assertEquals("扫一扫 hello", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText());
        assertTrue(texts(a.findViewById(android.R.id.content)).contains("保存成功" + StoragePaths.getBasePath() + "tools/工具箱/二维码生成/"));
        a.binding.logoGroup.check(R.id.b2);
        assertEquals(a.selectedLogo, a.currentLogo);
    }

    @Test
    public void screenTapsStepColoursThenFinish() {
        ScreenActivity a = Robolectric.setupActivity(ScreenActivity.class);
        for (int c : new int[] {0xFF00FF01, 0xFF0000FE, Color.WHITE}) {
            a.colorView.performClick();
            assertEquals(c, ((ColorDrawable) a.colorView.getBackground()).getColor());
        }
        assertFalse(a.isFinishing());
        a.colorView.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void backArrowsFinish() {
        for (Class<? extends Activity> type : new Class[] {SmallLevelActivity.class, MetalDetectionActivity.class, HistoryActivity.class}) {
            Activity a = Robolectric.setupActivity(type);
            a.findViewById(R.id.leftBack).performClick();
            assertTrue(type.getName(), a.isFinishing());
        }
    }

    @Test
    public void avatarAsksOnceThenPicksAndSaves() throws Exception {
        AvatarMakeActivity a = Robolectric.setupActivity(AvatarMakeActivity.class);
        a.findViewById(R.id.pick).performClick();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dialog_ok).performClick();
        assertFalse(ask.isShowing());
        assertTrue(PreferenceHelper.getInstance(a).preferences.getBoolean("isFirstWritePremiss", false));
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        a.findViewById(R.id.pick).performClick();
        assertEquals(ask, ShadowDialog.getLatestDialog());
        assertEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivity().getAction());
        File photo = new File(a.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        a.findViewById(R.id.save).performClick();
        File saved = onlyFile("tools/工具箱/头像制作/");
        assertEquals(400, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        assertTrue(texts(a.findViewById(android.R.id.content)).contains(a.getString(R.string.已保存到) + saved.getPath()));
    }
}
