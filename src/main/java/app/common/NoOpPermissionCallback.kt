/*
 * Empty PermissionCallback base, so a subclass overrides only the outcome it handles.
 */
package app.common

open class NoOpPermissionCallback : PermissionCallback {
    override fun onGranted() {
    }

    override fun onDenied(permission: String) {
    }
}
