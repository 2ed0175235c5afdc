/*
 * Serializable fragment argument keyed by keyName or the property name, with no default. Reads
 * return null when the arguments are null or the key is missing. Writing null stores a null entry,
 * which reads back as null.
 */
package app.delegates

import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NullableSerializableFragmentArg<T : Serializable>(
    val keyName: String? = null
) : ReadWriteProperty<Fragment, T?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        return thisRef.arguments?.getSerializable(keyName ?: property.name) as? T
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        thisRef.ensureArguments().putSerializable(keyName ?: property.name, value)
    }
}
