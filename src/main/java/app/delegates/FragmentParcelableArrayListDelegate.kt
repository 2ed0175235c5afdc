/*
 * Fragment argument delegate that reads and writes an ArrayList of Parcelables in the fragment's
 * arguments, keyed by key or else by the property name.
 */
package app.delegates

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentParcelableArrayListDelegate<T : Parcelable>(
    val defaultValue: ArrayList<T> = arrayListOf(),
    val key: String? = null
) : ReadWriteProperty<Fragment, ArrayList<T>> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): ArrayList<T> {
        // If there are no arguments or no entry under the key, defaultValue is returned, and it is
        // the same instance each time.
        return thisRef.arguments?.getParcelableArrayList(key ?: property.name)
            ?: defaultValue
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: ArrayList<T>) {
        // Creates the arguments bundle if it is absent, and passes the list as given.
        thisRef.ensureArguments().putParcelableArrayList(key ?: property.name, value)
    }
}
