// Stand-in for AndroidX Fragment's Fragment, with the obfuscated lifecycle members the app calls:
// E(Bundle) onCreate, L() onResume, Z() requireActivity, d() getActivity, g() getContext,
// m0(Intent) startActivity; the fields E and mCalled mark a super call.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public class Fragment implements LifecycleOwner {
    public boolean E;
    public boolean mCalled;
    FragmentActivity activity;
    View view;

    public void E(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void L() {
        E = true;
    }

    public FragmentActivity d() {
        return activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public FragmentActivity requireActivity() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public FragmentActivity Z() {
        return requireActivity();
    }

    public Context g() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public View getView() {
        return view;
    }

    public LayoutInflater getLayoutInflater() {
        return requireActivity().getLayoutInflater();
    }

    public String getString(int resId) {
        return requireActivity().getString(resId);
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void m0(Intent intent) {
        startActivity(intent);
    }
}
