package app.delegates

import android.os.Parcelable
import androidx.fragment.app.Fragment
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
class FragmentParcelableListDelegate<T : Parcelable>(
    val defaultValue: ArrayList<T> = arrayListOf(),
    val key: String? = null
) : ReadWriteProperty<Fragment, List<T>> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): List<T> {
        // Without arguments or this key, the shared defaultValue instance is returned, not a copy.
        return thisRef.arguments?.getParcelableArrayList(key ?: property.name)
            ?: defaultValue
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: List<T>) {
        // Copied into an ArrayList because the bundle stores only ArrayList; later changes to the
        // passed list do not reach the arguments.
        thisRef.ensureArguments().putParcelableArrayList(key ?: property.name, ArrayList(value))
    }
}
