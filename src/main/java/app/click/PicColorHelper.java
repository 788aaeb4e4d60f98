/*
 * Extends BaseColorHelper and adds only a reference to the PICColorActivity it was created for.
 */
package app.click;

import com.ralrobex.pic_toolslibrary.PICColorActivity;
import com.ralrobex.pic_toolslibrary.utils.BaseColorHelper;

public class PicColorHelper extends BaseColorHelper {
    public final PICColorActivity activity;

    public PicColorHelper(PICColorActivity activity) {
        super();
        this.activity = activity;
    }
}
