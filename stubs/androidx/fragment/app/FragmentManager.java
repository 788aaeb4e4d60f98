// Stand-in for AndroidX Fragment's FragmentManager: attaches fragment views to their containers
// and runs their lifecycle callbacks.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity activity;
    final List<Fragment> added = new ArrayList<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    void add(int containerId, Fragment fragment) {
        if (added.contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        added.add(fragment);
        fragment.activity = activity;
        fragment.onCreate(null);
        ViewGroup container = activity.findViewById(containerId);
        View view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        fragment.view = view;
        if (view != null) {
            if (container != null && view.getParent() == null) {
                container.addView(view);
            }
            fragment.onViewCreated(view, null);
        }
        // A fragment added while the activity is resumed is resumed at once.
        if (activity.resumed) {
            fragment.onResume();
        }
    }

    /**
     * Removal only detaches the view; no lifecycle callback runs and the fragment keeps its
     * activity, while AndroidX destroys it.
     */
    void remove(Fragment fragment) {
        if (added.remove(fragment) && fragment.view != null && fragment.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
    }

    void show(Fragment fragment) {
        if (added.contains(fragment) && fragment.view != null) {
            fragment.view.setVisibility(View.VISIBLE);
        }
    }

    void hide(Fragment fragment) {
        if (added.contains(fragment) && fragment.view != null) {
            fragment.view.setVisibility(View.GONE);
        }
    }

    void dispatchResume() {
        for (Fragment fragment : new ArrayList<>(added)) {
            fragment.onResume();
        }
    }
}
