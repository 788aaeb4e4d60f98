package com.ralterix.bc.accounts.ui;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiaoZhaoActivityTest {
    @Test
    public void showsItsPage() {
        XiaoMiaoZhaoActivity activity = Robolectric.setupActivity(XiaoMiaoZhaoActivity.class);
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("小妙招", ((TextView) page.getChildAt(0)).getText().toString());
    }
}
