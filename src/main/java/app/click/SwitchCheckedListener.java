/*
 * Saves a switch's new checked state and confirms it with a short toast. For kind 0 the value goes
 * into the settings activity's delegated preference property, and for any other kind it is written
 * under the key isSetting in the fragment's SharedPreferences.
 */
package app.click;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.ralrobex.pic_toolslibrary.PicToolsSettingActivity;

import setting.SettingFragment;

/**
 * target must be a PicToolsSettingActivity when kind is 0 and a SettingFragment otherwise. A
 * mismatched pair throws ClassCastException at the cast.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public SwitchCheckedListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int i = this.kind;
        if (i == 0) {
            PicToolsSettingActivity picToolsSettingActivity = (PicToolsSettingActivity) this.target;
            picToolsSettingActivity.settingPreference.setValue(PicToolsSettingActivity.delegatedProperties[0], checked);
            Toast.makeText(picToolsSettingActivity, "修改成功", Toast.LENGTH_SHORT).show();
        } else {
            SettingFragment settingsFragment = (SettingFragment) this.target;
            SharedPreferences sharedPreferences = settingsFragment.preferences;
            // Each step is null-checked, so a null preferences object skips the write silently,
            // yet the success toast below still shows.
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null) {
                    SharedPreferences.Editor updated = editor.putBoolean("isSetting", checked);
                    if (updated != null) {
                        // commit writes synchronously on the calling thread, and its boolean
                        // result is ignored, so a failed write is not reported.
                        updated.commit();
                    }
                }
            }
            Toast.makeText(settingsFragment.getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
        }
    }
}
