// Stand-in for AndroidX ViewBinding's ViewBindings: finds a view below a root by id.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    private ViewBindings() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        // Unlike AndroidX, this may return rootView itself.
        return rootView.findViewById(id);
    }
}
