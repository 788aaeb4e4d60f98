package com.ralrobex.scanlibrary.camera;

import static com.ralrobex.scanlibrary.camera.RecognitionCameraTest.await;
import static com.ralrobex.scanlibrary.camera.RecognitionCameraTest.picture;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import com.wh.shandu.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import ocrserver.OcrStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardScanActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        OcrStandIn.start(0);
    }

    @Test
    public void permissionDialogAsksBeforeThePicker() {
        CardScanActivity activity = Robolectric.buildActivity(CardScanActivity.class).setup().get();
        activity.findViewById(R.id.select_image).performClick();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
        assertEquals(activity.getString(R.string.small_permission_title), title.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void recognizeShowsTheCardsFields() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CardScanActivity activity = Robolectric.buildActivity(CardScanActivity.class).setup().get();
        activity.findViewById(R.id.recognize).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请先上传图片", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.select_image).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        picture(0xE0E0F0, "陈大文\nC12345678\n1990.01.01\n2030.01.01");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(System.getProperty("camera.picture")))));
        await(() -> activity.tokenBean != null);
        activity.findViewById(R.id.card_type_tw).performClick();
        activity.findViewById(R.id.recognize).performClick();
        assertEquals("正在识别请稍后", ShadowToast.getTextOfLatestToast());
        TextView result = activity.findViewById(R.id.card_result);
        await(() -> result.getText().length() > 0);
        assertEquals("陈大文\nC12345678\n1990.01.01\n2030.01.01", result.getText().toString());
    }
}
