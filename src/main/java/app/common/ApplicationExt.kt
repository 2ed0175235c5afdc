/*
 * Builds a PrefDelegate from the application-wide context and a given default.
 */
package app.common

import app.delegates.ApplicationHolder

inline fun <R, reified T> R.prefDelegate(defaultValue: T): PrefDelegate<T> {
    return PrefDelegate(
        ApplicationHolder.getContext(),
        defaultValue
    )
}
