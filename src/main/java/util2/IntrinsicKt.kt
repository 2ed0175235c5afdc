package util2

import kotlinx.coroutines.FlowPreview
import markers.PropertyLiteral
import kotlin.reflect.KProperty0

/** Returns `true` if this lateinit property has been assigned a value. */
@SinceKotlin("1.2")
@FlowPreview
inline val @receiver:PropertyLiteral KProperty0<*>.isInitialized: Boolean
    get() = throw kotlin.NotImplementedError("Implementation is intrinsic")
