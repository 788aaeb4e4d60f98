/*
 * Main menu for the picture tools. It shares the app's private preferences through
 * PreferenceDelegate, inflates a data-bound layout and gives six entries click listeners. When a
 * scan returns a message, it shows that text in a tip dialog. Entries come in pairs, so each index
 * 0, 1 and 2 goes to one MainMenuClickListener and one PicToolsMainClickListener.
 */
package com.ralrobex.pic_toolslibrary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.ralrobex.pic_toolslibrary.utils.DensityUtils;
import com.ralrobex.pic_toolslibrary.utils.PreferenceDelegate;
import com.wh.shandu.R;

import app.click.MainMenuClickListener;
import app.click.PicToolsMainClickListener;

import databinding.PicToolsMainBinding;

import scan.ScanOptionsBuilder;
import scan.ScanResult;

public final class PicToolsMainActivity extends AppCompatActivity {
    public static final int defaultFlag = 0;
    public PicToolsMainBinding binding;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result or an empty message shows nothing.
        ScanResult scanResult = ScanOptionsBuilder.parseResult(requestCode, resultCode, data);
        if (null != scanResult && !TextUtils.isEmpty(scanResult.message)) {
            String content = scanResult.message;
            DensityUtils.showTipDialog(this, getString(R.string.tips_txt), content);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences preferences = this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // Stored in a static field before the layout and listeners are set up, so code reached
        // from the entries can read it.
        PreferenceDelegate.preferences = preferences;


        binding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.activity_pic_tools_main, null, false);

        setContentView(binding != null ? binding.getRoot() : null);
        binding.fifthEntry.setOnClickListener(new MainMenuClickListener(this, 0));
        binding.sixthEntry.setOnClickListener(new PicToolsMainClickListener(this, 0));
        binding.firstEntry.setOnClickListener(new MainMenuClickListener(this, 1));
        binding.secondEntry.setOnClickListener(new PicToolsMainClickListener(this, 1));

        binding.thirdEntry.setOnClickListener(new MainMenuClickListener(this, 2));
        binding.fourthEntry.setOnClickListener(new PicToolsMainClickListener(this, 2));
    }


}
