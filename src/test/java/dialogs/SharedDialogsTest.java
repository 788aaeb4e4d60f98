/*
 * Shows each shared dialog on a bare Activity and checks that tapping a control both closes it and
 * calls its listener. answers records every listener call in order, so the list at the end proves
 * which calls happened and with what value. ConfirmDialog2 reports a boolean, and CopyTextDialog
 * copies its text and shows a toast.
 */
package dialogs;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import android.app.*;
import android.content.*;
import android.view.*;
import com.ralrobex.pic_toolslibrary.utils.ConfirmDialog;
import com.ralrobex.pic_toolslibrary.utils.ConfirmDialog2;
import com.wh.shandu.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.util.*;
import tools.ChoiceDialog;

@RunWith(RobolectricTestRunner.class)
public class SharedDialogsTest {
    /**
     * JUnit makes a new test instance for each method, so every test gets its own host activity
     * and an empty answers list.
     */
    Activity host = setupActivity(Activity.class);
    List<Object> answers = new ArrayList<>();

    void tap(Dialog d, int control) {
        // The dialog is shown first so that the check below proves the click dismissed it.
        d.show();
        d.findViewById(control).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void eachDialogAnswersAndCloses() {
        var confirm = new ConfirmDialog(host, "t", "m");
        confirm.listener = () -> answers.add(1);
        var permission = new PermissionDialog(host, R.style.dialog);
        permission.callback = () -> answers.add(2);
        var choice = new ChoiceDialog(host, R.style.dialog);
        choice.listener = () -> answers.add(3);
        // The fourth ConfirmDialog has no listener, which checks that OK still closes it and adds
        // nothing to answers.
        for (Dialog d : new Dialog[] {confirm, permission, choice, new ConfirmDialog(host, "t", "m")}) {
            // None of these dialogs may show the second button.
            assertEquals(View.GONE, d.findViewById(R.id.dialog_other).getVisibility());
            tap(d, R.id.dialog_ok);
        }
        var question = new ConfirmDialog2(host, "t", "m");
        question.listener = answers::add;
        tap(question, R.id.dialog_other);
        tap(question, R.id.dialog_ok);
        // 1, 2 and 3 come from the three listeners, nothing from the listener-less dialog, then
        // false from dialog_other and true from dialog_ok.
        assertEquals(List.of(1, 2, 3, false, true), answers);
        var d = new CopyTextDialog(host, "复制我");
        d.show();
        d.findViewById(R.id.dialog_ok).performClick();
        // Runs pending main-thread work so the toast is there before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("复制我", ((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE)).getText());
        // The second control must close the copy dialog as well.
        tap(d, R.id.dialog_other);
    }
}
