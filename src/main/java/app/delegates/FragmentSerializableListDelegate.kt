package app.delegates

import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Fragment argument delegate
 * Will read/write fragment arguments using property name as a default key (can be overridden).
 *
 * NOTE that it treats arguments as Lists.
 *
 * @param defaultValue - value used when the argument is missing
 * @param key - optional argument key, if doesn't match property name
 *
 */
class FragmentSerializableListDelegate<T : Serializable>(
    val defaultValue: List<T>,
    val key: String? = null
) : ReadWriteProperty<Fragment, List<T>> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): List<T> {
        // as? checks only that the value is a List; element types are not checked, and a missing
        // value yields defaultValue.
        return thisRef.arguments?.getSerializable(key ?: property.name) as? List<T>
            ?: defaultValue
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: List<T>) {
        // Copied into an ArrayList because putSerializable needs a Serializable value; later
        // changes to the passed list are not stored.
        thisRef.ensureArguments().putSerializable(key ?: property.name, ArrayList(value))
    }
}
