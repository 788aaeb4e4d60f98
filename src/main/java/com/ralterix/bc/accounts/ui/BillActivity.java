/*
 * Shows a BillChartFragment inside bill_layout and does nothing else.
 */
package com.ralterix.bc.accounts.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.tools.menu.BillChartFragment;

import com.wh.shandu.R;

public final class BillActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_layout);
        FragmentManager m = getSupportFragmentManager();
        FragmentTransaction tr = m.beginTransaction();
        // The fragment is added, not replaced, into the container.
        tr.add(R.id.bill_layout, new BillChartFragment()); // 添加 BillChartFragment
        tr.commit();
    }
}
