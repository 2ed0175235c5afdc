/*
 * Backs a Fragment LongArray property with its arguments Bundle, keyed by keyName or the
 * property's name.
 */
package app.delegates

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongArrayArgument(
	val defaultValue: LongArray = longArrayOf(),
	val keyName: String? = null): ReadWriteProperty<Fragment, LongArray> {
	/**
	 * getLongArray gives null for a missing key, and arguments may be null, so the elvis returns
	 * defaultValue in both cases.
	 */
	override fun getValue(thisRef: Fragment, property: KProperty<*>): LongArray = thisRef.arguments?.getLongArray(keyName ?: property.name) ?: defaultValue

	override fun setValue(thisRef: Fragment, property: KProperty<*>, value: LongArray) {
		thisRef.ensureArguments().putLongArray(keyName ?: property.name, value)
	}
}
