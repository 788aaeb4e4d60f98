// Stand-in for Material's TextInputLayout: a vertical box that shows an error line under its field.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    private final TextView errorView;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        errorView = new TextView(context);
        errorView.setTextColor(Color.RED);
        errorView.setVisibility(GONE);
        addView(errorView);
    }

    @Override
    public void onViewAdded(android.view.View child) {
        super.onViewAdded(child);
        if (child != errorView) bringChildToFront(errorView);
    }

    public CharSequence getError() {
        return errorView.getVisibility() == VISIBLE ? errorView.getText() : null;
    }

    public void setError(CharSequence error) {
        errorView.setText(error);
        // Empty text still shows the line here; Material hides the error for empty text as for
        // null.
        errorView.setVisibility(error == null ? GONE : VISIBLE);
    }

    public void setErrorEnabled(boolean enabled) {
        if (!enabled) setError(null);
    }
}
