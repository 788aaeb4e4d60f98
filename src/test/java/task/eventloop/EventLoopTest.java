/*
 * Tests EventLoop's task queue and its use counts through an anonymous subclass whose dispatch
 * does nothing and whose shutdown only counts its calls.
 */
package task.eventloop;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class EventLoopTest {
  int shutdowns;
  EventLoop loop = new EventLoop() {
    public void dispatch(kotlin.coroutines.CoroutineContext c, Runnable r) {}
    public void shutdown() { shutdowns++; }
  };

  @Test
  public void tasksRunInOrder() {
    List<Integer> ran = new ArrayList<>();
    // An empty queue reports false and runs nothing.
    assertFalse(loop.processNextTask());
    for (int i = 0; i < 40; i++) {
      int n = i;
      // Each task checks that exactly n tasks ran before it. Together with the five tasks
      // processed after the tenth enqueue, this makes the queue prove first-in, first-out order
      // across runs that mix enqueuing and processing.
      loop.enqueue(new DispatchedTask<Object>() { public void run() { assertEquals(n, ran.size()); ran.add(n); } });
      if (i == 9) for (int k = 0; k < 5; k++) loop.processNextTask();
    }
    while (loop.processNextTask()) {}
    assertEquals(40, ran.size());
  }

  @Test
  public void useCountAndShutdown() {
    // A count taken with true keeps the loop active until it is released.
    loop.incrementUseCount(true);
    assertTrue(loop.isActive());
    loop.decrementUseCount(true);
    assertFalse(loop.isActive());
    loop.incrementUseCount(false);
    loop.incrementUseCount(false);
    loop.decrementUseCount(false);
    assertEquals(0, shutdowns);
    loop.decrementUseCount(false);
    // Counts taken with false shut the loop down only when the last of them is released: two
    // increments, and shutdown comes on the second decrement.
    assertEquals(1, shutdowns);
  }
}
