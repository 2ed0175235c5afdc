/*
 * buildViewModelFactory runs the block on a fresh FactoryBuilder and builds it, and initializer
 * registers a lambda under the reified VM class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> FactoryBuilder.initializer(
    noinline initializer: (ViewModelExtras) -> VM
) {
    this.addInitializer(VM::class, initializer)
}

fun buildViewModelFactory(builder: FactoryBuilder.() -> Unit): ViewModelProvider.Factory {
    return FactoryBuilder().apply(builder).build()
}
