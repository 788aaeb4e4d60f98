// Stand-in for the status-bar library's compat hook (nothing to prepare here).
package compat;

public final class SystemBarCompat {
    public static void prepare() {
    }
}
