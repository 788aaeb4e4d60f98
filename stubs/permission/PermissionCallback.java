// Stand-in for PermissionX's RequestCallback: all granted, the granted and the denied permissions.
package permission;

import java.util.List;

public interface PermissionCallback {
    void onPermissionResult(boolean allGranted, List<?> grantedList, List<?> deniedList);
}
