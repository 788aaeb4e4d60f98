/*
 * Abstract base for tasks that run as Runnables.
 */
package task.eventloop

abstract class DispatchedTask<in T> : Runnable
