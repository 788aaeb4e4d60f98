// Stand-in for PermissionX's entry object.
package launcher;

public final class PermissionLauncher {
    public static final PermissionLauncher INSTANCE = new PermissionLauncher();
}
