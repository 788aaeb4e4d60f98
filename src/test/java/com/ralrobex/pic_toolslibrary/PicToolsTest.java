/*
 * Robolectric tests for the picture tools main menu, the settings chain, the colour picker, the
 * solid-colour picture and the compression screen, built on PicTest's helpers. Most checks observe
 * started intents through the activity shadow, the clipboard, toasts, or text collected from the
 * view tree. The colour picker test moves its marker with synthetic touch events. Their
 * coordinates are computed from the image matrix so that the marker lands on a chosen bitmap
 * pixel.
 */
package com.ralrobex.pic_toolslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.wh.shandu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class PicToolsTest extends PicTest {
    /**
     * Returns the started activity's class name, or the intent's action when it has no component,
     * as with the system display-settings intent.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }

    /**
     * Reads the text of the first item of the primary clip, and throws if nothing has been copied.
     */
    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        PicToolsMainActivity a = Robolectric.setupActivity(PicToolsMainActivity.class);
        View[] entries = {a.binding.firstEntry, a.binding.secondEntry, a.binding.thirdEntry, a.binding.fourthEntry, a.binding.fifthEntry};
        // One expected target per entry, in the same order. The first entry is a system settings
        // action, not an activity class.
        String[] opened = {Settings.ACTION_DISPLAY_SETTINGS, WaterMarkActivity.class.getName(), PICColorActivity.class.getName(),
                PCCompressActivity.class.getName(), PicToolsSettingActivity.class.getName()};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            assertEquals(opened[i], next(a));
        }
    }

    @Test
    public void settingsStoreTheSwitchAndOpenPolicyAboutAndFeedback() {
        PicToolsSettingActivity a = Robolectric.setupActivity(PicToolsSettingActivity.class);
        ((Switch) a.findViewById(R.id.setting_switch)).setChecked(true);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A fresh instance reads the switch back as checked, so the change was persisted and not
        // just held in the view.
        assertTrue(Robolectric.setupActivity(PicToolsSettingActivity.class).<Switch>findViewById(R.id.setting_switch).isChecked());
        a.findViewById(R.id.setting_policy).performClick();
        Intent policy = shadowOf(a).getNextStartedActivity();
        // The policy intent carries the private-policy URL string as its TITLE extra.
        assertEquals(a.getString(R.string.private_url), policy.getStringExtra("TITLE"));
        a.findViewById(R.id.setting_agreement).performClick();
        // The agreement screen is built from the intent just started, and its texts include the
        // user agreement URL.
        PolicyToolsActivity p = Robolectric.buildActivity(PolicyToolsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(texts(p).contains(a.getString(R.string.user_url)));
        p.findViewById(R.id.policy_back).performClick();
        assertTrue(p.isFinishing());

        a.findViewById(R.id.setting_about).performClick();
        AboutToolActivity about = Robolectric.buildActivity(AboutToolActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        String id = "5a3d1e0f9b7c2468";
        // A device answers the System lookup of android_id from the Secure table; the host keeps two.
        Settings.System.putString(about.getContentResolver(), Settings.Secure.ANDROID_ID, id);
        // Ten taps are needed before the id is copied and shown in a toast.
        for (int i = 0; i < 10; i++) {
            about.findViewById(R.id.about_logo).performClick();
        }
        assertEquals(id, clip());
        assertEquals("已复制到粘贴板：" + id, ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.about_back).performClick();
        assertTrue(about.isFinishing());

        a.findViewById(R.id.setting_feedback).performClick();
        PicFeedBackActivity f = Robolectric.buildActivity(PicFeedBackActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        f.findViewById(R.id.commit_feed).performClick();
        assertEquals(View.GONE, f.findViewById(R.id.feed_back_layout_1).getVisibility());
        assertEquals(View.VISIBLE, f.findViewById(R.id.feed_back_layout_2).getVisibility());
        f.findViewById(R.id.leftBack).performClick();
        assertTrue(f.isFinishing());
        a.findViewById(R.id.setting_back).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Sends a single event with down time and event time 0 straight to the activity's
     * onTouchEvent, then drains the looper.
     */
    private static void touch(Activity a, int action, float x, float y) {
        a.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Converts bitmap pixel (px, py) to a screen point as translation m[2], m[5] plus scale m[0]
     * times the coordinate, which assumes equal x and y scale. The move is measured from the down
     * point at (300, 300) and subtracts the marker's current pointX and pointY, so it expects the
     * marker to follow the drag delta. Example: at scale 1 with no translation, pixel (200.5,
     * 50.5) and a marker at (100, 100) give a move to (400.5, 250.5).
     */
    private static void markAt(PICColorActivity a, float px, float py) {
        float[] m = new float[9];
        a.imageMatrix.getValues(m);
        touch(a, MotionEvent.ACTION_DOWN, 300, 300);
        touch(a, MotionEvent.ACTION_MOVE, 300 + m[2] + m[0] * px - a.selectView.pointX, 300 + m[5] + m[0] * py - a.selectView.pointY);
    }

    @Test
    public void colourPickerReadsThePixelUnderTheMarker() throws Exception {
        PICColorActivity a = Robolectric.setupActivity(PICColorActivity.class);
        // A touch before any picture is chosen leaves the change-picture prompt in place.
        touch(a, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(a.getString(R.string.change_pic), a.hexText.getText().toString());
        // The left half is flat grey and the right half is rgb(x, y, 0), so pixel (200, 50) has
        // R=200, G=50, B=0.
        pick(a, a.findViewById(R.id.choose), png("pick", 240, 240, (x, y) -> x < 120 ? 0xFFC8C8C8 : Color.rgb(x, y, 0)));
        touch(a, MotionEvent.ACTION_DOWN, 10, 10);
        markAt(a, 200.5f, 50.5f);
        // The reported position is 201 and 51 for the 200.5 and 50.5 target, while the colour
        // comes from pixel (200, 50).
        assertTrue(texts(a).replace("\n", " ").contains("x=201 y=51 A=255 R=200 G=50 B=0 #FFC83200"));
        // The label text colour is white for the first sample and turns black on the lighter grey
        // one.
        assertEquals(Color.WHITE, a.xText.getCurrentTextColor());
        markAt(a, 60.5f, 50.5f);
        assertEquals("#FFC8C8C8", a.hexText.getText().toString());
        assertEquals(Color.BLACK, a.xText.getCurrentTextColor());
        assertEquals(0xFFC8C8C8, ((android.graphics.drawable.ColorDrawable) a.infoCard.getBackground()).getColor());
        a.findViewById(R.id.copy).performClick();
        assertEquals("#FFC8C8C8", clip());
        assertTrue(texts(a).contains(a.getString(R.string.copy_success_to_shear_plate)));
        // y = -20 lies above the bitmap, which gives the out-of-range message instead of a colour.
        markAt(a, 120, -20);
        assertEquals(a.getString(R.string.out_of_picture_range), a.hexText.getText().toString());

        // Pressing suo changes its label to the get-colour text and hides the info card. In this
        // mode, drags move the image.
        a.findViewById(R.id.suo).performClick();
        assertEquals(a.getString(R.string.get_color), ((TextView) a.findViewById(R.id.suo)).getText().toString());
        assertEquals(View.GONE, a.infoCard.getVisibility());
        Matrix fitted = new Matrix(a.imageView.getImageMatrix());
        // Down, move and up change the image matrix away from the fitted one.
        touch(a, MotionEvent.ACTION_DOWN, 100, 100);
        touch(a, MotionEvent.ACTION_MOVE, 140, 130);
        touch(a, MotionEvent.ACTION_UP, 140, 130);
        assertTrue(!fitted.equals(a.imageView.getImageMatrix()));
        // A down and up with no movement restores the fitted matrix exactly.
        touch(a, MotionEvent.ACTION_DOWN, 50, 50);
        touch(a, MotionEvent.ACTION_UP, 50, 50);
        assertEquals(fitted, a.imageView.getImageMatrix());
        a.findViewById(R.id.suo).performClick();
        assertEquals(View.VISIBLE, a.infoCard.getVisibility());
        // A 1500 by 300 pick loads as a bitmap 750 wide.
        pick(a, a.findViewById(R.id.choose), png("wide", 1500, 300, (x, y) -> Color.BLUE));
        assertEquals(750, a.bitmap.getWidth());
    }

    @Test
    public void solidColourPictureIsFilledShownAndSaved() throws Exception {
        ColorPictureActivity a = Robolectric.setupActivity(ColorPictureActivity.class);
        // The seek bar progress values are used directly as the picture's pixel size, 64 by 32.
        a.widthSeekBar.setProgress(64);
        a.heightSeekBar.setProgress(32);
        a.colorCard.performClick();
        // #FF8000 has no alpha and becomes opaque 0xFFFF8000, which is checked at the far corner
        // (63, 31).
        chooseColour("#FF8000");
        Bitmap shown = shown(a.colorImage);
        assertEquals(64, shown.getWidth());
        assertEquals(32, shown.getHeight());
        assertEquals(0xFFFF8000, shown.getPixel(63, 31));
        a.findViewById(R.id.color_save).performClick();
        Bitmap saved = saved(a);
        assertEquals(0xFFFF8000, saved.getPixel(0, 0));
        assertEquals(64, saved.getWidth());
        a.findViewById(R.id.color_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void compressWritesAJpegAtTheChosenQuality() throws Exception {
        PCCompressActivity a = Robolectric.setupActivity(PCCompressActivity.class);
        a.findViewById(R.id.compress_run).performClick();
        assertTrue(texts(a).contains(a.getString(R.string.please_select_pic)));
        // Noisy pixels make the JPEG size depend clearly on quality.
        File src = png("noise", 160, 120, (x, y) -> Color.rgb(x * 7 % 256, y * 13 % 256, (x * y) % 256));
        pick(a, a.findViewById(R.id.compress_pick), src);
        // Quality 10 first. The output keeps the source name and .png extension under
        // files/toolsbox/compress, although the decoder reports JPEG content.
        a.binding.qualitySeekBar.setProgress(10);
        a.findViewById(R.id.compress_run).performClick();
        ShadowLooper.idleMainLooper();
        File out = new File(a.getFilesDir(), "toolsbox/compress/noise.png");
        BitmapFactory.Options o = new BitmapFactory.Options();
        assertEquals(160, BitmapFactory.decodeFile(out.getPath(), o).getWidth());
        assertEquals("image/jpeg", o.outMimeType);
        assertTrue(a.binding.sizeText.getText().toString().startsWith("Size : "));
        assertTrue(texts(a).contains(out.getPath()));
        // The same output path is rewritten at quality 95, and the larger size shows that the new
        // quality was applied.
        long low = out.length();
        a.binding.qualitySeekBar.setProgress(95);
        a.findViewById(R.id.compress_run).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(out.length() > low);
        a.findViewById(R.id.compress_back).performClick();
        assertTrue(a.isFinishing());
    }
}
