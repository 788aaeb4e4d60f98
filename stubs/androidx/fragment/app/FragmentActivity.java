// Stand-in for AndroidX Fragment's FragmentActivity: an Activity that hosts fragments and keeps
// view models.
package androidx.fragment.app;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.HashMap;
import java.util.Map;

public class FragmentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private final Map<Class<?>, ViewModel> viewModels = new HashMap<>();
    boolean resumed;
    public Runnable onPermissionsResult;

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    public Map<Class<?>, ViewModel> getViewModelStore() {
        return viewModels;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        fragmentManager.dispatchResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An extra hook with no AndroidX counterpart; it runs for every request code.
        if (onPermissionsResult != null) {
            onPermissionsResult.run();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }
}
