/*
 * Shows a settings screen whose switch mirrors a boolean stored under the key picToolsSetting in
 * the app's private SharedPreferences. The static PreferenceDelegate.preferences must be set
 * before the delegate is read, which onCreate does first. Each of the other rows gets its own
 * listener object, told apart by an index.
 */
package com.ralrobex.pic_toolslibrary;

import android.content.Context;
import android.os.Bundle;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrobex.pic_toolslibrary.utils.PreferenceDelegate;
import com.wh.shandu.R;

import app.click.PicToolsSettingClickListener;
import app.click.PicToolsSettingLinkListener;
import app.click.SwitchCheckedListener;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

/**
 * Tools settings: back, a stored switch, policy, user agreement, about and feedback entries.
 */
public class PicToolsSettingActivity extends AppCompatActivity {
    /**
     * Kotlin property metadata passed to the delegate's getValue, matching how a Kotlin delegated
     * property is read.
     */
    public static KProperty<?>[] delegatedProperties = new KProperty[]{
            new PropertyReference1Impl(PicToolsSettingActivity.class, "settingPreference", "getSettingPreference()Z", 0)};
    public final PreferenceDelegate<Boolean> settingPreference = new PreferenceDelegate<>("picToolsSetting", Boolean.FALSE);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_tools_setting);
        // Must come before getValue below, because the delegate reads through this static field.
        // The preferences file is named after the package.
        PreferenceDelegate.preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        Switch settingSwitch = findViewById(R.id.setting_switch);
        settingSwitch.setChecked(settingPreference.getValue(delegatedProperties[0]));
        // Attached after setChecked, so restoring the stored value does not fire the listener.
        settingSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this, 0));
        findViewById(R.id.setting_back).setOnClickListener(new PicToolsSettingClickListener(this, 0));
        findViewById(R.id.setting_policy).setOnClickListener(new PicToolsSettingClickListener(this, 1));
        findViewById(R.id.setting_agreement).setOnClickListener(new PicToolsSettingLinkListener(this, 0));
        findViewById(R.id.setting_about).setOnClickListener(new PicToolsSettingLinkListener(this, 1));
        findViewById(R.id.setting_feedback).setOnClickListener(new PicToolsSettingLinkListener(this, 2));
    }
}
