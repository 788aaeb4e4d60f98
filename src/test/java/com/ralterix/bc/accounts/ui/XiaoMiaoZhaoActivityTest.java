/*
 * Taps the xiaomiaozhao tile on a fresh main screen, builds the started XiaoMiaoZhaoActivity from
 * that intent and checks that the first view of its layout reads 小妙招.
 */
package com.ralterix.bc.accounts.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wh.shandu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.tools.menu.MenuFragment;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiaoZhaoActivityTest {
    @Test
    public void opensFromItsTileAndShowsItsPage() {
        // The static fragment instance is cleared so the main screen is built from scratch, as in
        // the other tests of this package.
        MenuFragment.instance = null;
        ScanMenuActivity main = Robolectric.setupActivity(ScanMenuActivity.class);
        main.findViewById(R.id.xiaomiaozhao_iv).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        XiaoMiaoZhaoActivity activity = Robolectric.buildActivity(XiaoMiaoZhaoActivity.class, next).setup().get();
        // The first child of android.R.id.content is the activity's own root layout, and its first
        // child is expected to be the title text.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("小妙招", ((TextView) page.getChildAt(0)).getText().toString());
    }
}
