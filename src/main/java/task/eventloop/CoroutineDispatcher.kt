/*
 * Abstract base for coroutine dispatchers, extending the kotlinx one.
 */
package task.eventloop

abstract class CoroutineDispatcher : kotlinx.coroutines.CoroutineDispatcher()
