// Stand-in for PermissionX's ForwardToSettingsCallback.
package rationale;

import java.util.List;

import forward.SettingsDialog;

public interface SettingsRationale {
    /**
     * A raw List here; PermissionX passes a list of permission name strings.
     */
    void showSettingsRationale(SettingsDialog settingsDialog, List list);
}
