/*
 * Builds a main-thread dispatcher backed by an asynchronous Handler when the file's state is first
 * initialised. Any failure leaves mainDispatcher null instead of throwing.
 */
package app.frame

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

private val mainDispatcher = try {
    HandlerContext(createHandler(Looper.getMainLooper(), async = true), null, false)
} catch (e: Throwable) {
    null
}

@Volatile
private var choreographer: Choreographer? = null

// An asynchronous handler is obtained through the reflective Handler.createAsync factory.
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (async) {
        // getDeclaredMethod throws NoSuchMethodException where Handler.createAsync is absent,
        // which is before API 28.
        val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        return method.invoke(null, looper) as Handler
    }
    return Handler(looper)
}
