/*
 * Exposes lastPage as a property delegated to PrefDelegate, given 0.
 */
package app.common

import app.delegates.ApplicationHolder

object LastPageStore {
    var lastPage by PrefDelegate(ApplicationHolder.getContext(), 0)
}
