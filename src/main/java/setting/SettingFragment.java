/*
 * Fragment that loads the stored switch state from the package-named preferences file, then
 * attaches a listener. The file is the same one PreferenceHelper opens.
 */
package setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.wh.shandu.R;

import app.click.SwitchCheckedListener;

/** The settings page: one switch stored as "isSetting". */
public class SettingFragment extends Fragment {
    public static SettingFragment instance;
    public SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_setting, container, false);
        preferences = requireActivity().getSharedPreferences(requireActivity().getPackageName(), Context.MODE_PRIVATE);
        Switch settingSwitch = root.findViewById(R.id.setting_switch);
        // A key never written reads as false, so the switch starts off.
        settingSwitch.setChecked(preferences.getBoolean("isSetting", false));
        // Attached after setChecked, so restoring the saved state does not fire the listener.
        settingSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this, 1));
        return root;
    }
}
