/*
 * Result listener for a permission request, where onDenied receives the permission string.
 */
package app.common

interface PermissionCallback {
    fun onGranted()
    fun onDenied(permission: String)
}
