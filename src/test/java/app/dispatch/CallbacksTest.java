/*
 * Drives EventRouter and CallbackAdapter with different target objects and kind numbers, and
 * checks the label each call returns and the effect on the target. at() wraps attachCompleter and
 * rt() wraps runTask. Both store the fresh completer in a field, so the next assertion can check
 * whether the target kept it for later or has already completed it. The direct executor runs
 * submitted work on the calling thread. The second test routes an input-method commit through
 * CallbackAdapter into a View's receive-content listener.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.*;
import android.view.inputmethod.InputContentInfo;
import androidx.camera.view.*;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import com.google.common.util.concurrent.SettableFuture;
import concurrent.CancellationHolder;
import input.CommitRequest;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import registry.CameraRepository;
import tasks.FutureTasks.TaskCompleter;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
  Executor direct = Runnable::run;
  Completer<Void> c;
  TaskCompleter tc;
  ContentInfo got;

  /**
   * c is reassigned on every call, so any assertion on c refers to the most recent call only.
   */
  Object at(Object target, int kind) throws Exception {
    return new EventRouter(target, kind).attachCompleter(c = new Completer<>());
  }

  /**
   * Same pattern as at(), but tc is replaced by each call.
   */
  Object rt(Object target, int kind) {
    return new CallbackAdapter(target, kind).runTask(tc = new TaskCompleter());
  }

  @Test
  public void completersAndLabels() throws Exception {
    // With the inline executor, kind 0 on an AfController has already completed the future by the
    // time the label is returned.
    assertEquals("triggerAePrecapture", at(new AfController(direct), 0));
    assertTrue(c.future.isDone());
    m.j1 session = new m.j1();
    // The label embeds the target's own toString. The target keeps the completer instead of
    // finishing it.
    assertEquals("ClosingDeferrableSurfaceFuture[session=" + session + "]", at(session, 1));
    assertSame(c, session.r);
    interop.ConfigSession control = new interop.ConfigSession(direct);
    control.options.put("k", 1);
    assertEquals("clearCaptureRequestOptions", at(control, 2));
    assertTrue(control.options.isEmpty());
    // With one camera registered, kind 3 empties the repository, clears its deinit future and
    // completes with null within five seconds.
    camera.capture.CameraRuntime cameraX = new camera.capture.CameraRuntime();
    cameraX.mCameraRepository.mCameras.put("0", new cameraimpl.AttachedCamera(90));
    assertEquals("CameraX shutdownInternal", at(cameraX, 3));
    assertNull(c.future.get(5, TimeUnit.SECONDS));
    assertTrue(cameraX.mCameraRepository.mCameras.isEmpty() && cameraX.mCameraRepository.mDeinitFuture == null);
    androidx.camera.core.ProcessingImageReader reader = new androidx.camera.core.ProcessingImageReader();
    assertEquals("ProcessingImageReader-close", at(reader, 4));
    assertSame(c, reader.mCloseCompleter);
    androidx.camera.core.impl.DeferrableSurface surface = new androidx.camera.core.impl.DeferrableSurface();
    assertEquals("DeferrableSurface-termination(" + surface + ")", at(surface, 5));
    assertSame(c, surface.mTerminationCompleter);
    AfController af = new AfController(direct);
    assertEquals("triggerAf", rt(af, 0));
    assertTrue(af.afTriggered && tc.future.isDone());
    StreamingSession stream = new StreamingSession();
    assertEquals("StartStreamingFuture[session=" + stream + "]", rt(stream, 1));
    assertSame(tc, stream.streamingCompleter);
    assertEquals("addCaptureRequestOptions", rt(new interop.ConfigSession(direct), 2));
    assertTrue(tc.future.isDone());
    CameraRepository repo = new CameraRepository();
    assertEquals("CameraRepository-deinit", rt(repo, 4));
    assertSame(tc, repo.deinitCompleter);
    // Kind 5 on a CancellationHolder leaves the completer pending until the wrapped input is set,
    // and then it carries the same value.
    SettableFuture<Object> input = SettableFuture.create();
    CancellationHolder holder = new CancellationHolder(input);
    assertEquals("nonCancellationPropagating[" + holder + "]", rt(holder, 5));
    input.set("frame");
    assertEquals("frame", tc.future.get());
    TextureViewImplementation texture = new TextureViewImplementation();
    assertEquals("textureViewImpl_waitForNextFrame", rt(texture, 3));
    assertSame(tc, texture.mNextFrameCompleter.get());
    PreviewStreamStateObserver preview = new PreviewStreamStateObserver();
    // Kind 6 with a null value still moves the preview stream state to STREAMING.
    new CallbackAdapter(preview, 6).dispatchValue(null);
    assertEquals(PreviewView.StreamState.STREAMING, preview.previewStreamState.getValue());
  }

  @Test
  public void commitReachesTheViewsReceiver() {
    Uri image = Uri.parse("content://p/1"), link = Uri.parse("https://a.org/1");
    CommitRequest request = new CommitRequest(new InputContentInfo(image, new ClipDescription("pic", new String[] {"image/png"}), link));
    View view = new View(RuntimeEnvironment.getApplication());
    view.setOnReceiveContentListener(new String[] {"image/*"}, (v, payload) -> { got = payload; return null; });
    CallbackAdapter adapter = new CallbackAdapter(view, 0);
    // Flag 1 is the grant-read-permission flag. With it set, the commit is accepted and the
    // payload carries the original InputContentInfo in its extras.
    assertTrue(adapter.onCommitContent(request, 1, null));
    assertEquals(image, got.getClip().getItemAt(0).getUri());
    assertEquals(link, got.getLinkUri());
    // Source 2 is ContentInfo's input-method source.
    assertEquals(2, got.getSource());
    assertSame(request.impl.info, got.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
    // Without the grant flag the commit still succeeds, but the payload has no extras.
    assertTrue(adapter.onCommitContent(request, 0, null));
    assertNull(got.getExtras());
    // Once the listener is removed, the same commit is refused.
    view.setOnReceiveContentListener(null, null);
    assertFalse(adapter.onCommitContent(request, 0, null));
  }
}
