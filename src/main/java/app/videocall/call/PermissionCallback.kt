/*
 * Receives a permission outcome: granted, or the single denied permission.
 */
package app.videocall.call

interface PermissionCallback {
    fun onGranted()
    fun onDenied(permission: String)
}
