/*
 * Dialog whose only content is an indeterminate ProgressBar.
 */
package o4;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A spinner shown while a request runs.
 */
public final class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
        // Back presses and outside touches cannot close it, so the code that shows it must also
        // dismiss it.
        setCancelable(false);
    }
}
