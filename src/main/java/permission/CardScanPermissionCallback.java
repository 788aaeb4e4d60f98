package permission;

import android.Manifest;

import com.ralrobex.scanlibrary.camera.CardScanActivity;

/**
 * Permission dialog confirmed: ask for the storage permission the card scan needs.
 */
public final class CardScanPermissionCallback {
    private final CardScanActivity activity;

    public CardScanPermissionCallback(CardScanActivity activity) {
        this.activity = activity;
    }

    public void onConfirm() {
        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
    }
}
