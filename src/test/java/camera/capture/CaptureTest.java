/*
 * Exercises SaveOrCaptureTask, CameraExecutor and PhotoStageAction. capture() runs a task
 * synchronously with an inline executor and then drains the main looper. Listener callbacks
 * therefore land in heard, in arrival order, before the test inspects it. heard collects both
 * saved files and errors, and each test instance gets its own list.
 */
package camera.capture;

import static org.junit.Assert.*;

import cameraimpl.*;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
  List<Object> heard = new ArrayList<>();

  void capture(CaptureController ctl, File file) {
    new SaveOrCaptureTask(ctl, new CaptureController.OutputOptions(file), Runnable::run, new CaptureController.SaveListener() {
      public void onImageSaved(File f) { heard.add(f); }
      public void onError(Exception e) { heard.add(e); }
    }, 0).run();
    // Drains callbacks that the task posted to the main thread.
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void saveOrCapture() throws Exception {
    File dir = java.nio.file.Files.createTempDirectory("cap").toFile(), file = new File(dir, "p.jpg");
    CaptureController ctl = new CaptureController();
    // With no camera attached, the output file is still created, left empty, and the listener gets
    // the not-bound error.
    capture(ctl, file);
    assertTrue(file.exists() && file.length() == 0);
    assertTrue(((Exception) heard.remove(0)).getMessage().startsWith("Not bound to a valid Camera"));
    ctl.camera = new AttachedCamera(90);
    capture(ctl, file);
    // The error was removed above, so a success leaves exactly the saved file.
    assertEquals(Arrays.asList(file), heard);
    assertTrue(file.length() > 0);
    // A missing parent directory makes the save fail. Its IOException becomes the second entry,
    // after the earlier success.
    capture(ctl, new File(dir, "none/p.jpg"));
    assertTrue(heard.get(1) instanceof IOException);
  }

  @Test
  public void executorThreadAndPool() throws Exception {
    CameraExecutor ex = new CameraExecutor();
    FutureTask<String> task = new FutureTask<>(() -> Thread.currentThread().getName());
    ex.execute(task);
    assertTrue(task.get(5, TimeUnit.SECONDS).startsWith("CameraX-core_camera_"));
    // The maximum pool size follows the supplier's camera count, so three ids give three.
    ex.adjustPoolSize(() -> Arrays.asList("0", "1", "2"));
    assertEquals(3, ex.mExecutor.getMaximumPoolSize());
    ThreadPoolExecutor old = ex.mExecutor;
    old.shutdown();
    // After shutdown the executor is replaced rather than resized, and an empty list still yields
    // a maximum of one.
    ex.adjustPoolSize(Collections::emptyList);
    assertNotSame(old, ex.mExecutor);
    assertEquals(1, ex.mExecutor.getMaximumPoolSize());
  }

  @Test
  public void describeAddsTheCaptureConfig() {
    List<CaptureSettings> configs = new ArrayList<>();
    futures.FutureAdapter.Completer completer = new futures.FutureAdapter.Completer();
    assertEquals("issueTakePicture[stage=7]", new PhotoStageAction(new CaptureController(), new CaptureSettings.Builder(), configs, new PictureStage(7)).describe(completer));
    // describe appends one CaptureSettings to configs, and its first callback's onCompleted
    // finishes the completer.
    configs.get(0).callbacks.get(0).onCompleted();
    assertTrue(completer.future.isDone());
  }
}
