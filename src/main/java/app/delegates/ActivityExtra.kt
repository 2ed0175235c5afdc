/*
 * Reads an Activity property from its launching intent's extras under keyName, or the property's
 * name if keyName is null. Writing stores the value back into that same intent.
 */
package app.delegates

import android.app.Activity
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ActivityExtra<T : Any>(val keyName: String? = null,
                       val defaultValue: T? = null) : ReadWriteProperty<Activity, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        val value = thisRef.intent?.extras?.get(keyName ?: property.name)
        // A missing extra falls back to defaultValue; if that is also null, reading throws
        // IllegalStateException.
        return value as? T ?: defaultValue ?: throw IllegalStateException("Property ${property.name} could not be read from extras")
    }

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: T) {
        val intent = thisRef.intent
        // The value must be Serializable, or this cast throws ClassCastException.
        intent.putExtra(keyName ?: property.name, value as Serializable?)
    }
}
