package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@Suppress("UNCHECKED_CAST")
internal class ThreadContextState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n) as Array<ThreadContextElement<Any?>>
    @JvmField var index = 0
}
