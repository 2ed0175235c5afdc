/*
 * Collects ViewModelInitializer entries inside the buildViewModelFactory block and turns them into
 * an InitializerFactory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

@ViewModelBuilderMarker
class FactoryBuilder {
    val initializers = mutableListOf<ViewModelInitializer<*>>()

    fun build(): ViewModelProvider.Factory {
        // toTypedArray makes a new array, so initializers added after build do not reach the
        // returned factory.
        return InitializerFactory(*initializers.toTypedArray())
    }

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (ViewModelExtras) -> T) {
        initializers.add(ViewModelInitializer(clazz.java, initializer))
    }
}
