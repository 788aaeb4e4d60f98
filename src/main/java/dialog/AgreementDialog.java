/*
 * Non-cancellable dialog whose two buttons each dismiss it and then call the matching method of
 * listener; onCreate, which Dialog runs on first show, inflates the layout and wires both buttons.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.wh.shandu.R;

/** The user agreement shown on first launch, with agree and disagree buttons. */
public class AgreementDialog extends Dialog {
    /**
     * Must be set before either button is tapped; a null listener throws on the tap.
     */
    public Listener listener;

    public AgreementDialog(Context context, int themeRes) {
        super(context, themeRes);
        // Back presses and outside taps cannot close it, so a button is the only way out.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        findViewById(R.id.agree_btn).setOnClickListener(v -> {
            dismiss();
            listener.onAgree();
        });
        findViewById(R.id.disagree_btn).setOnClickListener(v -> {
            dismiss();
            listener.onDisagree();
        });
    }

    public interface Listener {
        void onAgree();

        void onDisagree();
    }
}
