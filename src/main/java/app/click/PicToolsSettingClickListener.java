/*
 * Handles two taps on the settings screen: kind 0 closes the screen, and any other kind opens the
 * policy screen with its title taken from the private_url string resource.
 */
package app.click;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralrobex.pic_toolslibrary.PicToolsSettingActivity;
import com.ralrobex.pic_toolslibrary.PolicyToolsActivity;
import com.wh.shandu.R;


public final class PicToolsSettingClickListener implements View.OnClickListener {
    public final int kind;
    public final PicToolsSettingActivity activity;

    public PicToolsSettingClickListener(PicToolsSettingActivity picToolsSettingActivity, int i) {
        this.kind = i;
        this.activity = picToolsSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            Activity activity = this.activity;
            activity.finish();
        } else {
            Activity activity = this.activity;
            Intent intent = new Intent(activity, PolicyToolsActivity.class);
            intent.putExtra("TITLE", activity.getString(R.string.private_url));
            // CONTENT is passed empty, so from this listener the policy screen gets only a title.
            intent.putExtra("CONTENT", "");
            activity.startActivity(intent);
        }
    }
}
