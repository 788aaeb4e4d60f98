/*
 * Checks the main screen's bottom tabs and the tiles that launch other screens. Before each test
 * it clears four static fragment instances and starts ScanMenuActivity. opens() taps a view,
 * checks the class of the next started activity and returns its intent, so a test can check the
 * extras on it.
 */
package com.ralterix.bc.accounts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;
import com.ralrobex.pic_toolslibrary.CaptureScanActivity;
import com.ralrobex.pic_toolslibrary.PCCompressActivity;
import com.ralrobex.pic_toolslibrary.PicturePixelActivity;
import com.ralrobex.pic_toolslibrary.WaterMarkActivity;
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity;
import com.ralrobex.scanlibrary.img.SDSourcesActivity;
import com.ralrobex.smalltoolslibrary.QRCodeActivity;
import com.wh.shandu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.tools.menu.MenuFragment;
import app.tools.menu.OtherScanFragment;
import menu.TuWenBianJiFragment;
import setting.SettingFragment;

@RunWith(RobolectricTestRunner.class)
public class ScanMenuActivityTest {
    private ScanMenuActivity main;

    @Before
    public void openMainScreen() {
        // These statics outlive earlier tests, so they are cleared to let each test build its
        // fragments anew.
        MenuFragment.instance = null;
        TuWenBianJiFragment.instance = null;
        SettingFragment.instance = null;
        OtherScanFragment.instance = null;
        main = Robolectric.setupActivity(ScanMenuActivity.class);
    }

    @Test
    public void tabsShowTheirPagesAgainOnReturn() {
        tap(R.id.navigation_tab_2);
        // Tabs 2 and 3 are visited first so that tab 1 is checked after a return, not only on
        // first display.
        tap(R.id.navigation_tab_3);
        assertTrue(main.findViewById(R.id.setting_switch).isShown());
        tap(R.id.navigation_tab_1);
        assertTrue(main.findViewById(R.id.scanQrcode).isShown());
        // The settings switch must be hidden once tab 1 is back, which shows the pages replace
        // each other.
        assertFalse(main.findViewById(R.id.setting_switch).isShown());
        tap(R.id.navigation_tab_2);
        assertTrue(main.findViewById(R.id.other_scan_tv).isShown());
        assertFalse(main.findViewById(R.id.scanQrcode).isShown());
    }

    @Test
    public void menuTilesOpenTheirScreens() {
        // With CAMERA granted, the scan tile starts the capture screen at once instead of the
        // explanation dialog that QrScanTest expects.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        opens(R.id.tupian_bianji_ll, FirstEditPageActivity.class);
        // getIntExtra falls back to 0 here, so getting 5 proves the mode extra was set.
        assertEquals(5, opens(R.id.wenzi_ll, NewCameraMagnifygActivity.class).getIntExtra("mode", 0));
        opens(R.id.zizhiQrcode, QRCodeActivity.class);
        // The scan must be limited to QR codes through the SCAN_FORMATS extra.
        assertEquals("QR_CODE", opens(R.id.scanQrcode, CaptureScanActivity.class).getStringExtra("SCAN_FORMATS"));
        opens(R.id.xiangsutu_ll, PicturePixelActivity.class);
        opens(R.id.shuiyin_ll, WaterMarkActivity.class);
        opens(R.id.yasuo_ll, PCCompressActivity.class);
    }

    @Test
    public void otherScanPageTilesOpenTheirScreens() {
        tap(R.id.navigation_tab_2);
        tap(R.id.other_scan_tv);
        assertTrue(main.findViewById(R.id.other_camera_tv).isShown());
        // The other-scan tile swaps its page for one that holds the camera, edit, pixel and
        // sources tiles.
        assertFalse(main.findViewById(R.id.other_scan_tv).isShown());
        Intent camera = opens(R.id.other_camera_tv, NewCameraMagnifygActivity.class);
        assertEquals(19, camera.getIntExtra("mode", 0));
        // The defaults 0 and false mean both values come from extras that were actually set.
        assertTrue(camera.getBooleanExtra("flag", false));
        opens(R.id.other_edit_tv, FirstEditPageActivity.class);
        opens(R.id.other_pixel_tv, PicturePixelActivity.class);
        opens(R.id.other_sources_tv, SDSourcesActivity.class);
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
    }

    private Intent opens(int id, Class<?> screen) {
        tap(id);
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call sees
        // only the screen its own tap started; if nothing started it returns null and the next
        // line fails.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
