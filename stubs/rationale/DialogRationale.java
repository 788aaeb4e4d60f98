// Stand-in for PermissionX's ExplainReasonCallback.
package rationale;

import java.util.List;

import explain.PermissionDialog;

public interface DialogRationale {
    /**
     * A raw List here; PermissionX passes a list of permission name strings.
     */
    void showRationale(PermissionDialog permissionDialog, List list);
}
