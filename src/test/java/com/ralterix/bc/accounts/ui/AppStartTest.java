/*
 * Tests of the app start as a user meets it: the agreement dialog on first launch, skipping it
 * once agreed, and quitting on decline. `openNext` checks that the splash hands over to
 * ScanMenuActivity and finishes, then builds that screen from the handed-over intent. The first
 * test also prints the visible main-screen text and renders the screen to target/start.png, which
 * needs native graphics.
 */
package com.ralterix.bc.accounts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wh.shandu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import preference.PreferenceHelper;

/**
 * The start as a user goes through it. `mvn test -Dtest=AppStartTest` also prints what the main
 * screen shows and writes it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    /**
     * Main-screen tiles that must all be visible after start.
     */
    private static final int[] TILES = {R.id.scanQrcode, R.id.shuiyin_ll, R.id.tupian_bianji_ll, R.id.wenzi_ll,
            R.id.xiangsutu_ll, R.id.xiaomiaozhao_iv, R.id.yasuo_ll, R.id.zizhiQrcode};

    @Test
    public void firstLaunchAgreesThenShowsMainScreen() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.agree_btn).performClick();
        // Agreeing stores "isAgressment" as true, and the later-launch test relies on that key.
        assertTrue(PreferenceHelper.getInstance(splash).getAppPreferences().preferences.getBoolean("isAgressment", false));
        ScanMenuActivity main = openNext(splash);
        for (int tile : TILES) {
            assertEquals(View.VISIBLE, main.findViewById(tile).getVisibility());
        }
        View screen = main.findViewById(android.R.id.content);
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts);
        System.out.println("Main screen shows:" + texts);
        // The content view has been laid out by now, so its width and height are non-zero. The
        // path target/start.png is relative to the working directory.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void laterLaunchGoesStraightToMainScreen() {
        // A throwaway activity supplies the context for the preference helper. commit writes at
        // once, so the splash built next already sees the agreement.
        PreferenceHelper.getInstance(Robolectric.setupActivity(XiaoMiaoZhaoActivity.class)).getAppPreferences()
                .preferences.edit().putBoolean("isAgressment", true).commit();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        openNext(splash);
    }

    @Test
    public void decliningLeavesTheApp() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree_btn).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * The main looper is idled so that work the main screen posts during start runs before it is
     * checked.
     */
    private static ScanMenuActivity openNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ScanMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(from.isFinishing());
        ScanMenuActivity main = Robolectric.buildActivity(ScanMenuActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Only TextViews that are shown are recorded. Hidden ViewGroups are still walked, but
        // their TextViews fail isShown and are skipped.
        if (view instanceof TextView && view.isShown()) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
