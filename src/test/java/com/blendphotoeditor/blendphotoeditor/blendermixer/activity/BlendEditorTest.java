/*
 * Robolectric tests for the first edit page, the page after it and the creations list.
 * photoTabPermission drives the photo tab's permission request through a partial grant, which
 * shows a toast naming the denied permission and starts nothing. It then sends a full grant, which
 * opens a pick chooser and switches the tab to its pressed drawable. nextPageAndCreations hands
 * the rendered bitmap to the second page through the static resultBitmap. It also checks that the
 * creations list shows files newest first and deletes temp files.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;
import android.content.*;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.widget.*;
import com.wh.shandu.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import java.io.*;
import java.util.*;
import editpage.EditPageClickHandler;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlendEditorTest {
    /**
     * The same array the activity requests, so the grant results below line up with its own order
     * and index 1 is the denied entry.
     */
    static String[] STORAGE = EditPageClickHandler.PERMISSIONS;

    @Test
    public void photoTabPermission() {
        var a = setupActivity(FirstEditPageActivity.class);
        a.photoTab.performClick();
        assertEquals(7, shadowOf(a).getLastRequestedPermission().requestCode);
        // Clears earlier starts, so the null check below only sees starts caused by the partly
        // denied result.
        shadowOf(a).clearNextStartedActivities();
        a.onRequestPermissionsResult(7, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals("这些权限被拒绝: [" + STORAGE[1] + "]", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // new int[2] is all zeros, which is PERMISSION_GRANTED for both entries.
        a.onRequestPermissionsResult(7, STORAGE, new int[2]);
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, chooser.getAction());
        assertEquals(R.drawable.photo_press, shadowOf(a.photoTab.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void nextPageAndCreations() throws Exception {
        // Permissions are granted before setup, so this test needs no request result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        var a = setupActivity(FirstEditPageActivity.class);
        a.findViewById(R.id.next).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SecondEditPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a.editLayout.getWidth(), FirstEditPageActivity.resultBitmap.getWidth());
        ImageView shown = Robolectric.buildActivity(SecondEditPageActivity.class, next).setup().get().findViewById(R.id.resultImage);
        assertEquals(FirstEditPageActivity.resultBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        var dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("MyCreation"), "MyCreation");
        dir.mkdirs();
        String[] names = {"old.png", "temp_1.png", "new.png"};
        for (int i = 0; i < 3; i++) {
            new File(dir, names[i]).createNewFile();
            // Timestamps of 1e6, 2e6 and 3e6 ms make new.png the newest and old.png the oldest, so
            // the expected order is new then old.
            new File(dir, names[i]).setLastModified(1_000_000L * (i + 1));
        }
        var b = setupActivity(MyCreationListPageActivity.class);
        assertEquals(Arrays.asList(new File(dir, "new.png").getPath(), new File(dir, "old.png").getPath()),
                MyCreationListPageActivity.creationPaths);
        // temp_1.png is deleted rather than listed, which leaves two adapter rows.
        assertFalse(new File(dir, "temp_1.png").exists());
        assertEquals(2, ((ListView) b.findViewById(R.id.creationList)).getAdapter().getCount());
    }
}
