/*
 * Opens one of three screens from the settings screen, chosen by kind: 0 the policy screen titled
 * from the user_url string, 1 the about screen, and any other value the feedback screen. The
 * stored activity is both the launch context and the source of the title string.
 */
package app.click;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralrobex.pic_toolslibrary.AboutToolActivity;
import com.ralrobex.pic_toolslibrary.PicFeedBackActivity;
import com.ralrobex.pic_toolslibrary.PicToolsSettingActivity;
import com.ralrobex.pic_toolslibrary.PolicyToolsActivity;
import com.wh.shandu.R;


public final class PicToolsSettingLinkListener implements View.OnClickListener {
    public final int kind;
    public final PicToolsSettingActivity activity;

    public PicToolsSettingLinkListener(PicToolsSettingActivity picToolsSettingActivity, int i) {
        this.kind = i;
        this.activity = picToolsSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            Activity activity = this.activity;
            Intent intent = new Intent(activity, PolicyToolsActivity.class);
            intent.putExtra("TITLE", activity.getString(R.string.user_url));
            // An empty CONTENT extra, the same as the policy branch of
            // PicToolsSettingClickListener.
            intent.putExtra("CONTENT", "");
            activity.startActivity(intent);
        } else if (i == 1) {
            Activity activity = this.activity;
            activity.startActivity(new Intent(activity, AboutToolActivity.class));
        } else {
            Activity activity = this.activity;
            activity.startActivity(new Intent(activity, PicFeedBackActivity.class));
        }
    }
}
