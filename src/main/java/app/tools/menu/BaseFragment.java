package app.tools.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * initViewModel always runs in onCreateView before any initViews call. initViews runs in
 * onCreateView when pendingLoad is already set, or in onResume() when the view was created first.
 */
public abstract class BaseFragment extends Fragment {

    public View rootView;

    /**
     * 页面视图是否创建完成
     */
    public boolean viewCreated = false;

    /**
     * 加载开关，如果用户不进入页面（视图创建也会执行）或者不手动调用，就不会执行initViews
     */
    public boolean pendingLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If createContentView returns null, getLayoutRes() is inflated into container without
        // attaching.
        rootView = createContentView();
        if(rootView == null){
            rootView = inflater.inflate(getLayoutRes(),container,false);
        }
        initViewModel();
        viewCreated = true;
        //如果用户已经进入了fragment，那么就立即做初始化
        if(pendingLoad){
            initViews();
            pendingLoad = false;
            // Both flags are cleared, so initViews does not run again until they are set anew.
            viewCreated = false;
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        pendingLoad = true;
        //视图已创建则立即初始化
        if(viewCreated){
            initViews();
            pendingLoad = false;
            viewCreated = false;
        }
    }


    /**
     * 初始化ViewModel
     */
    public abstract void initViewModel();

    /**
     * 初始化页面及注册
     */
    public abstract void initViews();

    /**
     * 返回页面化布局文件
     */
    public abstract int getLayoutRes();

    public View createContentView(){
        return null;
    }

}
