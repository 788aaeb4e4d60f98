// Stand-in for PermissionX's PermissionMediator: z(...) starts a request for the given permissions.
package p1;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

public class e_2 {
    private final FragmentActivity activity;

    public e_2(FragmentActivity activity) {
        this.activity = activity;
    }

    public c9.r_2 z(String... permissions) {
        return new c9.r_2(activity, Arrays.asList(permissions));
    }
}
