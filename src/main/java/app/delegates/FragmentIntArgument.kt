/*
 * Backs a Fragment Int property with its arguments Bundle, keyed by keyName or the property's
 * name.
 */
package app.delegates

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentIntArgument(
	val defaultValue: Int = 0,
	val keyName: String? = null): ReadWriteProperty<Fragment, Int> {
	/**
	 * The Bundle default covers a missing key, and the elvis covers null arguments, so both cases
	 * return defaultValue.
	 */
	override fun getValue(thisRef: Fragment, property: KProperty<*>): Int = thisRef.arguments?.getInt(keyName ?: property.name, defaultValue) ?: defaultValue

	override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Int) {
		thisRef.ensureArguments().putInt(keyName ?: property.name, value)
	}
}
