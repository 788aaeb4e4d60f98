package camera.capture;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import cameraimpl.AttachedCamera;
import cameraimpl.CaptureSettings;
import cameraimpl.PictureStage;
import futures.FutureAdapter;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    List<Object> heard = new ArrayList<>();
    CaptureController.SaveListener listener = new CaptureController.SaveListener() {
        public void onImageSaved(File file) { heard.add(file); }
        public void onError(Exception e) { heard.add(e); }
    };

    void capture(CaptureController ctl, File file) {
        new SaveOrCaptureTask(ctl, new CaptureController.OutputOptions(file), Runnable::run, listener, 0).run();
        idleMainLooper();
    }

    @Test
    public void saveOrCaptureWritesThePictureOrReportsTheError() throws Exception {
        File dir = Files.createTempDirectory("cap").toFile(), file = new File(dir, "p.jpg");
        CaptureController ctl = new CaptureController();
        capture(ctl, file);
        assertTrue(file.exists() && file.length() == 0);
        assertTrue(((Exception) heard.remove(0)).getMessage().startsWith("Not bound to a valid Camera"));
        ctl.camera = new AttachedCamera(90);
        capture(ctl, file);
        assertEquals(Collections.singletonList(file), heard);
        assertTrue(file.length() > 0);
        heard.clear();
        capture(ctl, new File(dir, "none/p.jpg"));
        assertTrue(heard.get(0) instanceof java.io.IOException);
    }

    @Test
    public void executorRunsOnItsThreadAndResizes() throws Exception {
        CameraExecutor ex = new CameraExecutor();
        FutureTask<String> task = new FutureTask<>(() -> Thread.currentThread().getName());
        ex.execute(task);
        assertTrue(task.get(5, TimeUnit.SECONDS).startsWith("CameraX-core_camera_"));
        ex.adjustPoolSize(() -> Arrays.asList("0", "1", "2"));
        assertEquals(3, ex.mExecutor.getCorePoolSize());
        assertEquals(3, ex.mExecutor.getMaximumPoolSize());
        ThreadPoolExecutor old = ex.mExecutor;
        old.shutdown();
        ex.adjustPoolSize(Collections::emptyList);
        assertNotSame(old, ex.mExecutor);
        assertEquals(1, ex.mExecutor.getMaximumPoolSize());
        task = new FutureTask<>(() -> "ran");
        ex.execute(task);
        assertEquals("ran", task.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void describeAddsTheCaptureConfig() throws Exception {
        CaptureSettings.Builder builder = new CaptureSettings.Builder();
        List<CaptureSettings> configs = new ArrayList<>();
        FutureAdapter.Completer completer = new FutureAdapter.Completer();
        assertEquals("issueTakePicture[stage=7]", new PhotoStageAction(new CaptureController(), builder, configs, new PictureStage(7)).describe(completer));
        assertEquals(1, configs.size());
        configs.get(0).callbacks.get(0).onCompleted();
        assertTrue(completer.future.isDone());
    }
}
