package app.common

import android.Manifest
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.permission.permissionDescriptions
import app.permission.permissionTitles
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.PermissionBuilder

/**
 * Requests one runtime permission with PermissionX: an explanation banner while the system asks,
 * and a dialog that leads to the app's settings once the user has denied it for good.
 */
object PermissionRequester {

    fun getPermissionTitles(): Map<String, String> = permissionTitles

    fun hasPermission(context: Context, permission: String): Boolean =
        PermissionX.isGranted(context, permission)

    fun requestPermission(activity: FragmentActivity, permission: String, callback: PermissionCallback?) {
        PermissionX.init(activity)
            .permissions(listOf(permission))
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(PermissionForwardDialog(activity, deniedList[0]))
            }
            .request(activity, permission, callback)
    }

    fun requestPermission(fragment: Fragment, permission: String, callback: PermissionCallback?) {
        val context = fragment.context
        if (context == null) {
            callback?.onDenied(permission)
            return
        }
        PermissionX.init(fragment)
            .permissions(listOf(permission))
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(PermissionForwardDialog(context, deniedList[0]))
            }
            .request(context, permission, callback)
    }

    private fun PermissionBuilder.request(context: Context, permission: String, callback: PermissionCallback?) {
        if (hasPermission(context, permission)) {
            callback?.onGranted()
            return
        }
        val dialog = ExplainReasonDialog.Builder(activity)
            .setTitle("${permissionTitles[permission] ?: "权限"}使用说明")
            .setMessage(permissionDescriptions[permission] ?: "开启权限，以正常使用示例应用各项功能")
            .create().apply { show() }
        request { allGranted, _, deniedList ->
            dialog.dismiss()
            if (allGranted) callback?.onGranted() else callback?.onDenied(deniedList[0])
        }
    }
}

/** Whether the app may read shared storage (the album's media). */
fun hasStoragePermission(context: Context?): Boolean =
    context != null && PermissionX.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)

@JvmName("contextHasStoragePermission")
fun Context.hasStoragePermission(): Boolean = hasStoragePermission(this)
