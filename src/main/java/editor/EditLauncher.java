/*
 * Click listener for the edit page that runs the shared storage check from EditPageClickHandler
 * with request code 8. Only when every permission is already granted does it call onResult on a
 * CallbackAdapter built with this listener and 10, passing true and both lists. Otherwise the
 * check has just asked the system, and this click ends there.
 */
package editor;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.CallbackAdapter;
import editpage.EditPageClickHandler;

/**
 * The edit page's next button: asks for storage, then CallbackAdapter 10 opens the second page.
 */
public final class EditLauncher implements View.OnClickListener {
    public final FirstEditPageActivity activity;

    public EditLauncher(FirstEditPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        if (EditPageClickHandler.check(activity, 8, granted, denied)) {
            new CallbackAdapter(this, 10).onResult(true, granted, denied);
        }
    }
}
