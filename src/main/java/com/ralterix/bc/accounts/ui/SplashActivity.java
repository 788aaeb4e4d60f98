/*
 * Decides at launch whether to ask for agreement. A false or missing "isAgressment" flag shows an
 * AgreementDialog, and an AgreementDialogListener handles the user's choice. A true flag skips the
 * dialog and opens the main screen through AgreementDialogListener.openMain.
 */
package com.ralterix.bc.accounts.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.wh.shandu.R;

import app.tools.menu.AgreementDialogListener;

import dialog.AgreementDialog;

import preference.PreferenceHelper;

import kotlin.jvm.internal.Intrinsics;

public class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_splash);
        PreferenceHelper instance = PreferenceHelper.getInstance(this);
        // 从SharedPreferences中获取名为"isAgressment"的boolean值，默认值为false
        boolean preferencesBoolean = instance.getAppPreferences().preferences.getBoolean("isAgressment", false);
        if (!preferencesBoolean) {
            // The dialog is shown first and gets its listener on the next lines, so the listener
            // must be in place before the user can respond.
            AgreementDialog agreementDialog = new AgreementDialog(this, R.style.dialog);
            agreementDialog.show();
            // 设置协议对话框的监听器
            agreementDialog.listener = new AgreementDialogListener(this);
        } else {
            // 如果协议已经同意过，获取splash_ad_view视图
            FrameLayout mView = findViewById(R.id.splash_ad_view);
            // When the agreement was accepted, the ad view is looked up and null-checked, then the
            // main screen opens as it does on agreeing.
            Intrinsics.checkNotNullParameter(mView, "mView");
            AgreementDialogListener.openMain(this);
        }
    }
}
