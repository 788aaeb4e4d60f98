/*
 * Click handler for MenuFragment tool tiles. The action code fixed at construction chooses which
 * activity the fragment starts. Code 0 opens FirstEditPageActivity, 1 QRCodeActivity, 2
 * PicturePixelActivity, and any other value PCCompressActivity.
 */
package app.tools.menu;

import android.content.Intent;
import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;
import com.ralrobex.pic_toolslibrary.PCCompressActivity;
import com.ralrobex.pic_toolslibrary.PicturePixelActivity;
import com.ralrobex.smalltoolslibrary.QRCodeActivity;

public final class MenuToolClickListener implements View.OnClickListener {
    public final int action;
    public final MenuFragment fragment;

    public MenuToolClickListener(MenuFragment menuFragment, int action) {
        this.action = action;
        this.fragment = menuFragment;
    }

    @Override
    public final void onClick(View view) {
        MenuFragment menuFragment;
        // Each case calls requireActivity, which throws IllegalStateException if the click arrives
        // after the fragment has detached. An unknown code falls to the default branch and opens
        // PCCompressActivity rather than doing nothing.
        switch (this.action) {
            case 0: {
                menuFragment = this.fragment;
                MenuFragment instance = MenuFragment.instance;
                menuFragment.startActivity(new Intent(menuFragment.requireActivity(), FirstEditPageActivity.class));
                return;
            }
            case 1: {
                menuFragment = this.fragment;
                MenuFragment instance = MenuFragment.instance;
                menuFragment.startActivity(new Intent(menuFragment.requireActivity(), QRCodeActivity.class));
                return;
            }
            case 2: {
                menuFragment = this.fragment;
                MenuFragment instance = MenuFragment.instance;
                menuFragment.startActivity(new Intent(menuFragment.requireActivity(), PicturePixelActivity.class));
                return;
            }
            default: {
                menuFragment = this.fragment;
                MenuFragment instance = MenuFragment.instance;
                menuFragment.startActivity(new Intent(menuFragment.requireActivity(), PCCompressActivity.class));
                return;
            }
        }
    }
}
