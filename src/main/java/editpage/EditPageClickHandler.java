/*
 * Click listener that gates an action on the read and write storage permissions. onClick calls
 * check with request code 7, and if all are granted it passes true and the lists to an EventRouter
 * built with this listener and 0 at once. Otherwise the system's answer arrives later through the
 * activity's permission callback under that code. check and split are static so EditLauncher can
 * reuse them with its own code.
 */
package editpage;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.EventRouter;

/**
 * The photo tab of the edit page: asks for storage, then EventRouter.c switches to photo mode.
 */
public final class EditPageClickHandler implements View.OnClickListener {
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public final FirstEditPageActivity activity;

    public EditPageClickHandler(FirstEditPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        if (check(activity, 7, granted, denied)) {
            new EventRouter(this, 0).onResult(true, granted, denied);
        }
    }

    /**
     * Fills granted and denied in PERMISSIONS order and returns true only if nothing was denied;
     * callers pass fresh empty lists, since split appends and never clears.
     */
    public static boolean check(Activity activity, int code, List<String> granted, List<String> denied) {
        int[] results = new int[PERMISSIONS.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = activity.checkSelfPermission(PERMISSIONS[i]);
        }
        if (split(PERMISSIONS, results, granted, denied)) {
            return true;
        }
        activity.requestPermissions(PERMISSIONS, code);
        // Returns false right after asking, so the caller does not go on during this click.
        return false;
    }

    /**
     * Sorts each permission into a list by its matching result: results GRANTED then DENIED give
     * granted [READ], denied [WRITE] and false. With empty arrays, the result depends only on
     * whether denied was already empty.
     */
    public static boolean split(String[] permissions, int[] results, List<String> granted, List<String> denied) {
        for (int i = 0; i < permissions.length; i++) {
            (results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        return denied.isEmpty();
    }
}
