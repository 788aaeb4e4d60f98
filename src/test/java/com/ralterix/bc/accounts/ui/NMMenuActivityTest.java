/*
 * Tests that the menu buttons open settings and the camera in the right modes, and that the
 * settings switch saves its state. `tap` clicks a button and returns the intent it started, which
 * is then inspected or used to build the next screen.
 */
package com.ralterix.bc.accounts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.wh.shandu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NMMenuActivityTest {
    @Test
    public void buttonsOpenSettingsAndTheCameraModes() {
        NMMenuActivity menu = Robolectric.setupActivity(NMMenuActivity.class);
        assertEquals(SettingActivity.class.getName(), tap(menu, R.id.first_button).getComponent().getClassName());
        int[] buttons = {R.id.second_button, R.id.third_button, R.id.fourth_button, R.id.fifth_button, R.id.sixth_button};
        // Paired with `buttons` by index. 0 is the default when the extra is missing, and 0 is not
        // among these modes, so a missing extra fails.
        int[] modes = {11, 4, 1, 3, 15};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(modes[i], tap(menu, buttons[i]).getIntExtra("mode", 0));
        }
    }

    @Test
    public void settingsSwitchStoresItsStateAndSaysSo() {
        NMMenuActivity menu = Robolectric.setupActivity(NMMenuActivity.class);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, tap(menu, R.id.first_button)).setup().get();
        settings.findViewById(R.id.setting_switch).performClick();
        ShadowLooper.idleMainLooper();
        // The state is saved under "isSetting" in the preferences file named after the package,
        // and a toast confirms the change.
        assertTrue(settings.getSharedPreferences(settings.getPackageName(), 0).getBoolean("isSetting", false));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    private static Intent tap(NMMenuActivity menu, int id) {
        menu.findViewById(id).performClick();
        // Returns null if the click started nothing, so a later getComponent call fails with an
        // exception.
        return shadowOf(menu).getNextStartedActivity();
    }
}
