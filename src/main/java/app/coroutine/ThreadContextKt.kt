/*
 * Applies a coroutine context's thread-context elements before code runs in it and later undoes
 * them. prepareThreadContext returns a token: NO_THREAD_ELEMENTS, the single element's saved
 * value, or a ThreadContextState holding every element and its saved value. updateThreadContext
 * takes that token with the same context and restores the saved values.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
val NO_THREAD_ELEMENTS = q.Symbol("NO_THREAD_ELEMENTS", 1)

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return

    if (oldState is ThreadContextState) {
        // Restores in the reverse of the order in which prepareThreadContext applied the elements.
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i].restoreThreadContext(context, oldState.values[i])
        }
    } else {
        val element = context.fold<ThreadContextElement<*>?>(null) { found, key ->
            found ?: (key as? ThreadContextElement<*>)
        } as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

internal fun prepareThreadContext(context: CoroutineContext, state: Any?): Any? {
    // Without a given state, count the thread context elements; a single one is returned itself.
    var s = state ?: context.fold<Any>(0) { counter, key ->
        if (key is ThreadContextElement<*>) {
            (counter as? Int ?: 1).let { if (it == 0) key else it + 1 }
        } else {
            counter
        }
    }

    // s ends as 0 for no elements, the element itself for one, or a count for more. For example,
    // two elements trace 0 → element → 2.
    return when (s) {
        0 -> NO_THREAD_ELEMENTS
        is Int -> {
            context.fold(ThreadContextState(context, s)) { ts, key ->
                if (key is ThreadContextElement<*>) {
                    val element = key as ThreadContextElement<Any?>
                    // Each saved value goes to the same index as its element, which the reverse
                    // restore loop relies on.
                    ts.values[ts.index] = element.updateThreadContext(ts.context)
                    ts.elements[ts.index++] = element
                }
                ts
            }
        }
        else -> (s as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
