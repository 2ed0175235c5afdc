/*
 * Backs a Fragment String array property with its arguments Bundle, keyed by keyName or the
 * property's name.
 */
package app.delegates

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringArrayArgument(
	val defaultValue: Array<String> = emptyArray(),
	val keyName: String? = null): ReadWriteProperty<Fragment, Array<String>> {
	/**
	 * getStringArray gives null for a missing key, and arguments may be null, so the elvis returns
	 * defaultValue in both cases.
	 */
	override fun getValue(thisRef: Fragment, property: KProperty<*>) : Array<String> =
		thisRef.arguments?.getStringArray(keyName ?: property.name) ?: defaultValue

	override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Array<String>) {
		thisRef.ensureArguments().putStringArray(keyName ?: property.name, value)
	}

}
