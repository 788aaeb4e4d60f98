/*
 * Confirm handler of a permission dialog. It asks the card-scan activity for storage read access.
 */
package permission;

import android.Manifest;

import com.ralrobex.scanlibrary.camera.CardScanActivity;

import dialogs.PermissionDialog;

/**
 * Permission dialog confirmed: ask for the storage permission the card scan needs.
 */
public final class CardScanPermissionCallback implements PermissionDialog.OnConfirmListener {
    private final CardScanActivity activity;

    public CardScanPermissionCallback(CardScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Request code 2 is what the activity's onRequestPermissionsResult receives, so the two
        // must match.
        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
    }
}
