/*
 * String fragment argument keyed by keyName or the property name, with no default. A read returns
 * null when the arguments are null or the key is missing, and writing null stores a null entry.
 */
package app.delegates

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringFragmentArg(val keyName: String? = null) :
    ReadWriteProperty<Fragment, String?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): String? {
        return thisRef.arguments?.getString(keyName ?: property.name)
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String?) {
        thisRef.ensureArguments().putString(keyName ?: property.name, value)
    }
}
