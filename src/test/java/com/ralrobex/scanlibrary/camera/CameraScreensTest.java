/*
 * Drives the camera, album and magnifier screens under Robolectric. The tests grant or refuse
 * permissions, click controls and send synthesized touch events. They then check displayed
 * bitmaps, files saved in the app's external Pictures folder, window brightness, and the zoom,
 * flash and lens state of the screen's camera objects. The Before hook clears the camera.picture
 * property, which RecognitionCameraTest.picture sets, so a path left by that class does not carry
 * over into these tests.
 */
package com.ralrobex.scanlibrary.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.Image;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageInfo;

import com.blankj.utilcode.util.PathUtils;
import com.wh.shandu.R;

import app.dispatch.CallbackAdapter;
import app.dispatch.EventRouter;
import camera.capture.CaptureFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraScreensTest {
    @org.junit.Before
    public void generatedFrames() {
        System.clearProperty("camera.picture");
    }

    private static final String NO_PERMISSION = "没有相机授权与本地存储权限授权，无法使用！";

    /**
     * Grants every permission the screen requires before creating it, so no request is made. It
     * then idles the looper so work posted during startup has run before the test asserts.
     */
    private static NewMtCameraMaginActivity openCamera() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(NewMtCameraMaginActivity.requiredPermissions);
        NewMtCameraMaginActivity activity = Robolectric.setupActivity(NewMtCameraMaginActivity.class);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Assumes the view holds a BitmapDrawable. Any other drawable throws ClassCastException.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Builds one MotionEvent with a pointer per x value. Pointer ids are 0 to n-1, every pointer
     * is at y = 100 with pressure and size 1, and down time equals event time.
     */
    private static void touch(View view, int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
            coords[i].pressure = coords[i].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * The first finger stays at x 100 while the second goes down at 300 and moves to 500 and then
     * 700. The span grows from 200 to 600, and the tests read this as a zoom-in with a ratio above
     * 1.3. The pointer actions carry pointer index 1 in their index bits.
     */
    private static void pinchOut(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 300);
        touch(view, MotionEvent.ACTION_MOVE, 100, 500);
        touch(view, MotionEvent.ACTION_MOVE, 100, 700);
        touch(view, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 700);
        touch(view, MotionEvent.ACTION_UP, 100);
        ShadowLooper.idleMainLooper();
    }

    /**
     * A down and an up at the same point with no move in between, so it reads as a tap rather than
     * a drag.
     */
    private static void tap(View view, float x) {
        touch(view, MotionEvent.ACTION_DOWN, x);
        touch(view, MotionEvent.ACTION_UP, x);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes a square width x width JPEG and sets its modified time explicitly, so newest-first
     * ordering is deterministic.
     */
    private static void writePhoto(File file, int width, long modified) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setLastModified(modified);
    }

    @Test
    public void refusedPermissionsCloseNowAndOnEveryLaterOpen() {
        NewMtCameraMaginActivity first = Robolectric.setupActivity(NewMtCameraMaginActivity.class);
        assertEquals(10, shadowOf(first).getLastRequestedPermission().requestCode);
        assertFalse(first.isFinishing());
        first.onRequestPermissionsResult(10, NewMtCameraMaginActivity.requiredPermissions, new int[]{-1, -1, -1});
        assertTrue(first.isFinishing());
        assertEquals(NO_PERMISSION, ShadowToast.getTextOfLatestToast());

        NewMtCameraMaginActivity later = Robolectric.setupActivity(NewMtCameraMaginActivity.class);
        assertTrue(later.isFinishing());
        assertEquals(null, shadowOf(later).getLastRequestedPermission());
    }

    @Test
    public void shutterSavesScansAndShowsTheNewestPhotoAsThumbnail() throws Exception {
        NewMtCameraMaginActivity activity = openCamera();
        // The preview shows a 640-wide frame. Before any photo exists, the thumbnail is the photo
        // icon, whose width equals the icon's shorter side.
        assertEquals(640, shown(activity.viewFinder).getWidth());
        Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.camera_ic_photo);
        assertEquals(Math.min(icon.getWidth(), icon.getHeight()), shown(activity.photoViewButton).getWidth());

        activity.findViewById(R.id.camera_capture_button).performClick();
        // Waiting on an empty task sent to es means capture work queued before it has finished,
        // provided es runs tasks in submission order.
        activity.es.submit(() -> { }).get();
        ShadowLooper.idleMainLooper();

        File[] photos = new File(PathUtils.getExternalAppPicturesPath()).listFiles();
        assertEquals(1, photos.length);
        assertEquals(activity.photoPath, photos[0].getAbsolutePath());
        // The saved photo is 480 tall and handed to the media scanner. It becomes the thumbnail,
        // 480 wide, and its top-left pixel has alpha 0.
        assertEquals(480, BitmapFactory.decodeFile(activity.photoPath).getHeight());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(activity.photoPath));
        Bitmap thumb = shown(activity.photoViewButton);
        assertEquals(480, thumb.getWidth());
        assertEquals(0, thumb.getPixel(0, 0) >>> 24);
    }

    @Test
    public void buttonsAndBarsActOnTheCameraAndTheWindow() {
        NewMtCameraMaginActivity activity = openCamera();
        // Brightness starts at 0.5. The light bar's progress is mapped so that 255 gives 1.0.
        assertEquals(0.5F, activity.getWindow().getAttributes().screenBrightness, 0.01F);
        activity.findViewById(R.id.camera_switch_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(CameraSelector.LENS_FACING_FRONT, ((CameraInfo) activity.cameraInfo).getLensFacing());
        activity.findViewById(R.id.camera_switch_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(CameraSelector.LENS_FACING_BACK, ((CameraInfo) activity.cameraInfo).getLensFacing());

        View flash = activity.findViewById(R.id.flash_switch_button);
        // Each flash click advances the mode from auto to on to off, in that order, from the
        // initial state.
        int[] cycle = {ImageCapture.FLASH_MODE_AUTO, ImageCapture.FLASH_MODE_ON, ImageCapture.FLASH_MODE_OFF};
        for (int mode : cycle) {
            flash.performClick();
            assertEquals(mode, ((ImageCapture) activity.imageCapture).getFlashMode());
        }

        ((SeekBar) activity.findViewById(R.id.linear_zoom)).setProgress(50);
        // Zoom progress 50 maps to linear zoom 0.5.
        assertEquals(0.5F, ((CameraInfo) activity.cameraInfo).getZoomState().getValue().getLinearZoom(), 0.01F);
        ((SeekBar) activity.findViewById(R.id.light_zoom)).setProgress(255);
        assertEquals(1F, activity.getWindow().getAttributes().screenBrightness, 0.01F);

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapFocusesThroughThePreviewAndPinchZooms() {
        NewMtCameraMaginActivity activity = openCamera();
        // A tap at the horizontal centre must show the focus-succeeded icon. A tap 50 px past the
        // right edge must show the focus-failed icon.
        tap(activity.viewFinder, activity.viewFinder.getWidth() / 2F);
        assertEquals(View.VISIBLE, activity.focusView.getVisibility());
        Bitmap succeed = BitmapFactory.decodeResource(activity.getResources(), R.drawable.camera_focus_succeed);
        assertTrue(succeed.sameAs(shown(activity.focusView)));
        tap(activity.viewFinder, activity.viewFinder.getWidth() + 50F);
        Bitmap failed = BitmapFactory.decodeResource(activity.getResources(), R.drawable.camera_focus_failed);
        assertTrue(failed.sameAs(shown(activity.focusView)));

        pinchOut(activity.viewFinder);
        assertTrue(((CameraInfo) activity.cameraInfo).getZoomState().getValue().getZoomRatio() > 1.3F);
    }

    @Test
    public void loadingDialogAndMessageFollowTheViewModel() {
        NewMtCameraMaginActivity activity = openCamera();
        // Setting isLoading shows the dialog. A later errorMessage must both dismiss it and toast
        // the message.
        activity.viewModel.isLoading.setValue(true);
        assertTrue(activity.loadingDialog.isShowing());
        activity.viewModel.errorMessage.setValue("操作频繁，请您稍后。");
        ShadowLooper.idleMainLooper();
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals("操作频繁，请您稍后。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumShowsTheNewestAndDeletesBackToNone() throws Exception {
        File dir = new File(PathUtils.getExternalAppPicturesPath());
        File older = new File(dir, "1.jpg"), newer = new File(dir, "2.jpg");
        // The older photo is 40 px and the newer one 60 px, with modified times 1,000,000 and
        // 2,000,000 ms. The camera's thumbnail and the album must both pick the newer photo.
        writePhoto(older, 40, 1_000_000L);
        writePhoto(newer, 60, 2_000_000L);
        NewMtCameraMaginActivity camera = openCamera();
        assertEquals(60, shown(camera.photoViewButton).getWidth());
        camera.photoViewButton.performClick();
        Intent intent = shadowOf(camera).getNextStartedActivity();
        NewAlbumActivity album = Robolectric.buildActivity(NewAlbumActivity.class, intent).setup().get();
        assertEquals(60, shown(album.imageView).getWidth());

        // Each delete removes the photo on screen and shows the next newest. Deleting the last one
        // empties the folder, toasts and closes the album.
        album.findViewById(R.id.album_delete).performClick();
        assertFalse(newer.exists());
        assertEquals(40, shown(album.imageView).getWidth());
        album.findViewById(R.id.album_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, dir.listFiles().length);
        assertEquals("没有照片了！", ShadowToast.getTextOfLatestToast());
        assertTrue(album.isFinishing());
    }

    @Test
    public void magnifierAnalysesFramesZoomsFocusesAndCaptures() {
        SpyglassToolsActivity activity = Robolectric.setupActivity(SpyglassToolsActivity.class);
        ShadowLooper.idleMainLooper();
        // After startup the analyser has filled bitmapBuffer with a 640-wide frame. Its colour is
        // checked per channel within 6, and the prediction box is laid out 400 wide with a top
        // margin of 20.
        Bitmap frame = activity.bitmapBuffer;
        assertNotNull(frame);
        assertEquals(640, frame.getWidth());
        int pixel = frame.getPixel(5, 5);
        assertEquals(0x3A, pixel >> 16 & 0xFF, 6);
        assertEquals(0xD5, pixel & 0xFF, 6);
        ViewGroup.MarginLayoutParams box = (ViewGroup.MarginLayoutParams) activity.findViewById(R.id.box_prediction).getLayoutParams();
        assertEquals(400, box.width);
        assertEquals(20, box.topMargin);

        Bitmap before = shown(activity.previewView);
        pinchOut(activity.previewView);
        // The pinch must change the shown preview bitmap as well as the zoom ratio.
        assertFalse(before.sameAs(shown(activity.previewView)));
        assertTrue(activity.cameraInfo.getZoomState().getValue().getZoomRatio() > 1.3F);
        tap(activity.previewView, 50F);
        assertTrue(BitmapFactory.decodeResource(activity.getResources(), R.drawable.camera_focus_succeed).sameAs(shown(activity.focusView)));

        activity.findViewById(R.id.camera_capture_button).performClick();
        ShadowLooper.idleMainLooper();
        File[] photos = new File(PathUtils.getExternalAppPicturesPath()).listFiles();
        assertEquals(1, photos.length);
        assertEquals(photos[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // Capture saves exactly one photo, about 480 tall within 2 px, and toasts its absolute
        // path.
        assertEquals(480, BitmapFactory.decodeFile(photos[0].getAbsolutePath()).getHeight(), 2);
    }

    /**
     * A 2x2 frame whose ImageInfo lambda returns 0 and whose getImage returns null. close only
     * increments closed[0], so a test can count how many frames were released.
     */
    private static CaptureFrame frame(int[] closed) {
        return new CaptureFrame() {
            public ImageInfo getImageInfo() { return () -> 0; }
            public int getWidth() { return 2; }
            public int getHeight() { return 2; }
            public Image getImage() { return null; }
            public void close() { closed[0]++; }
        };
    }

    @Test
    public void analyzersCloseTheFramesTheySkip() {
        int[] closed = {0};
        SpyglassToolsActivity spyglass = Robolectric.setupActivity(SpyglassToolsActivity.class);
        spyglass.autoFocusEnabled = false;
        new CallbackAdapter(spyglass, 16).onImageAvailable(frame(closed));
        NewCameraMagnifygActivity magnify = Robolectric.buildActivity(NewCameraMagnifygActivity.class).setup().get();
        magnify.setAnalyzing(false);
        new EventRouter(magnify, 10).analyze(frame(closed));
        new EventRouter(openCamera(), 11).analyze(frame(closed));
        assertEquals(3, closed[0]);
    }
}
