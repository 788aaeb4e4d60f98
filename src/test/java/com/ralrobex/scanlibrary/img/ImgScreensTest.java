/*
 * Robolectric tests that drive the image and video screens the way a user would: saving a picture
 * from the details screen, leaving each source screen with its back arrow, and recovering a video
 * into app storage. The helper `with` builds the launch intent that carries the file path. Native
 * graphics mode is on, so a saved PNG decodes to real pixels that can be checked. Toast text is
 * read only after the main looper has run, because the screens post their toasts there.
 */
package com.ralrobex.scanlibrary.img;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.blankj.utilcode.util.PathUtils;
import com.ralrobex.scanlibrary.camera.RecognitionCameraTest;
import com.ralterix.bc.accounts.ui.ScanMenuActivity;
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
import java.nio.file.Files;

import app.tools.menu.OtherScanFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImgScreensTest {
    /**
     * The screens read the file to show from the "path" extra. Without it they start with nothing
     * loaded.
     */
    private static Intent with(Class<? extends Activity> type, String path) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("path", path);
    }

    @Test
    public void saveWritesTheResultOnlyWhenThereIsOne() throws Exception {
        // The first activity is built with no intent extras, so it has no picture. Clicking save
        // must then leave the pictures folder empty.
        File folder = new File(PathUtils.getExternalAppPicturesPath());
        Robolectric.buildActivity(ImgDetailsActivity.class).setup().get().findViewById(R.id.img_action).performClick();
        assertEquals(0, folder.list().length);

        // Pixel (4,3) is read back as 0xFF336699, the requested colour with full alpha. So the
        // saved file keeps the picture's pixels, not just some file.
        ImgDetailsActivity details = Robolectric.buildActivity(ImgDetailsActivity.class, with(ImgDetailsActivity.class, RecognitionCameraTest.picture(0x336699, null))).setup().get();
        details.findViewById(R.id.img_action).performClick();
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertEquals(0xFF336699, BitmapFactory.decodeFile(saved[0].getPath()).getPixel(4, 3));
        // The toast is posted to the main thread, so the looper must run before the latest toast
        // holds the saved file's absolute path.
        ShadowLooper.idleMainLooper();
        assertEquals(saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesEachScreen() {
        ScanMenuActivity menu = Robolectric.buildActivity(ScanMenuActivity.class).setup().get();
        // The fragment holding other_sources_tv is shown first. The click then starts
        // SDSourcesActivity, and that recorded intent is reused to build the screen with its real
        // extras.
        menu.showFragment(new OtherScanFragment());
        menu.findViewById(R.id.other_sources_tv).performClick();
        Intent sources = shadowOf(menu).getNextStartedActivity();
        assertEquals(SDSourcesActivity.class.getName(), sources.getComponent().getClassName());
        Activity[] screens = {Robolectric.buildActivity(SDSourcesActivity.class, sources).setup().get(),
                Robolectric.buildActivity(ImageSourceActivity.class).setup().get(),
                Robolectric.buildActivity(PeoplePicActivity.class).setup().get(),
                Robolectric.buildActivity(PicStyleActivity.class).setup().get()};
        // The class name is the assertion message, so a failure names the screen whose back arrow
        // did not finish it.
        for (Activity screen : screens) {
            screen.findViewById(R.id.img_back).performClick();
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void recoverCopiesTheVideoAndStays() throws Exception {
        File video = new File(Environment.getExternalStorageDirectory(), "DCIM/clip.mp4");
        video.getParentFile().mkdirs();
        // A short byte sequence is written as the source clip. It is compared byte for byte with
        // the copy, so its content only has to be non-empty and known.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        VideoDetailsActivity screen = Robolectric.buildActivity(VideoDetailsActivity.class, with(VideoDetailsActivity.class, video.getPath())).setup().get();
        screen.findViewById(R.id.img_action).performClick();
        // The copy is expected under the same file name in the "video_recover" external files
        // folder.
        File copy = new File(screen.getExternalFilesDir("video_recover"), "clip.mp4");
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(copy.toPath()));
        ShadowLooper.idleMainLooper();
        assertEquals(copy.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // Unlike a back press, recovering leaves the screen open.
        assertFalse(screen.isFinishing());
    }
}
