/*
 * Robolectric tests for the small tools: clock, drawing board, LED, QR code, colour screen, back
 * arrows and avatar maker. Shared helpers drive the common steps. `pickColor` fills and confirms
 * the colour dialog, `saved` checks that exactly one output file exists and that the success text
 * is on screen, `texts` flattens all visible text for that check, and `bg` reads a plain colour
 * background. Saved images are decoded with native graphics and checked pixel by pixel.
 */
package com.ralrobex.smalltoolslibrary;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.wh.shandu.R;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import java.io.*;
import java.util.concurrent.TimeUnit;
import app.tools.StoragePaths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = com.ralrobex.pic_toolslibrary.PicTest.Scanner.class)
public class SmallToolsTest {
    /**
     * Walks the tree depth first and appends each TextView's text followed by "|". A layout
     * holding TextViews "a" and "b" gives "a|b|", and views that are neither TextView nor
     * ViewGroup add "".
     */
    static String texts(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    /**
     * Assumes the opener shows an AlertDialog containing textInputEditText. The positive button
     * applies the typed hex colour.
     */
    static void pickColor(View opener, String hex) {
        opener.performClick();
        var d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.textInputEditText)).setText(hex);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static File saved(Activity a, String folder) {
        // listFiles returns null if the folder does not exist, so a missing save folder fails here
        // with an exception rather than an assertion.
        File[] files = new File(StoragePaths.getBasePath() + folder).listFiles();
        assertEquals(1, files.length);
        // The success text must be "保存成功" followed by the folder path. For AvatarMakeActivity only
        // the prefix is checked, because that test looks for the full file path separately.
        assertTrue(texts(a.findViewById(android.R.id.content)).contains("保存成功" + (a instanceof AvatarMakeActivity ? "" : StoragePaths.getBasePath() + folder)));
        return files[0];
    }

    static int bg(View v) {
        // The cast fails unless the background is a ColorDrawable.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void clockSwaps() {
        var a = setupActivity(ClockActivity.class);
        // Each tap toggles the clock: the first tap gives a black background, the second a white
        // one.
        for (int c : new int[] {Color.BLACK, Color.WHITE}) {
            a.rootLayout.performClick();
            // Advancing the main clock by one second runs the delayed UI work before the colours
            // are read.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(c, bg(a.rootLayout));
            // ~c | BLACK inverts RGB and forces full alpha. Black 0xFF000000 gives 0xFFFFFFFF
            // (white), and white gives 0xFF000000, so the text always contrasts with the
            // background.
            assertEquals(~c | Color.BLACK, a.timeText.getCurrentTextColor());
        }
    }

    @Test
    public void drawAndSave() {
        var a = setupActivity(DrawActivity.class);
        pickColor(a.findViewById(R.id.pen_color), "#FF0000");
        a.findViewById(R.id.pen_size).performClick();
        var d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The seek bar is found by layout position: the positive button's grandparent is the
        // dialog panel, and child 2's first child is the bar. A change to the dialog layout breaks
        // this lookup.
        var panel = (ViewGroup) d.getButton(DialogInterface.BUTTON_POSITIVE).getParent().getParent();
        ((DiscreteSeekBar) ((ViewGroup) panel.getChildAt(2)).getChildAt(0)).setProgress(30);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A horizontal stroke from (20,100) to (200,100). Red at y=112 and white at y=118 place
        // the stroke's lower edge between those rows, which is consistent with a stroke of width
        // 30 centred on y=100 reaching about y=115.
        a.drawView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 100, 0));
        a.drawView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, 100, 0));
        a.findViewById(R.id.save).performClick();
        var b = BitmapFactory.decodeFile(saved(a, "tools/工具箱/简易画板/").getPath());
        assertEquals(Color.RED, b.getPixel(100, 112));
        assertEquals(Color.WHITE, b.getPixel(100, 118));
    }

    @Test
    public void ledColour() {
        var a = setupActivity(LedActivity.class);
        pickColor(a.binding.colorCard, "#00FF00");
        // The chosen colour is kept as lowercase #aarrggbb text.
        assertEquals("#ff00ff00", a.colorString);
        assertEquals(Color.GREEN, bg(a.binding.colorCard));
    }

    @Test
    public void qrCodeDecodesAndSaves() throws Exception {
        var a = setupActivity(QRCodeActivity.class);
        a.binding.qrInput.setText("扫一扫 hello");
        pickColor(a.binding.colorCard, "#0000FF");
        a.binding.logoGroup.check(R.id.b1);
        a.findViewById(R.id.save).performClick();
        var b = BitmapFactory.decodeFile(saved(a, "tools/工具箱/二维码生成/").getPath());
        int w = b.getWidth();
        // Assumes the QR bitmap is square, so w×w pixels cover it.
        int[] px = new int[w * w];
        b.getPixels(px, 0, w, 0, 0, w, w);
        // Every pixel must be exactly blue or white, so logo b1 adds no other colours. The code is
        // then decoded with ZXing, and the mixed Chinese and ASCII text must come back unchanged.
        for (int p : px) assertTrue(p == Color.BLUE || p == Color.WHITE);
        assertEquals("扫一扫 hello", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, w, px)))).getText());
        a.binding.logoGroup.check(R.id.b2);
        assertEquals(a.selectedLogo, a.currentLogo);
    }

    @Test
    public void screenSteps() {
        var a = setupActivity(ScreenActivity.class);
        // Each tap steps to the next colour. After white, one more tap closes the screen.
        for (int c : new int[] {0xFF00FF01, 0xFF0000FE, Color.WHITE}) {
            a.colorView.performClick();
            assertEquals(c, bg(a.colorView));
        }
        assertFalse(a.isFinishing());
        a.colorView.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void backArrowsFinish() {
        // A raw Class array is used, so the element type is unchecked.
        for (Class<Activity> type : new Class[] {SmallLevelActivity.class, MetalDetectionActivity.class, HistoryActivity.class}) {
            var a = setupActivity(type);
            a.findViewById(R.id.leftBack).performClick();
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void avatarPickAndSave() throws Exception {
        var a = setupActivity(AvatarMakeActivity.class);
        a.findViewById(R.id.pick).performClick();
        // The first pick shows a dialog, and its OK button starts the ACTION_PICK picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        a.findViewById(R.id.pick).performClick();
        // The second pick starts the picker directly, without pressing dialog_ok again.
        assertEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivity().getAction());
        var photo = new File(a.getCacheDir(), "p.png");
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        // A blank 300×200 PNG is delivered as the result of the first pick intent.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        a.findViewById(R.id.save).performClick();
        File f = saved(a, "tools/工具箱/头像制作/");
        // The saved avatar is 400 pixels wide even though the source is 300, so the output width
        // is set by the maker and not by the photo.
        assertEquals(400, BitmapFactory.decodeFile(f.getPath()).getWidth());
        assertTrue(texts(a.findViewById(android.R.id.content)).contains(f.getPath()));
    }
}
