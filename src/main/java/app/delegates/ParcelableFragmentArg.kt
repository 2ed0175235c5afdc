/*
 * Parcelable fragment argument keyed by keyName or the property name. A read returns defaultValue
 * when the arguments are null, when the key is absent, or when null was stored under it.
 */
package app.delegates

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ParcelableFragmentArg<T : Parcelable>(val defaultValue: T? = null, val keyName: String? = null) :
    ReadWriteProperty<Fragment, T?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        return thisRef.arguments?.getParcelable(keyName ?: property.name) ?: defaultValue
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        thisRef.ensureArguments().putParcelable(keyName ?: property.name, value)
    }
}
