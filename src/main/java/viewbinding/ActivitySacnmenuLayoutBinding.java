/*
 * Holds the root coordinator layout and three child views, so callers reach them without looking
 * them up.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ralterix.bc.accounts.ui.MyBottomNavView;

/** Binding of activity_sacnmenu_layout. */
public final class ActivitySacnmenuLayoutBinding {
    public final CoordinatorLayout rootView;
    public final ImageView fab;
    public final FrameLayout mainContentLayout;
    public final MyBottomNavView navView;

    public ActivitySacnmenuLayoutBinding(CoordinatorLayout rootView, ImageView fab, FrameLayout mainContentLayout, MyBottomNavView navView) {
        this.rootView = rootView;
        this.fab = fab;
        this.mainContentLayout = mainContentLayout;
        this.navView = navView;
    }
}
