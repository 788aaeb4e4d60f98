/*
 * Checks that createHandler returns main-looper handlers whose messages are asynchronous exactly
 * when asked. It also reads the private static mainDispatcher by reflection to confirm that it is
 * a HandlerContext bound to the main looper.
 */
package app.frame;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.lang.reflect.Field;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainThreadHandlerTest {
  @Test
  public void handlersAndDispatcher() throws Exception {
    for (boolean async : new boolean[] {true, false}) {
      Handler handler = MainThreadHandlerKt.createHandler(Looper.getMainLooper(), async);
      assertSame(Looper.getMainLooper(), handler.getLooper());
      Message msg = Message.obtain(handler, () -> {});
      // The flag is read after sending because an async handler marks messages as they are
      // enqueued.
      handler.sendMessage(msg);
      assertEquals(async, msg.isAsynchronous());
    }
    Field f = MainThreadHandlerKt.class.getDeclaredField("mainDispatcher");
    f.setAccessible(true);
    HandlerContext dispatcher = (HandlerContext) f.get(null);
    assertSame(Looper.getMainLooper(), dispatcher.handler.getLooper());
  }
}
