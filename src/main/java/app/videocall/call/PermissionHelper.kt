/*
 * Requests runtime permissions one at a time through PermissionX, from either a Fragment or a
 * FragmentActivity. Each request first checks whether the permission is already held. Otherwise it
 * shows an ExplainReasonDialog while the system prompt runs and dismisses it when the result
 * arrives; PermissionX's forward-to-settings case shows ForwardToSettingDialog. The list entry
 * points walk the permissions by index, posting the next request only after the current one is
 * granted, and stop at the first denial.
 */
package app.videocall.call

import android.Manifest.permission as Permission
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ForwardScope
import com.permissionx.guolindev.request.PermissionBuilder

object PermissionHelper {

    /**
     * These display names are used both in the explanation dialog title and in
     * ForwardToSettingDialog's message; the two storage permissions share one name.
     */
    val permissionTitles =
        mapOf(
            Permission.CAMERA to "相机权限",
            Permission.READ_EXTERNAL_STORAGE to "存储权限",
            Permission.WRITE_EXTERNAL_STORAGE to "存储权限",
            Permission.RECORD_AUDIO to "录音权限"
        )

    /**
     * Explanation text per permission; a missing entry falls back to a generic message in
     * showRationaleAndRequest.
     */
    private  val permissionMessages =
        mapOf(
            Permission.CAMERA to "用于扫描、反馈问题、视频通话等拍照/拍视频功能",
            Permission.READ_EXTERNAL_STORAGE to "用于通过APP写入、读取图库和其他文件等信息",
            Permission.WRITE_EXTERNAL_STORAGE to "用于通过APP写入、读取图库和其他文件等信息",
            Permission.RECORD_AUDIO to "用于获取语音指令、录音等",

            )

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        PermissionX.isGranted(context, permission)

    @JvmStatic
    fun PermissionBuilder.showRationaleAndRequest(
        context: Context?,
        permission: String,
        callback: RequestCallback? = null
    ) {
        // With no context, the permission is reported as denied without any prompt; when there is
        // also no callback, the elvis chain yields Unit.
        context ?: return callback?.onResult(false, listOf(), listOf(permission)) ?: Unit
        // Check if permission is already granted, return if true
        if (hasPermission(context, permission)) {
            // Success is reported at once, with neither the dialog nor the system prompt shown.
            callback?.onResult(true, listOf(permission), listOf())
            return
        }
        // The dialog is built on the builder's activity and shown before request(); it stays up
        // until dismissAndNotify runs with the result.
        val dialog = ExplainReasonDialog.Builder(activity)
            .setTitle(title = "${permissionTitles[permission] ?: "权限"}使用说明")
            .setMessage(permissionMessages[permission] ?: "开启权限，以正常使用小酷互联各项功能")
            .build()
        dialog.show()
        request { allGranted, grantedList, deniedList ->
            dialog.dismissAndNotify(callback, allGranted, grantedList, deniedList)
        }
    }

    private fun showForwardDialog(
        act: FragmentActivity, scope: ForwardScope, permissions: List<String>
    ) {
        // Only the first denied permission is passed, which covers these requests because each one
        // asks for a single permission.
        scope.showForwardToSettingsDialog(ForwardToSettingDialog(act, permissions[0]))
    }

    private fun notifyResult(
        callback: PermissionCallback?,
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        // For the same reason, a denial reports deniedList[0], the one permission that was asked
        // for.
        if (allGranted) callback?.onGranted() else callback?.onDenied(deniedList[0])
    }


    private fun showForwardDialogFragment(
        fragment: Fragment,
        scope: ForwardScope,
        permissions: List<String>
    ) {
        // A fragment without a context gets no settings dialog.
        fragment.context?.let {
            scope.showForwardToSettingsDialog(ForwardToSettingDialog(it, permissions[0]))
        }
    }

    private fun notifyFragmentResult(
        callback: PermissionCallback?,
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        if (allGranted) callback?.onGranted() else callback?.onDenied(deniedList[0])
    }

    private fun ExplainReasonDialog.dismissAndNotify(
        callback: RequestCallback?,
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        // The dialog is dismissed before the callback runs, so it is already gone when the caller
        // reacts.
        dismiss()
        callback?.onResult(allGranted, grantedList, deniedList)
    }



    private fun requestNextFragment(
        fragment: Fragment,
        index: Int,
        permissions: List<String>,
        listener: PermissionCallback?
    ) {
        // The last index is requested with the caller's listener directly; earlier indexes get a
        // wrapper that forwards a denial or, on grant, moves on. For example, with [CAMERA,
        // RECORD_AUDIO], index 0 is wrapped, a grant posts index 1, and index 1 calls the
        // listener, so onGranted fires once, after both are granted.
        if (index == permissions.size - 1) {
            requestFragmentPermission(fragment, permissions[index], listener)
        } else {
            requestFragmentPermission(fragment, permissions[index], callback = object : PermissionCallback {
                override fun onGranted() {
                    // 在主线程请求下一个权限
                    Handler(Looper.getMainLooper()).post {
                        // Posting defers the next request until the current result callback has
                        // returned.
                        continueFragmentRequest(fragment, index + 1, permissions, listener)
                    }
                }

                override fun onDenied(permission: String) {
                    // A denial ends the chain: the later permissions are never requested.
                    listener?.onDenied(permission)
                }
            })
        }
    }

    private fun requestNextActivity(
        activity: FragmentActivity,
        index: Int,
        permissions: List<String>,
        listener: PermissionCallback?
    ) {
        // The same chain as requestNextFragment, driven from an activity.
        if (index == permissions.size - 1) {
            requestActivityPermission(activity, permissions[index], listener)
        } else {
            requestActivityPermission(activity, permissions[index], callback = object : PermissionCallback {
                override fun onGranted() {
                    // 在主线程请求下一个权限
                    Handler(Looper.getMainLooper()).post {
                        continueActivityRequest(activity, index + 1, permissions, listener)
                    }
                }

                override fun onDenied(permission: String) {
                    listener?.onDenied(permission)
                }
            })
        }
    }

    // 请求Fragment单个权限
    private fun requestFragmentPermission(fragment: Fragment, permission: String, callback: PermissionCallback? = null) {
        // Builds a one-permission PermissionX request; showRationaleAndRequest then runs the
        // explanation dialog and the system request.
        PermissionX.init(fragment).permissions(listOf(permission))
            .onForwardToSettings { scope, deniedList ->
                showForwardDialogFragment(fragment, scope, deniedList)
            }
            .showRationaleAndRequest(fragment.context, permission) { allGranted, grantedList, deniedList ->
                notifyFragmentResult(callback, allGranted, grantedList, deniedList)
            }
    }

    // 请求Activity单个权限
    @JvmStatic
    fun requestActivityPermission(activity: FragmentActivity, permission: String, callback: PermissionCallback? = null) {
        // A null callback means the result is discarded.
        PermissionX.init(activity).permissions(listOf(permission))
            .onForwardToSettings { scope, deniedList ->
                showForwardDialog(activity, scope, deniedList)
            }
            .showRationaleAndRequest(activity, permission) { allGranted, grantedList, deniedList ->
                notifyResult(callback, allGranted, grantedList, deniedList)
            }
    }

    // 继续请求Fragment权限
    private fun continueFragmentRequest(fragment: Fragment, index: Int, permissions: List<String>, listener: PermissionCallback?) {
        requestNextFragment(fragment, index, permissions, listener)
    }

    // 继续请求Activity权限
    private fun continueActivityRequest(activity: FragmentActivity, index: Int, permissions: List<String>, listener: PermissionCallback?) {
        requestNextActivity(activity, index, permissions, listener)
    }

    // 公共方法 - 请求权限列表
    @JvmStatic
    fun requestPermissionsList(fragment: Fragment, permissions: List<String>, listener: PermissionCallback?) {
        // Starts the chain at index 0. The listener gets one onGranted after every permission is
        // granted, or one onDenied naming the first refused permission.
        requestNextFragment(fragment, 0, permissions, listener)
    }

    // 公共方法 - 请求权限列表(Activity)
    @JvmStatic
    fun requestPermissions(activity: androidx.fragment.app.FragmentActivity, permissions: Array<String>, listener: PermissionCallback?) {
        // The array variants convert to a list and share the same chain.
        requestNextActivity(activity, 0, permissions.toList(), listener)
    }

    // 公共方法 - 请求权限列表(Activity, List)
    @JvmStatic
    fun requestActivityPermissionsList(activity: FragmentActivity, permissions: List<String>, listener: PermissionCallback?) {
        requestNextActivity(activity, 0, permissions, listener)
    }

    // 公共方法 - 请求权限列表(Fragment)
    @JvmStatic
    fun requestPermissionsFragment(fragment: Fragment, permissions: Array<String>, listener: PermissionCallback?) {
        requestNextFragment(fragment, 0, permissions.toList(), listener)
    }
}
