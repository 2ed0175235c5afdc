package app.delegates

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Fragment argument delegate
 * Will read/write fragment arguments using property name as a default key (can be overridden).
 *
 * @param defaultValue - value used when the argument is missing
 * @param key - optional argument key, if doesn't match property name
 *
 */
class FragmentFloatDelegate(
    val defaultValue: Float = 0.toFloat(),
    val key: String? = null
) : ReadWriteProperty<Fragment, Float> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): Float {
        // defaultValue is used twice: by getFloat for a missing key, and after ?: when the
        // fragment has no arguments bundle at all.
        return thisRef.arguments?.getFloat(key ?: property.name, defaultValue)
            ?: defaultValue
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Float) {
        // Creates the arguments bundle when absent.
        thisRef.ensureArguments().putFloat(key ?: property.name, value)
    }
}
