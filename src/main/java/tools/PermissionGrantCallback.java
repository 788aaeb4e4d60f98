/*
 * Handles a yes to the avatar maker's storage question. It records the yes under
 * "isFirstWritePremiss", then calls the image callback.
 */
package tools;

import com.ralrobex.smalltoolslibrary.AvatarMakeActivity;

import preference.PreferenceHelper;

/**
 * The avatar maker's storage question answered yes: remembered, then the picker opens.
 */
public final class PermissionGrantCallback implements ChoiceDialog.OnConfirmListener {
    public final AvatarMakeActivity activity;
    public final AvatarMakeActivity.ImgCallback callback;

    public PermissionGrantCallback(AvatarMakeActivity activity, AvatarMakeActivity.ImgCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // apply writes in the background, so onGranted may run before the flag is on disk;
        // building the helper also resets AppPreferences' static field.
        PreferenceHelper.getInstance(activity).preferences.edit().putBoolean("isFirstWritePremiss", true).apply();
        callback.onGranted();
    }
}
