/*
 * Checks that the imported thread-context helpers install each element of a coroutine context and
 * later undo them in reverse order. Rec logs every install as "+name" and every restore as "-old"
 * into the shared static log. The final log therefore records the order of the calls across the
 * three prepare/update pairs.
 */
package app.coroutine;

import static app.coroutine.ThreadContextKtKt.*;
import static org.junit.Assert.*;

import java.util.*;
import kotlin.coroutines.*;
import kotlinx.coroutines.ThreadContextElement;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ThreadContextTest {
  /**
   * Static and never cleared, so the exact-list assertion at the end holds only while this is the
   * only test that writes to it.
   */
  static List<String> log = new ArrayList<>();

  static class Rec extends AbstractCoroutineContextElement implements ThreadContextElement<String> {
    final String name;
    /**
     * Each Rec gets its own anonymous Key, so plus keeps a, b and c side by side instead of
     * letting each one replace the previous.
     */
    Rec(String name) { super(new CoroutineContext.Key<Rec>() {}); this.name = name; }
    public String updateThreadContext(CoroutineContext c) { log.add("+" + name); return name; }
    public void restoreThreadContext(CoroutineContext c, String old) { log.add("-" + old); }
  }

  @Test
  public void installAndRestoreInReverse() {
    CoroutineContext three = new Rec("a").plus(new Rec("b")).plus(new Rec("c")), one = new Rec("d");
    Object state = prepareThreadContext(three, null);
    assertTrue(state instanceof ThreadContextState);
    updateThreadContext(three, state);
    // A single element's prepare result is the value its own updateThreadContext returned, here
    // "d". The imported updateThreadContext then passes that value back as the "-d" restore.
    assertEquals("d", state = prepareThreadContext(one, null));
    updateThreadContext(one, state);
    // An empty context yields the NO_THREAD_ELEMENTS marker and adds nothing to the log.
    assertSame(NO_THREAD_ELEMENTS, state = prepareThreadContext(EmptyCoroutineContext.INSTANCE, null));
    updateThreadContext(EmptyCoroutineContext.INSTANCE, state);
    assertEquals(Arrays.asList("+a", "+b", "+c", "-c", "-b", "-a", "+d", "-d"), log);
  }
}
