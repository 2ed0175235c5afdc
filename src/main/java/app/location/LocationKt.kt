/*
 * Function-call forms of Location's longitude and latitude properties, read directly.
 */
package app.location

import android.location.Location

inline fun Location.longitude() = longitude

inline fun Location.latitude() = latitude
