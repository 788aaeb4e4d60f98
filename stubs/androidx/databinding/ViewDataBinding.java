// Stand-in for AndroidX Data Binding's ViewDataBinding: inflates a layout and hands the root to
// the app's mapper (DataBinderMapperImpl), which builds the layout's binding. f is the root view.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    public final View f;

    protected ViewDataBinding(View root) {
        this.f = root;
    }

    public View getRoot() {
        return f;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T z(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent component) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) DataBinderMapperImpl.getDataBinder(root, layoutId);
    }

    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object component) {
        return z(inflater, layoutId, parent, attachToParent, null);
    }
}
