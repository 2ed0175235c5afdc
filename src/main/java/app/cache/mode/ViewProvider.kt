/*
 * Exposes a nullable View for code that must supply one.
 */
package app.cache.mode

import android.view.View

interface ViewProvider {
    val view: View?
}
