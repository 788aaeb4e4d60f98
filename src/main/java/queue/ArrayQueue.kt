/*
 * Ring buffer that grows by doubling; after growth the elements are laid out from index 0 in queue
 * order.
 */
package queue

class ArrayQueue<T : Any> {
    @JvmField var elements = arrayOfNulls<Any>(16)
    @JvmField var head = 0
    @JvmField var tail = 0

    fun ensureCapacity() {
        val size = elements.size
        val grown = arrayOfNulls<Any>(size shl 1)
        // With 16 slots and head 5, slots 5..15 go to 0..10 and slots 0..4 go to 11..15, after
        // which head is 0 and tail is 16.
        elements.copyInto(grown, 0, head)
        elements.copyInto(grown, size - head, 0, head)
        elements = grown
        head = 0
        tail = size
    }
}
