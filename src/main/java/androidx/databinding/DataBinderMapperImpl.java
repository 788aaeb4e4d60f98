package androidx.databinding;

import android.view.View;

/**
 * The app's data-binding mapper: builds the binding class of a layout around its inflated root.
 */
public final class DataBinderMapperImpl {
    private DataBinderMapperImpl() {
    }

    public static ViewDataBinding getDataBinder(View root, int layoutId) {
        switch (layoutId) {
            case com.wh.shandu.R.layout.activity_nmmenu_layout:
                return new binding.NMMenuBinding(root);
            case com.wh.shandu.R.layout.fragment_over_time_list:
                return new camera.capture.CalendarBinding(root);
            case com.wh.shandu.R.layout.activity_pic_tools_main:
                return new databinding.PicToolsMainBinding(root);
            case com.wh.shandu.R.layout.activity_picture_lowpoly:
                return new binding.ActivityPictureLowpolyBinding(root);
            default:
        }
        throw new IllegalArgumentException("No binding for layout " + root.getResources().getResourceName(layoutId));
    }
}
