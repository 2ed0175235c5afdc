/*
 * Backs a Fragment Long property with its arguments Bundle, keyed by keyName or the property's
 * name.
 */
package app.delegates

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongArgument(
	val defaultValue: Long = 0L,
	val keyName: String? = null): ReadWriteProperty<Fragment, Long> {
	/**
	 * The Bundle default covers a missing key, and the elvis covers null arguments, so both cases
	 * return defaultValue.
	 */
	override fun getValue(thisRef: Fragment, property: KProperty<*>): Long = thisRef.arguments?.getLong(keyName ?: property.name, defaultValue) ?: defaultValue

	override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Long) {
		thisRef.ensureArguments().putLong(keyName ?: property.name, value)
	}
}
