/*
 * Non-null Parcelable fragment argument. The stored value wins, then defaultValue; when both are
 * missing, a read throws IllegalStateException naming the key.
 */
package app.delegates

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class RequiredParcelableFragmentArg<T : Parcelable>(val defaultValue: T? = null, val keyName: String? = null) :
    ReadWriteProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Example: for a property named item with no keyName, no default and no argument, the
        // message is "Parcelable arg 'item' has not been set!".
        return thisRef.arguments?.getParcelable(keyName ?: property.name) ?: defaultValue
            ?: throw IllegalStateException("Parcelable arg '${keyName ?: property.name}' has not been set!")
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        thisRef.ensureArguments().putParcelable(keyName ?: property.name, value)
    }
}
