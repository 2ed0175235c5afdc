/*
 * Exposes a Fragment argument as a Boolean property, keyed by keyName or else by the property's
 * name. Reads fall back to defaultValue both when the arguments Bundle is null and when the key is
 * missing.
 */
package app.delegates

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanFragmentArg(val defaultValue: Boolean = false, val keyName: String? = null) :
    ReadWriteProperty<Fragment, Boolean> {
    override operator fun getValue(thisRef: Fragment, property: KProperty<*>): Boolean {
        return thisRef.arguments?.getBoolean(keyName ?: property.name, defaultValue) ?: defaultValue
    }

    override operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: Boolean) {
        thisRef.ensureArguments().putBoolean(keyName ?: property.name, value)
    }
}
