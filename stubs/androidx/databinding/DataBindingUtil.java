// Stand-in for AndroidX Data Binding's DataBindingUtil; a() is the default component (none).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class DataBindingUtil {
    private DataBindingUtil() {
    }

    public static DataBindingComponent a;

    public static DataBindingComponent a() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return ViewDataBinding.z(inflater, layoutId, parent, attachToParent, null);
    }
}
