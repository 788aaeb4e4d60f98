package app.coroutine;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.ThreadContextElement;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadContextTest {
    static List<String> log = new ArrayList<>();

    static class Rec extends AbstractCoroutineContextElement implements ThreadContextElement<String> {
        final String name;
        Rec(String name) { super(new CoroutineContext.Key<Rec>() {}); this.name = name; }
        public String updateThreadContext(CoroutineContext c) { log.add("set " + name); return "old " + name; }
        public void restoreThreadContext(CoroutineContext c, String old) { log.add("restore " + old); }
    }

    @Test
    public void installsEveryElementAndRestoresInReverse() {
        log.clear();
        CoroutineContext ctx = new Rec("a").plus(new Rec("b")).plus(new Rec("c"));
        Object state = ThreadContextKtKt.prepareThreadContext(ctx, null);
        assertTrue(state instanceof ThreadContextState);
        ThreadContextKtKt.updateThreadContext(ctx, state);
        assertEquals(Arrays.asList("set a", "set b", "set c", "restore old c", "restore old b", "restore old a"), log);
    }

    @Test
    public void oneElementOrNone() {
        log.clear();
        CoroutineContext one = new Rec("a");
        Object state = ThreadContextKtKt.prepareThreadContext(one, null);
        assertEquals("old a", state);
        ThreadContextKtKt.updateThreadContext(one, state);
        Object none = ThreadContextKtKt.prepareThreadContext(EmptyCoroutineContext.INSTANCE, null);
        assertSame(ThreadContextKtKt.NO_THREAD_ELEMENTS, none);
        ThreadContextKtKt.updateThreadContext(EmptyCoroutineContext.INSTANCE, none);
        assertEquals(Arrays.asList("set a", "restore old a"), log);
    }
}
