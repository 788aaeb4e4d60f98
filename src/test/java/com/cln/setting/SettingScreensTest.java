/*
 * Tests three settings screens. On the about screen, the tenth logo tap copies the stored
 * android_id to the clipboard and shows it in a toast. The loop runs twice to show that the tap
 * count starts over after each copy. Pressing feedback commit hides the first layout and shows the
 * second, and leftBack finishes each screen.
 */
package com.cln.setting;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import android.app.*;
import android.content.*;
import android.provider.Settings;
import android.view.*;
import com.wh.shandu.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    @Test
    public void aboutTenthTapCopiesDeviceId() {
        var a = setupActivity(AboutToolSetActivity.class);
        // Stored before any tap, so the copy picks up this value.
        Settings.System.putString(a.getContentResolver(), "android_id", "a1b2c3");
        View logo = a.findViewById(R.id.about_logo);
        for (int round = 0; round < 2; round++) {
            // Reset each round, so a toast from the previous round cannot satisfy the null check
            // after nine taps.
            ShadowToast.reset();
            for (int i = 0; i < 9; i++) logo.performClick();
            // Drains posted work, so any toast from the ninth tap would already be visible.
            ShadowLooper.idleMainLooper();
            assertNull(ShadowToast.getTextOfLatestToast());
            logo.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("已复制到粘贴板：a1b2c3", ShadowToast.getTextOfLatestToast());
        }
        // After two rounds the clipboard still holds the id as plain text.
        assertEquals("a1b2c3", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText());
        a.findViewById(R.id.leftBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackCommitSwapsLayouts() {
        var a = setupActivity(FeedBackSettingActivity.class);
        a.findViewById(R.id.commit_feed).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.feed_back_layout_1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.feed_back_layout_2).getVisibility());
        for (Activity b : new Activity[] {a, setupActivity(PolicyToolsSetActivity.class)}) {
            b.findViewById(R.id.leftBack).performClick();
            assertTrue(b.isFinishing());
        }
    }
}
