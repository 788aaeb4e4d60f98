/*
 * Asks for picture-reading permissions and reports the outcome to a Callback. API 33 and later
 * need READ_MEDIA_IMAGES, while older versions need read and write external storage. When all are
 * already granted, onGranted runs at once. Otherwise a view-less RequestFragment is added, asks in
 * onStart, removes itself on the answer and calls onGranted or onDenied. The nested Companion and
 * PermissionRequest types only forward or extend Callback.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Asks for the storage (picture) permissions, then calls onGranted or onDenied.
 */
public final class PermissionHelper {
    /**
     * Shared instance; every method here is static and uses no instance state.
     */
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    public interface Callback {
        void onGranted();

        void onDenied();
    }

    public static final class Companion {
        public interface Callback extends PermissionHelper.Callback {
        }

        public interface PermissionCallback extends PermissionHelper.Callback {
        }

        public static void request(Activity activity, PermissionHelper.Callback callback) {
            requestPermission(activity, callback);
        }

        public static void requestPermission(Activity activity, PermissionHelper.Callback callback) {
            PermissionHelper.requestPermission(activity, callback);
        }
    }

    public static final class PermissionRequest {
        public interface Callback extends PermissionHelper.Callback {
        }
    }

    public static void checkPermissionAndPerformAction(Activity activity, Callback callback) {
        requestPermission(activity, callback);
    }

    public static void requestPermission(Activity activity, Callback callback) {
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Already granted: the callback runs synchronously and no fragment is added.
        if (granted(activity, permissions)) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        // commitAllowingStateLoss lets the request start even after the activity has saved its
        // state.
        activity.getFragmentManager().beginTransaction().add(fragment, "permission").commitAllowingStateLoss();
    }

    /**
     * All permissions must be granted; an empty array counts as granted.
     */
    static boolean granted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        /**
         * Set only by requestPermission and not saved with the fragment.
         */
        Callback callback;
        String[] permissions;

        @Override
        public void onStart() {
            super.onStart();
            // permissions is null after an answer, so a later onStart does not ask again.
            if (permissions != null) {
                requestPermissions(permissions, 7);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Grant state is checked again with checkSelfPermission instead of reading the results
            // array.
            if (granted(getActivity(), permissions)) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
            permissions = null;
        }
    }
}
