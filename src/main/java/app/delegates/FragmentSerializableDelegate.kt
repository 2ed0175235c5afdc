package app.delegates

import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Fragment argument delegate
 * Will read/write fragment arguments using property name as a default key (can be overridden).
 *
 * NOTE that it treats arguments as Serializables.
 *
 * @param defaultValue - value used when the argument is missing
 * @param key - optional argument key, if doesn't match property name
 *
 */
class FragmentSerializableDelegate<T : Serializable>(
    val defaultValue: T,
    val key: String? = null
) : ReadWriteProperty<Fragment, T> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // T is erased here, so as? only turns null into defaultValue; a stored value of another
        // Serializable type is returned unchanged.
        return thisRef.arguments?.getSerializable(key ?: property.name)
            as? T
            ?: defaultValue
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        thisRef.ensureArguments().putSerializable(key ?: property.name, value)
    }
}
