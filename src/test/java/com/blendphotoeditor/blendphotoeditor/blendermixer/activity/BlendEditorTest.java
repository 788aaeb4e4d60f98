package com.blendphotoeditor.blendphotoeditor.blendermixer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.wh.shandu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlendEditorTest {
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void photoTabAsksThenPicksOrListsRefused() {
        FirstEditPageActivity a = Robolectric.setupActivity(FirstEditPageActivity.class);
        a.photoTab.performClick();
        assertEquals(7, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(a).clearNextStartedActivities();
        a.onRequestPermissionsResult(7, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals("这些权限被拒绝: [" + STORAGE[1] + "]", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onRequestPermissionsResult(7, STORAGE, new int[2]);
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(R.drawable.photo_press, shadowOf(a.photoTab.getDrawable()).getCreatedFromResId());
        assertEquals("0", a.editMode);
    }

    @Test
    public void nextSnapshotsEditLayoutIntoSecondPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        FirstEditPageActivity a = Robolectric.setupActivity(FirstEditPageActivity.class);
        a.findViewById(R.id.next).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SecondEditPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a.editLayout.getWidth(), FirstEditPageActivity.resultBitmap.getWidth());
        SecondEditPageActivity second = Robolectric.buildActivity(SecondEditPageActivity.class, next).setup().get();
        ImageView shown = second.findViewById(R.id.resultImage);
        assertEquals(FirstEditPageActivity.resultBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void creationsListedInOrderTempDeleted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("MyCreation"), "MyCreation");
        dir.mkdirs();
        String[] names = {"old.png", "temp_1.png", "new.png"};
        for (int i = 0; i < names.length; i++) {
            File f = new File(dir, names[i]);
            assertTrue(f.createNewFile());
            f.setLastModified(1_000_000L * (i + 1));
        }
        MyCreationListPageActivity a = Robolectric.setupActivity(MyCreationListPageActivity.class);
        assertEquals(Arrays.asList(new File(dir, "new.png").getPath(), new File(dir, "old.png").getPath()),
                MyCreationListPageActivity.creationPaths);
        assertFalse(new File(dir, "temp_1.png").exists());
        assertEquals(2, ((ListView) a.findViewById(R.id.creationList)).getAdapter().getCount());
    }
}
