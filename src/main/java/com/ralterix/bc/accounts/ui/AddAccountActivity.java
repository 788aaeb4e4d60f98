package com.ralterix.bc.accounts.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.a_2;
import androidx.lifecycle.ViewModelProvider;

import viewmodel.AccountViewModel;
import app.tools.menu.AddAccountFragment;

import com.wh.shandu.R;

import runtime.KotlinIntrinsics;

public final class AddAccountActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account);
        // A missing "viewType" extra counts as 0.
        int type = getIntent().getIntExtra("viewType", 0);
        // Scoped to this activity, so AddAccountFragment shares the view type when it uses the
        // activity as owner.
        AccountViewModel accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        KotlinIntrinsics.checkNotNull(accountViewModel);
        // Type 0 maps to 1 and every other value maps to 2.
        if (type == 0) {
            accountViewModel.getViewType().j(1);
        } else {

            accountViewModel.getViewType().j(2);
        }

        FragmentManager m = getSupportFragmentManager();
        FragmentTransaction tr = new a_2(m);
        tr.b(R.id.add_account_layout, new AddAccountFragment()); // 添加 AddAccountFragment
        tr.d();
    }
}
