package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ralrobex.pic_toolslibrary.utils.ConfirmDialog;
import com.ralrobex.pic_toolslibrary.utils.ConfirmDialog2;
import com.wh.shandu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import tools.ChoiceDialog;

@RunWith(RobolectricTestRunner.class)
public class SharedDialogsTest {
    final Activity host = Robolectric.setupActivity(Activity.class);
    final List<Object> answers = new ArrayList<>();

    void tap(Dialog d, int control) {
        d.show();
        d.findViewById(control).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void confirmDialogsShowOneConfirmAndAnswer() {
        ConfirmDialog confirm = new ConfirmDialog(host, "t", "m");
        confirm.listener = () -> answers.add("confirm");
        PermissionDialog permission = new PermissionDialog(host, R.style.dialog);
        permission.callback = () -> answers.add("permission");
        ChoiceDialog choice = new ChoiceDialog(host, R.style.dialog);
        choice.listener = () -> answers.add("choice");
        for (Dialog d : new Dialog[] {confirm, permission, choice}) {
            assertEquals(View.GONE, d.findViewById(R.id.dialog_other).getVisibility());
            tap(d, R.id.dialog_ok);
        }
        tap(new ConfirmDialog(host, "t", "m"), R.id.dialog_ok);
        ConfirmDialog2 question = new ConfirmDialog2(host, "t", "m");
        question.listener = answers::add;
        tap(question, R.id.dialog_other);
        tap(question, R.id.dialog_ok);
        assertEquals(List.of("confirm", "permission", "choice", false, true), answers);
    }

    @Test
    public void copyTextDialogCopiesThenCloses() {
        CopyTextDialog d = new CopyTextDialog(host, "复制我");
        d.show();
        d.findViewById(R.id.dialog_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("复制我", ((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        tap(d, R.id.dialog_other);
    }
}
