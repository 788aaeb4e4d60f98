/*
 * Sets up the account home screen: it turns off swiping on the ViewPager2, creates the
 * activity-scoped AccountViewModel, and adds a CalendarFragment into home_layout.
 */
package com.ralterix.bc.accounts.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import viewmodel.AccountViewModel;
import ui.calendar.CalendarFragment;

import com.wh.shandu.R;

public class AccountMainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceVfState) {
        super.onCreate(savedInstanceVfState);
        setContentView(R.layout.account_main_layout);
        ViewPager2 viewPager = findViewById(R.id.view_page);
        viewPager.setUserInputEnabled(false); // 禁用用户输入
        // Requesting the view model here creates the instance scoped to this activity, which
        // fragments hosted by it can share.
        AccountViewModel accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.home_layout, new CalendarFragment()); // 默认显示 CalendarFragment
        transaction.commit(); // 提交事务
    }
}
