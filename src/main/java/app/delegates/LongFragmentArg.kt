/*
 * Nullable Long fragment argument keyed by keyName or the property name, where null stands for an
 * absent key. Reads check containsKey so that a stored 0 can be told apart from a missing key,
 * which returns defaultValue instead.
 */
package app.delegates

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongFragmentArg(val defaultValue: Long? = null, val keyName: String? = null) :
    ReadWriteProperty<Fragment, Long?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Long? {
        val key = keyName ?: property.name
        return if (thisRef.arguments?.containsKey(key) == true) {
            thisRef.arguments!!.getLong(key, 0L)
        } else {
            defaultValue
        }
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Long?) {
        val key = keyName ?: property.name
        // Setting null removes the key rather than storing a value. The next read therefore yields
        // defaultValue, which may be non-null.
        if (value == null) {
            thisRef.ensureArguments().remove(key)
        } else {
            thisRef.ensureArguments().putLong(key, value)
        }
    }
}
