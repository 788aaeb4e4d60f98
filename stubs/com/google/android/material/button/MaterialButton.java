// Stand-in for Material's MaterialButton: a Button that can be checked inside a toggle group.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
    private boolean checked;

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Applies even when not checkable, unlike Material's setChecked.
        this.checked = checked;
        setSelected(checked);
    }
}
