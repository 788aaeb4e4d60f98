/*
 * Click handler for NMMenuActivity that picks a target by action code. Code 0 opens
 * SettingActivity, 1 starts the camera screen with 4, and any other value starts it with 3. The
 * activity itself is the launch context.
 */
package app.tools.menu;

import android.content.Intent;
import android.view.View;

import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity;
import com.ralterix.bc.accounts.ui.NMMenuActivity;
import com.ralterix.bc.accounts.ui.SettingActivity;

public final class MenuActionClickListener implements View.OnClickListener {
    public final int action;
    public final NMMenuActivity activity;

    public MenuActionClickListener(NMMenuActivity nMMenuActivity, int action) {
        this.action = action;
        this.activity = nMMenuActivity;
    }

    @Override
    public final void onClick(View view) {
        NMMenuActivity nMMenuActivity;
        // The action code never changes after construction, so each view that needs a different
        // target gets its own listener instance. Values outside 0 and 1 all take the default
        // branch.
        switch (this.action) {
            case 0: {
                nMMenuActivity = this.activity;
                int defaultValue = NMMenuActivity.DEFAULT_VALUE;
                nMMenuActivity.startActivity(new Intent(nMMenuActivity, SettingActivity.class));
                return;
            }
            case 1: {
                nMMenuActivity = this.activity;
                int defaultValue = NMMenuActivity.DEFAULT_VALUE;
                NewCameraMagnifygActivity.Companion.start(nMMenuActivity, 4);
                return;
            }
            default: {
                nMMenuActivity = this.activity;
                int defaultValue = NMMenuActivity.DEFAULT_VALUE;
                NewCameraMagnifygActivity.Companion.start(nMMenuActivity, 3);
                return;
            }
        }
    }
}
