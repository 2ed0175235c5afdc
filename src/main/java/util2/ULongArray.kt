/*
 * Stores unsigned 64-bit values in a LongArray and reinterprets the bits on each read and write.
 * It exposes them as a read-only Collection with indexed get and set.
 */
package util2

import kotlin.ExperimentalUnsignedTypes as BaseDataBinding

@SinceKotlin("1.3")
@BaseDataBinding
@JvmInline
value class ULongArray @PublishedApi internal constructor(@PublishedApi internal val storage: LongArray) : Collection<ULong> {

    constructor(size: Int) : this(LongArray(size))

    operator fun get(index: Int): ULong = storage[index].toULong()

    operator fun set(index: Int, value: ULong) {
        // toLong keeps the bits, so ULong.MAX_VALUE is stored as -1L and read back unchanged.
        storage[index] = value.toLong()
    }

    override val size: Int get() = storage.size

    override fun contains(element: ULong): Boolean {
        return storage.contains(element.toLong())
    }

    override fun containsAll(elements: Collection<ULong>): Boolean {
        return elements.all { contains(it) }
    }

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun iterator(): Iterator<ULong> = ULongArrayIterator(storage)

    private class ULongArrayIterator(private val array: LongArray) : Iterator<ULong> {
        var index = 0
        override fun hasNext(): Boolean = index < array.size
        override fun next(): ULong {
            // Past the end it throws, with the failing index as the message.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return array[index++].toULong()
        }
    }
}
