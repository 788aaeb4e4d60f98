/*
 * Hosts a bottom navigation bar that swaps three fragments inside main_content_layout, plus a
 * floating button that starts a scan. The scan's outcome comes back through onActivityResult.
 * onCreate builds the binding by hand and checks each required view in turn; only after all of
 * them are found does it set the content, attach listeners and show the first tab's fragment. Both
 * tab selection and startup go through showFragment. It keeps the fragments list so each fragment
 * is added once and afterwards is only hidden and shown.
 */
package com.ralterix.bc.accounts.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.tools.menu.MenuFragment
import menu.TuWenBianJiFragment
import scan.ScanOptionsBuilder
import scan.ScanResult
import com.ralrobex.pic_toolslibrary.utils.DialogUtils
import com.google.android.material.navigation.NavigationBarView
import com.wh.shandu.R
import statusbar.SdkConfig
import viewbinding.ActivitySacnmenuLayoutBinding
import setting.SettingFragment

class ScanMenuActivity : AppCompatActivity(), NavigationBarView.OnItemSelectedListener {
    var binding: ActivitySacnmenuLayoutBinding? = null
    /**
     * Holds every fragment added to main_content_layout, in order of first display. showFragment
     * recreates the list if it is null.
     */
    var fragments: ArrayList<Fragment>? = arrayListOf()

    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        // Each tab reuses the object in its fragment class's static instance and creates it on
        // first use, so returning to a tab shows the same fragment again. An unknown item id
        // returns true without changing the displayed fragment.
        val fragment = when (item.itemId) {
            R.id.navigation_tab_1 -> {
                if (MenuFragment.instance == null) {
                    MenuFragment.instance = MenuFragment()
                }
                MenuFragment.instance!!
            }
            R.id.navigation_tab_2 -> {
                if (TuWenBianJiFragment.instance == null) {
                    TuWenBianJiFragment.instance = TuWenBianJiFragment()
                }
                TuWenBianJiFragment.instance as TuWenBianJiFragment
            }
            R.id.navigation_tab_3 -> {
                if (SettingFragment.instance == null) {
                    SettingFragment.instance = SettingFragment()
                }
                SettingFragment.instance as SettingFragment
            }
            else -> return true
        }
        showFragment(fragment)
        // Returning true lets the navigation bar mark the tapped item as selected.
        return true
    }

    /**
     * Each fragment added so far is hidden in its own transaction before the requested one is
     * shown.
     */
    fun showFragment(fragment: Fragment) {
        // The fragment about to be shown is hidden here too if it was added before. The show
        // transaction below is committed after these hides, so it ends up visible.
        fragments?.forEach {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.hide(it)
            transaction.commit()
        }
        if (fragments == null) {
            fragments = arrayListOf()
        }
        val transaction = supportFragmentManager.beginTransaction()
        when {
            // A fragment is added to main_content_layout and recorded only on its first display.
            // Entries stay added (only hidden above), so later calls for it take the show branch
            // and it shows again.
            fragments!!.contains(fragment) -> {
                transaction.show(fragment)
            }
            else -> {
                transaction.add(R.id.main_content_layout, fragment)
                fragments!!.add(fragment)
            }
        }
        transaction.commit()
    }

    /**
     * A parsed result with a non-empty message is shown in a dialog titled with tips_txt. A null
     * result or an empty message shows nothing.
     */
    override fun onActivityResult(requestCode : Int, resultCode : Int, intent : Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val scanResult: ScanResult? =
            ScanOptionsBuilder.parseResult(requestCode, resultCode, intent)
        if (scanResult != null && !TextUtils.isEmpty(scanResult.message)) {
            val contents: String = scanResult.message
            DialogUtils.showDialog(this@ScanMenuActivity, getString(R.string.tips_txt), contents)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SdkConfig settings are enabled and committed before the layout is inflated.
        val config: SdkConfig =
            SdkConfig.getInstance(this)
        config.settings.isEnabled = true
        config.commit()
        // The layout is inflated without a parent, and its root must be a CoordinatorLayout for
        // the cast when the binding is built.
        val rootView: View =
            (this.layoutInflater.inflate(R.layout.activity_sacnmenu_layout, null, false))
        // id always holds the view being looked up next, so the exception names the one that is
        // missing. For example, if fab and main_content_layout are found but nav_view is not, id
        // ends as R.id.nav_view.
        var id: Int = R.id.fab_add_scan
        val fab: ImageView? = rootView.findViewById<ImageView>(R.id.fab_add_scan)
        if (fab != null) {
            id = R.id.main_content_layout
            val mainContentLayout: FrameLayout? =
                rootView.findViewById<FrameLayout>(R.id.main_content_layout)
            if (mainContentLayout != null) {
                id = R.id.nav_view
                val navView: MyBottomNavView? = rootView.findViewById<MyBottomNavView>(R.id.nav_view)
                if (navView != null) {
                    val result = ActivitySacnmenuLayoutBinding(
                        rootView as CoordinatorLayout,
                        fab,
                        mainContentLayout,
                        navView
                    )
                    this.binding = result
                    setContentView(rootView)
                    /**
                     * 底部tab
                     */
                    binding!!.navView.setOnItemSelectedListener(this)
                    // A null tint list draws the item icons in their own colours instead of a
                    // shared tint.
                    binding!!.navView.itemIconTintList = null;
                    //悬浮按钮
                    binding!!.fab.setOnClickListener {
                        ScanHelper.startScan(this)
                    }

                    if (MenuFragment.instance == null) {
                        MenuFragment.instance = MenuFragment()
                    }
                    // The first tab's fragment is shown directly through showFragment, the same
                    // path used when tab 1 is selected.
                    showFragment(MenuFragment.instance!!)


                    // Returning here skips the throw below, which is reached only when one of the
                    // three required views is missing.
                    return
                }
            }
        }
        val resourceName: String = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }


}
