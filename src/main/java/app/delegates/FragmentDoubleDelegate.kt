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
class FragmentDoubleDelegate(
    val defaultValue: Double = 0.toDouble(),
    val key: String? = null
) : ReadWriteProperty<Fragment, Double> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): Double {
        // defaultValue is used twice: by getDouble for a missing key, and after ?: when the
        // fragment has no arguments bundle at all.
        return thisRef.arguments?.getDouble(key ?: property.name, defaultValue)
            ?: defaultValue
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Double) {
        // Creates the arguments bundle when absent.
        thisRef.ensureArguments().putDouble(key ?: property.name, value)
    }
}
