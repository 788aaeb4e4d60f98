/*
 * Opens a screen from the picture tools main menu chosen by type code. Code 0 starts
 * PicToolsSettingActivity, 1 opens the system display settings through an implicit intent action,
 * and every other code starts PICColorActivity. Each click launches from the stored
 * PicToolsMainActivity, whatever view was clicked.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.ralrobex.pic_toolslibrary.PICColorActivity;
import com.ralrobex.pic_toolslibrary.PicToolsMainActivity;
import com.ralrobex.pic_toolslibrary.PicToolsSettingActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int type;
    public final PicToolsMainActivity activity;

    public MainMenuClickListener(PicToolsMainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                activity.startActivity(new Intent(activity, PicToolsSettingActivity.class));
                return;
            case 1:
                activity.startActivity(new Intent("android.settings.DISPLAY_SETTINGS"));
                return;
            default:
                activity.startActivity(new Intent(activity, PICColorActivity.class));
                return;
        }
    }
}
