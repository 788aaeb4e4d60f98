/*
 * Holds one loading dialog in a static field so that any screen can reach the same instance.
 */
package app.tools;

import android.app.Dialog;

public final class LoadingDialogHolder {
    public static Dialog loadingDialog;
}
