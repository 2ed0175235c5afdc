/*
 * Open ViewModel base class that adds only a private log tag.
 */
package app.request

import androidx.lifecycle.ViewModel

open class BaseViewModel2 : ViewModel() {

    companion object {
        private const val TAG = "BaseViewModelKt"
    }
}
