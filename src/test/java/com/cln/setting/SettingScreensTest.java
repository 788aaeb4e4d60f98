package com.cln.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.view.View;

import com.wh.shandu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    @Test
    public void aboutTenthTapCopiesDeviceId() {
        AboutToolSetActivity a = Robolectric.setupActivity(AboutToolSetActivity.class);
        Settings.System.putString(a.getContentResolver(), "android_id", "a1b2c3");
        View logo = a.findViewById(R.id.about_logo);
        for (int round = 0; round < 2; round++) {
            ShadowToast.reset();
            for (int i = 0; i < 9; i++) logo.performClick();
            ShadowLooper.idleMainLooper();
            assertNull(ShadowToast.getTextOfLatestToast());
            logo.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("已复制到粘贴板：a1b2c3", ShadowToast.getTextOfLatestToast());
        }
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("a1b2c3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        a.findViewById(R.id.leftBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackCommitSwapsLayouts() {
        FeedBackSettingActivity a = Robolectric.setupActivity(FeedBackSettingActivity.class);
        a.findViewById(R.id.commit_feed).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.feed_back_layout_1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.feed_back_layout_2).getVisibility());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.leftBack).performClick();
        assertTrue(a.isFinishing());
        Activity policy = Robolectric.setupActivity(PolicyToolsSetActivity.class);
        policy.findViewById(R.id.leftBack).performClick();
        assertTrue(policy.isFinishing());
    }
}
