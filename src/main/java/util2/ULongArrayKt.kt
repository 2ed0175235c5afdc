/*
 * Builds ULongArray instances, either from an initializer called once per index in ascending order
 * or from ULong varargs.
 */
package util2

import kotlin.ExperimentalUnsignedTypes as BaseDataBinding
import kotlinx.coroutines.FlowPreview

@FlowPreview
@SinceKotlin("1.3")
@BaseDataBinding
inline fun ULongArray(size: Int, init: (Int) -> ULong): ULongArray {
    return ULongArray(LongArray(size) { index -> init(index).toLong() })
}

// Wraps the vararg storage itself, without copying it
@FlowPreview
@SinceKotlin("1.3")
@BaseDataBinding
fun longArrayOf(vararg elements: ULong): ULongArray {
    return ULongArray(elements.asLongArray())
}
