/*
 * Closes the given PICColorActivity by calling finish on any click, regardless of which view was
 * clicked.
 */
package app.click;

import android.view.View;

import com.ralrobex.pic_toolslibrary.PICColorActivity;

public class FinishClickListener implements View.OnClickListener {
    public final PICColorActivity activity;

    public FinishClickListener(PICColorActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.finish();
    }
}
