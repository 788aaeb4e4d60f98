/*
 * Queues dispatched tasks in an ArrayQueue ring buffer and tracks a packed use count. enqueue
 * writes at tail, and processNextTask takes one task from head and runs it. Index wrapping masks
 * with elements.size - 1, which requires the array size to be a power of two.
 */
package task.eventloop

import queue.ArrayQueue

internal abstract class EventLoop : CoroutineDispatcher() {
    /**
     * Each regular use adds 1 and each unconfined use adds 2^32, so the two counts share one Long.
     */
    private var taskCount = 0L
    private var shutdownRequested = false
    private var queue: ArrayQueue<DispatchedTask<*>>? = null

    fun enqueue(task: DispatchedTask<*>) {
        val queue = this.queue ?: ArrayQueue<DispatchedTask<*>>().also { this.queue = it }
        // 环形数组尾部入队，首尾相遇时扩容
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // For example, with size 8, tail 7 wraps to 0. The tail reaching head means the buffer is
        // full, so capacity is grown at once.
        queue.tail = (tail + 1) and (elements.size - 1)
        if (queue.tail == queue.head) queue.ensureCapacity()
    }

    fun processNextTask(): Boolean {
        val queue = queue ?: return false
        val head = queue.head
        var next: DispatchedTask<*>? = null
        if (head != queue.tail) {
            // 取出队首元素并前移队首
            val elements = queue.elements
            val element = elements[head]
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            next = element as DispatchedTask<*>
        }
        // Returns false without running anything when the queue was never created or is empty.
        val task = next ?: return false
        task.run()
        return true
    }

    fun decrementUseCount(unconfined: Boolean) {
        taskCount -= useCountDelta(unconfined)
        if (taskCount > 0) return
        // shutdown runs only once the count falls to zero or below and a regular increment has
        // happened.
        if (shutdownRequested) shutdown()
    }


    // 非受限任务按高 32 位计数
    fun useCountDelta(unconfined: Boolean) = if (unconfined) 0x1_0000_0000 else 1L

    open fun shutdown() {}

    fun incrementUseCount(unconfined: Boolean) {
        taskCount += useCountDelta(unconfined)
        if (!unconfined) shutdownRequested = true
    }

    /**
     * True only while at least one unconfined use is counted. For example, three regular uses give
     * 3, which is below 2^32, so isActive is false.
     */
    val isActive: Boolean
        get() = taskCount >= useCountDelta(unconfined = true)

}
