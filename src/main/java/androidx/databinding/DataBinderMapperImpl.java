package androidx.databinding;

import android.view.View;

/**
 * The app's data-binding mapper: builds the binding class of a layout around its inflated root.
 */
public final class DataBinderMapperImpl {
    private DataBinderMapperImpl() {
    }

    public static ViewDataBinding getDataBinder(View root, int layoutId) {
        throw new IllegalArgumentException("No binding for layout " + root.getResources().getResourceName(layoutId));
    }
}
