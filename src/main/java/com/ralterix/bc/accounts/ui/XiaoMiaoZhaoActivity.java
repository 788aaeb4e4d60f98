/*
 * Only shows the fragment_xiaomiaozhao layout; it has no logic of its own.
 */
package com.ralterix.bc.accounts.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.wh.shandu.R;

public final class XiaoMiaoZhaoActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_xiaomiaozhao);
    }
}
