/*
 * Sets the AccountViewModel's view type from the "viewType" intent extra, then adds an
 * AddAccountFragment to add_account_layout.
 */
package com.ralterix.bc.accounts.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import viewmodel.AccountViewModel;
import app.tools.menu.AddAccountFragment;

import com.wh.shandu.R;

import kotlin.jvm.internal.Intrinsics;

public final class AddAccountActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account);
        // A missing extra reads as 0.
        int type = getIntent().getIntExtra("viewType", 0);
        AccountViewModel accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        Intrinsics.checkNotNull(accountViewModel);
        // An extra of 0 maps to view type 1, and any other value maps to 2. postValue delivers the
        // value later on the main thread, not at once.
        if (type == 0) {
            accountViewModel.getViewType().postValue(1);
        } else {

            accountViewModel.getViewType().postValue(2);
        }

        FragmentManager m = getSupportFragmentManager();
        FragmentTransaction tr = m.beginTransaction();
        tr.add(R.id.add_account_layout, new AddAccountFragment()); // 添加 AddAccountFragment
        tr.commit();
    }
}
