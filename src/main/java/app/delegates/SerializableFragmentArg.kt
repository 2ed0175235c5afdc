/*
 * Generic fragment argument backed by a Serializable Bundle entry plus an in-memory copy. setValue
 * fills cachedValue, so later reads on this delegate skip the Bundle. Reads made before any set,
 * or after setting null, fall back to the arguments and then to defaultValue.
 */
package app.delegates

import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SerializableFragmentArg<T>(val defaultValue: T? = null, val keyName: String? = null) :
    ReadWriteProperty<Fragment, T?> {
    var cachedValue: T? = null
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        return cachedValue
                ?: (thisRef.arguments?.getSerializable(keyName ?: property.name)
                    ?: defaultValue) as T?
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        cachedValue = value
        // A value that is not Serializable is stored as null because of the safe cast, while
        // cachedValue still holds it for reads through this delegate instance.
        thisRef.ensureArguments().putSerializable(keyName ?: property.name, value as? Serializable)
    }
}
