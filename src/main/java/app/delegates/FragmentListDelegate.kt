package app.delegates

import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Fragment argument delegate
 * Will read/write fragment arguments using property name as a default key (can be overridden).
 *
 * NOTE that it treats arguments as mutable Lists.
 *
 * @param defaultValue - value used when the argument is missing
 * @param key - optional argument key, if doesn't match property name
 *
 */
class FragmentListDelegate<T : Serializable>(
    val defaultValue: MutableList<T>,
    val key: String? = null
) : ReadWriteProperty<Fragment, MutableList<T>> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): MutableList<T> {
        // Without this key the shared defaultValue is returned, so changes made to it persist
        // across reads.
        return thisRef.arguments?.getSerializable(key ?: property.name) as? MutableList<T>
            ?: defaultValue
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: MutableList<T>) {
        // Stored as an ArrayList copy, so later changes to value are not seen through the
        // arguments.
        thisRef.ensureArguments().putSerializable(key ?: property.name, ArrayList(value))
    }
}
