// Stand-in for Material's MaterialButtonToggleGroup: single selection among its MaterialButtons.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialButtonToggleGroup extends LinearLayout {
    public interface OnButtonCheckedListener {
        void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked);
    }

    private final List<OnButtonCheckedListener> listeners = new ArrayList<>();
    private int checkedId = View.NO_ID;

    public MaterialButtonToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> check(v.getId()));
    }

    public int getCheckedButtonId() {
        return checkedId;
    }

    public void addOnButtonCheckedListener(OnButtonCheckedListener listener) {
        listeners.add(listener);
    }

    public void check(int id) {
        int old = checkedId;
        // Re-checking the checked button does nothing here; in Material a second tap on a checked
        // button unchecks it unless selection is required.
        if (old == id) return;
        checkedId = id;
        for (int i = 0; i < getChildCount(); i++) {
            ((MaterialButton) getChildAt(i)).setChecked(getChildAt(i).getId() == id);
        }
        for (OnButtonCheckedListener l : listeners) {
            if (old != View.NO_ID) l.onButtonChecked(this, old, false);
            l.onButtonChecked(this, id, true);
        }
    }
}
