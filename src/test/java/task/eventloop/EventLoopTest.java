package task.eventloop;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.CoroutineContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventLoopTest {
    int shutdowns;
    EventLoop loop = new EventLoop() {
        public void dispatch(CoroutineContext c, Runnable r) {}
        public void shutdown() { shutdowns++; }
    };

    @Test
    public void tasksRunInOrderWhileTheQueueGrows() {
        List<Integer> ran = new ArrayList<>();
        assertFalse(loop.processNextTask());
        for (int i = 0; i < 40; i++) {
            int n = i;
            loop.enqueue(new DispatchedTask<Object>() { public void run() { ran.add(n); } });
            if (i == 9) for (int k = 0; k < 5; k++) loop.processNextTask();
        }
        while (loop.processNextTask()) {}
        List<Integer> all = new ArrayList<>();
        for (int i = 0; i < 40; i++) all.add(i);
        assertEquals(all, ran);
        assertFalse(loop.processNextTask());
    }

    @Test
    public void useCountAndShutdown() {
        loop.incrementUseCount(true);
        assertTrue(loop.isActive());
        loop.decrementUseCount(true);
        assertFalse(loop.isActive());
        assertEquals(0, shutdowns);
        loop.incrementUseCount(false);
        loop.incrementUseCount(false);
        assertFalse(loop.isActive());
        loop.decrementUseCount(false);
        assertEquals(0, shutdowns);
        loop.decrementUseCount(false);
        assertEquals(1, shutdowns);
    }
}
