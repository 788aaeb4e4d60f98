// Stand-in for AndroidX AppCompat's AlertDialog: a title, a message or a custom view, and up to
// three buttons; a button click calls its listener and closes the dialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialog extends AppCompatDialog implements DialogInterface {
    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout customPanel;
    private final LinearLayout buttonPanel;
    private final Button[] buttons = new Button[3];

    protected AlertDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 32, 48, 16);
        titleView = new TextView(context);
        titleView.setTextSize(20);
        messageView = new TextView(context);
        customPanel = new FrameLayout(context);
        buttonPanel = new LinearLayout(context);
        buttonPanel.setGravity(android.view.Gravity.END);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(customPanel);
        root.addView(buttonPanel);
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null or empty title keeps its TextView in the layout here, while AppCompat hides the
        // title area.
        titleView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setView(View view) {
        customPanel.removeAllViews();
        if (view != null) {
            customPanel.addView(view);
        }
    }

    /** which is BUTTON_POSITIVE (-1), BUTTON_NEGATIVE (-2) or BUTTON_NEUTRAL (-3). */
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, which);
            }
            dismiss();
        });
        // The button can be set or replaced at any time, even after show(). A value other than the
        // three constants throws ArrayIndexOutOfBoundsException here, where AppCompat throws
        // IllegalArgumentException.
        buttons[-which - 1] = button;
        buttonPanel.removeAllViews();
        for (int i : new int[] {2, 1, 0}) {
            if (buttons[i] != null) {
                buttonPanel.addView(buttons[i]);
            }
        }
    }

    public Button getButton(int which) {
        // The button exists as soon as setButton or create() has run, while AppCompat gives null
        // until the dialog is shown; an unknown value throws here instead of giving null.
        return buttons[-which - 1];
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private View view;
        private boolean cancelable = true;
        private final CharSequence[] texts = new CharSequence[3];
        private final DialogInterface.OnClickListener[] listeners = new DialogInterface.OnClickListener[3];

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        private Builder button(int which, CharSequence text, DialogInterface.OnClickListener listener) {
            texts[-which - 1] = text;
            listeners[-which - 1] = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return button(BUTTON_POSITIVE, text, listener);
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return button(BUTTON_NEGATIVE, text, listener);
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setView(view);
            dialog.setCancelable(cancelable);
            for (int i = 0; i < 3; i++) {
                if (texts[i] != null) {
                    dialog.setButton(-i - 1, texts[i], listeners[i]);
                }
            }
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
