package app.permission

/**
 * Result listener: one call on success, or a denial naming the refused permission.
 */
interface PermissionCallback {
    fun onGranted()
    fun onDenied(permission: String)
}
