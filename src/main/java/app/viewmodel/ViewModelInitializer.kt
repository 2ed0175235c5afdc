/*
 * Pairs a ViewModel class with the lambda that creates it from extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

class ViewModelInitializer<T : ViewModel>(
    val modelClass: Class<T>,
    val initializer: (extras: ViewModelExtras) -> T
)
