/*
 * Implements ViewModelProvider.Factory by matching the requested class against the registered
 * initializers; the one-argument create passes EmptyExtras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class InitializerFactory(vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass, ViewModelExtras.EmptyExtras)

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(modelClass: Class<T>, extras: ViewModelExtras): T {
        // the last initializer registered for the class wins
        var instance: T? = null
        // The loop does not stop at a match, so every matching initializer is invoked and only the
        // last result is kept.
        for (initializer in initializers) {
            // Matching is exact class equality, so requesting a subclass or superclass finds
            // nothing.
            if (initializer.modelClass == modelClass) {
                instance = initializer.initializer(extras) as? T
            }
        }

        // With no match, instance stays null and the call throws instead of returning null.
        return instance ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
