/*
 * Bottom navigation bar that fills itself from R.menu.bottom_nav_menu in its constructor, so every
 * instance, including ones inflated from layout XML, starts with those items.
 */
package com.ralterix.bc.accounts.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.navigation.NavigationBarView;
import com.wh.shandu.R;

/** The main screen's bottom bar with its three tabs. */
public class MyBottomNavView extends NavigationBarView {
    public MyBottomNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateMenu(R.menu.bottom_nav_menu);
    }
}
