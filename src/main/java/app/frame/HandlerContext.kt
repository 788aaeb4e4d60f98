package app.frame

import android.os.Handler
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class HandlerContext(@JvmField val handler: Handler, @JvmField val name: String?, @JvmField val invokeImmediately: Boolean) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
