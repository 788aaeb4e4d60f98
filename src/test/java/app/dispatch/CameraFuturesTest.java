package app.dispatch;

import static org.junit.Assert.*;

import androidx.camera.view.PreviewStreamStateObserver;
import androidx.camera.view.PreviewView;
import androidx.camera.view.TextureViewImplementation;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import cameraimpl.AttachedCamera;
import com.google.common.util.concurrent.SettableFuture;
import concurrent.CancellationHolder;
import interop.ConfigSession;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import registry.CameraRepository;
import tasks.FutureTasks.TaskCompleter;

@RunWith(RobolectricTestRunner.class)
public class CameraFuturesTest {
    Executor direct = Runnable::run;

    Object attach(Object target, int kind, Completer<Void> c) throws Exception {
        return new EventRouter(target, kind).attachCompleter(c);
    }

    @Test
    public void attachCompleterKinds() throws Exception {
        Completer<Void> c = new Completer<>();
        assertEquals("triggerAePrecapture", attach(new m.l_2(direct), 0, c));
        assertTrue(c.future.isDone());
        m.j1 session = new m.j1();
        c = new Completer<>();
        assertEquals("ClosingDeferrableSurfaceFuture[session=" + session + "]", attach(session, 1, c));
        assertSame(c, session.r);
        r.c_2 control = new r.c_2(direct);
        control.options.put("k", 1);
        c = new Completer<>();
        assertEquals("clearCaptureRequestOptions", attach(control, 2, c));
        assertTrue(control.options.isEmpty() && c.future.isDone());
        s.v_2 cameraX = new s.v_2();
        cameraX.a.b.put("0", new AttachedCamera(90));
        c = new Completer<>();
        assertEquals("CameraX shutdownInternal", attach(cameraX, 3, c));
        assertNull(c.future.get(5, TimeUnit.SECONDS));
        assertTrue(cameraX.a.b.isEmpty() && cameraX.a.c.isEmpty() && cameraX.a.d == null);
        s.n1_2 reader = new s.n1_2();
        c = new Completer<>();
        assertEquals("ProcessingImageReader-close", attach(reader, 4, c));
        assertSame(c, reader.k);
        t.x_2 surface = new t.x_2();
        c = new Completer<>();
        assertEquals("DeferrableSurface-termination(" + surface + ")", attach(surface, 5, c));
        assertSame(c, surface.d);
    }

    @Test
    public void runTaskKindsAndStreaming() throws Exception {
        AfController af = new AfController(direct);
        TaskCompleter c = new TaskCompleter();
        assertEquals("triggerAf", new CallbackAdapter(af, 0).runTask(c));
        assertTrue(af.afTriggered && c.future.isDone());
        StreamingSession session = new StreamingSession();
        c = new TaskCompleter();
        assertEquals("StartStreamingFuture[session=" + session + "]", new CallbackAdapter(session, 1).runTask(c));
        assertSame(c, session.streamingCompleter);
        c = new TaskCompleter();
        assertEquals("addCaptureRequestOptions", new CallbackAdapter(new ConfigSession(direct), 2).runTask(c));
        assertTrue(c.future.isDone());
        CameraRepository repo = new CameraRepository();
        c = new TaskCompleter();
        assertEquals("CameraRepository-deinit", new CallbackAdapter(repo, 4).runTask(c));
        assertSame(c, repo.deinitCompleter);
        SettableFuture<Object> input = SettableFuture.create();
        CancellationHolder holder = new CancellationHolder(input);
        c = new TaskCompleter();
        assertEquals("nonCancellationPropagating[" + holder + "]", new CallbackAdapter(holder, 5).runTask(c));
        input.set("frame");
        assertEquals("frame", c.future.get());
        TextureViewImplementation texture = new TextureViewImplementation();
        c = new TaskCompleter();
        assertEquals("textureViewImpl_waitForNextFrame", new CallbackAdapter(texture, 3).runTask(c));
        assertSame(c, texture.mNextFrameCompleter.get());
        PreviewStreamStateObserver observer = new PreviewStreamStateObserver();
        new CallbackAdapter(observer, 6).dispatchValue(null);
        assertEquals(PreviewView.StreamState.STREAMING, observer.previewStreamState.getValue());
    }
}
