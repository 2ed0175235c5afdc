/*
 * Backs a Fragment String property with its arguments Bundle, keyed by keyName or the property's
 * name.
 */
package app.delegates

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentStringArgument(
	val defaultValue: String = "",
	val keyName: String? = null): ReadWriteProperty<Fragment, String> {
	/**
	 * getString's default covers a missing key, and the elvis covers null arguments, so both cases
	 * return defaultValue.
	 */
	override fun getValue(thisRef: Fragment, property: KProperty<*>) : String =
		thisRef.arguments?.getString(keyName ?: property.name, defaultValue) ?: defaultValue

	override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String) {
		thisRef.ensureArguments().putString(keyName ?: property.name, value)
	}

}
