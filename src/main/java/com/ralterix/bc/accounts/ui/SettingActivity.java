/*
 * Hosts the settings screen by adding a SettingFragment to setting_layout when the activity is
 * created.
 */
package com.ralterix.bc.accounts.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wh.shandu.R;

import setting.SettingFragment;

/**
 * 应用设置页面
 */
public class SettingActivity extends AppCompatActivity {
    /**
     * Suppresses the lint warning about view IDs that are not found in the inflated layout.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_setting);
        SettingFragment settingFragment = new SettingFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.setting_layout, settingFragment);
        transaction.commit();
    }
}
