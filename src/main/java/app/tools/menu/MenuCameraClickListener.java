/*
 * Same dispatch shape as MenuActionClickListener, but every case starts the camera screen from
 * NMMenuActivity with a different code. Action 0 passes 11, 1 passes 1, and any other value passes
 * 15.
 */
package app.tools.menu;

import android.view.View;

import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity;
import com.ralterix.bc.accounts.ui.NMMenuActivity;

public final class MenuCameraClickListener implements View.OnClickListener {
    public final int action;
    public final NMMenuActivity activity;

    public MenuCameraClickListener(NMMenuActivity nMMenuActivity, int action) {
        this.action = action;
        this.activity = nMMenuActivity;
    }

    @Override
    public final void onClick(View view) {
        NMMenuActivity nMMenuActivity;
        // An out-of-range action still launches the camera, using 15 from the default branch.
        switch (this.action) {
            case 0: {
                nMMenuActivity = this.activity;
                int defaultValue = NMMenuActivity.DEFAULT_VALUE;
                NewCameraMagnifygActivity.Companion.start(nMMenuActivity, 11);
                return;
            }
            case 1: {
                nMMenuActivity = this.activity;
                int defaultValue = NMMenuActivity.DEFAULT_VALUE;
                NewCameraMagnifygActivity.Companion.start(nMMenuActivity, 1);
                return;
            }
            default: {
                nMMenuActivity = this.activity;
                int defaultValue = NMMenuActivity.DEFAULT_VALUE;
                NewCameraMagnifygActivity.Companion.start(nMMenuActivity, 15);
                return;
            }
        }
    }
}
