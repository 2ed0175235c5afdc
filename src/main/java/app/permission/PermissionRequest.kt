/*
 * Requests Android runtime permissions through PermissionX one at a time. While each system prompt
 * is up it shows an explanation dialog, and when a permission can only be enabled in settings it
 * shows a settings dialog. The activity and fragment entry points turn their input into a list and
 * pass it to a recursive helper. That helper requests the item at index and, once it is granted,
 * posts the next index to the main looper; a denial stops the chain and reports that permission.
 * requestWithRationale returns early when the context is missing or the permission is already
 * held.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.PermissionBuilder

/**
 * Titles keyed by manifest permission string; the storage pair and the location pair share a
 * title. Both dialogs fall back to a generic name for keys not listed.
 */
val permissionTitles = mapOf(
    Manifest.permission.CAMERA to "相机权限",
    Manifest.permission.READ_EXTERNAL_STORAGE to "存储权限",
    Manifest.permission.WRITE_EXTERNAL_STORAGE to "存储权限",
    Manifest.permission.RECORD_AUDIO to "录音权限",
    Manifest.permission.ACCESS_FINE_LOCATION to "定位权限",
    Manifest.permission.ACCESS_COARSE_LOCATION to "定位权限"
)

/**
 * Explanation text shown in the rationale dialog, with a generic fallback for unlisted
 * permissions.
 */
val permissionDescriptions = mapOf(
    Manifest.permission.CAMERA to "用于扫描、反馈问题、视频通话等拍照/拍视频功能",
    Manifest.permission.READ_EXTERNAL_STORAGE to "用于通过APP写入、读取图库和其他文件等信息",
    Manifest.permission.WRITE_EXTERNAL_STORAGE to "用于通过APP写入、读取图库和其他文件等信息",
    Manifest.permission.RECORD_AUDIO to "用于获取语音指令、录音等",
    Manifest.permission.ACCESS_FINE_LOCATION to "用于获取当前连接Wi-Fi名称等",
    Manifest.permission.ACCESS_COARSE_LOCATION to "用于获取当前连接Wi-Fi名称等"
)

/**
 * Requests one permission for an activity; a permanently refused one gets the settings dialog
 * before the result reaches the callback.
 */
fun requestActivityPermission(
    activity: FragmentActivity,
    permission: String, // 使用 Manifest.permission.CAMERA 等
    callback: PermissionCallback? = null
) {
    PermissionX.init(activity)
        .permissions(listOf(permission))  // 只请求一个权限
        .onForwardToSettings { scope, deniedList ->  // 自动处理拒绝状态
            scope.showForwardToSettingsDialog(ForwardToSettingDialog(activity, deniedList[0]))
        }
        .requestWithRationale(
            context = activity,
            permission = permission
        ) { allGranted, _, deniedList ->
            if (allGranted) {
                // Only one permission is requested, so a failed result's denied list holds that
                // permission at index 0.
                callback?.onGranted()
            } else {
                callback?.onDenied(deniedList[0])
            }
        }
}

fun requestFragmentPermission(
    fragment: Fragment,
    permission: String, // 使用 Manifest.permission.CAMERA 等
    callback: PermissionCallback? = null
) {
    // Fragment variant; the fragment's context may be null once it is detached.
    PermissionX.init(fragment)
        .permissions(listOf(permission))
        .onForwardToSettings { scope, deniedList ->
            if (fragment.context != null)
                // Without a context the dialog cannot be built, so no settings prompt is shown.
                scope.showForwardToSettingsDialog(ForwardToSettingDialog(fragment.requireContext(), deniedList[0]))
        }
        .requestWithRationale(
            context = fragment.context,
            permission = permission
        ) { allGranted, _, deniedList ->
            if (allGranted) {
                callback?.onGranted()
            } else {
                callback?.onDenied(deniedList[0])
            }
        }
}

fun requestPermissions(
    activity: FragmentActivity,
    permissions: Array<String>, // 使用 Manifest.permission.CAMERA 等
    listener: PermissionCallback?
) {
    // Array entry point that delegates to the sequential chain starting at index 0.
    requestActivityPermissionsSequentially(activity, permissions = permissions.toList(), callback = listener)
}

fun requestPermissionList(activity: FragmentActivity, permissions: List<String>, callback: PermissionCallback?) {
    requestActivityPermissionsSequentially(activity, permissions = permissions, callback = callback)
}

fun requestPermissionsFromFragment(
    fragment: Fragment,
    permissions: Array<String>,
    listener: PermissionCallback?
) {
    requestFragmentPermissionsSequentially(fragment, permissions = permissions.toList(), callback = listener)
}

private fun requestFragmentPermissionsSequentially(
    fragment: Fragment, index: Int = 0, permissions: List<String>, callback: PermissionCallback? = null
) {
    // The last index hands over the caller's callback directly, so onGranted reaches the caller
    // only after every permission passed.
    if(index == permissions.size - 1) {
        requestFragmentPermission(
            fragment = fragment,
            permission = permissions[index],
            callback = callback
        )
        return
    }

    requestFragmentPermission(
        fragment = fragment,
        permission = permissions[index],
        callback = object : PermissionCallback {
            override fun onGranted() {
                // Posting defers the next request until the current PermissionX callback has
                // returned.
                Handler(Looper.getMainLooper()).post {
                    requestFragmentPermissionsSequentially(fragment, index + 1, permissions, callback)
                }
            }

            override fun onDenied(permission: String) {
                // Forwarded at once; later permissions in the list are not requested.
                callback?.onDenied(permission)
            }
        }
    )
}

fun requestPermissionListFromFragment(fragment: Fragment, permissions: List<String>, callback: PermissionCallback?) {
    requestFragmentPermissionsSequentially(fragment, permissions = permissions, callback = callback)
}

// 核心逻辑：顺序请求权限
private fun requestActivityPermissionsSequentially(
    activity: FragmentActivity, index: Int = 0, permissions: List<String>, callback: PermissionCallback? = null
) {
    // For [A, B, C], indexes 0 and 1 wrap the callback to continue on grant, and index 2 uses the
    // caller's callback.
    if(index == permissions.size - 1) {
        requestActivityPermission(
            activity = activity,
            permission = permissions[index],
            callback = callback
        )
        return
    }

    requestActivityPermission(
        activity = activity,
        permission = permissions[index],
        callback = object : PermissionCallback {
            override fun onGranted() {
                // 仅当当前权限通过时，请求下一个
                Handler(Looper.getMainLooper()).post {
                    requestActivityPermissionsSequentially(activity, index + 1, permissions, callback)
                }
            }

            override fun onDenied(permission: String) {
                // The first denial ends the chain, so the caller hears about at most one denied
                // permission.
                callback?.onDenied(permission)
            }
        }
    )
}

// 权限请求核心逻辑
fun PermissionBuilder.requestWithRationale(
    context: Context?,
    permission: String,
    callback: RequestCallback? = null
) {
    // A null context is reported as a denial of the permission without prompting.
    context ?: run {
        callback?.onResult(false, emptyList(), listOf(permission))
        return
    }
    // 如果权限已经存在，直接返回
    if (hasPermission(context, permission)) {
        // Already granted: report success with no dialog and no system prompt.
        callback?.onResult(true, listOf(permission), emptyList())
        return
    }
    // Built on the builder's activity and shown before the request so it sits beside the system
    // prompt.
    val dialog = ExplainReasonDialog.Builder(activity)
        .setTitle("${permissionTitles[permission] ?: "权限"}使用说明")
        .setMessage(permissionDescriptions[permission] ?: "开启权限，以正常使用示例应用各项功能")
        .build().apply { show() }
    this
        .request { allGranted, grantedList, deniedList ->
            dialog.dismiss()
            // The explanation is dismissed before the result is passed on.
            callback?.onResult(allGranted, grantedList, deniedList)
        }
}

fun hasPermission(context: Context, permission: String): Boolean {
    return PermissionX.isGranted(context, permission)
}
