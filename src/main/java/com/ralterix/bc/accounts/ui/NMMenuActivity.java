/*
 * Builds a six-button menu. It first disables SdkConfig and puts this app's private
 * SharedPreferences, named after the package, into the static AppPreferences.preferences so that
 * other code can read it. It then inflates the layout through data binding and wires the buttons.
 * They alternate between MenuActionClickListener and MenuCameraClickListener, and each pair shares
 * an index from 0 to 2.
 */
package com.ralterix.bc.accounts.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.wh.shandu.R;

import app.tools.menu.MenuActionClickListener;
import app.tools.menu.MenuCameraClickListener;

import statusbar.SdkConfig;

import app.prefs.AppPreferences;

import binding.NMMenuBinding;

import kotlin.jvm.internal.Intrinsics;

public final class NMMenuActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public NMMenuBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkConfig sdkConfig = SdkConfig.getInstance(this);
        sdkConfig.setEnabled(false);
        final SharedPreferences sharedPreferences = this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
        // This assignment happens before any listener is attached, so click handlers run after the
        // static preferences are set.
        AppPreferences.preferences=sharedPreferences;
        final LayoutInflater inflater = this.getLayoutInflater();
        // Inflated with no parent and without attaching; setContentView then installs the root
        // view.
        binding = ViewDataBinding.inflateInternal(inflater, R.layout.activity_nmmenu_layout, null, false, null);
        Intrinsics.checkNotNull(binding);
        setContentView(binding.getRoot());
        Intrinsics.checkNotNull(binding);
        // The first, third and fifth buttons use MenuActionClickListener with 0, 1 and 2. The
        // second, fourth and sixth use MenuCameraClickListener with the same indices.
        binding.firstButton.setOnClickListener(new MenuActionClickListener(this, 0));
        Intrinsics.checkNotNull(binding);
        binding.secondButton.setOnClickListener(new MenuCameraClickListener(this, 0));
        Intrinsics.checkNotNull(binding);
        binding.thirdButton.setOnClickListener(new MenuActionClickListener(this, 1));
        Intrinsics.checkNotNull(binding);
        binding.fourthButton.setOnClickListener(new MenuCameraClickListener(this, 1));
        Intrinsics.checkNotNull(binding);
        binding.fifthButton.setOnClickListener(new MenuActionClickListener(this, 2));
        Intrinsics.checkNotNull(binding);
        binding.sixthButton.setOnClickListener(new MenuCameraClickListener(this, 2));
    }
}
