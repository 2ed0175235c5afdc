/*
 * Dialog that tells the user where in system settings to enable a permission that can no longer be
 * requested directly. onCreate inflates the layout, binds the message and button views, then sizes
 * the window. The base RationaleDialog reads the buttons and the permission through the three
 * overrides, so it depends on bindViews having run first.
 */
package app.permission

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.permissionx.guolindev.dialog.RationaleDialog
import com.sf.ipcamera.R

/**
 * The Forward to Setting dialog
 */
class ForwardToSettingDialog(context: Context, private val permission: String) : RationaleDialog(context, R.style.PermissionXDefaultDialog) {
    private lateinit var txtMessage: TextView
    private lateinit var positiveButton: TextView
    private lateinit var negativeButton: TextView

    /**
     * Bind Views with dialog
     */
    @SuppressLint("SetTextI18n")
    private fun bindViews() {
        txtMessage = findViewById(R.id.txtMessage)
        positiveButton = findViewById(R.id.txtPositive)
        negativeButton = findViewById(R.id.txtNegative)

        // Unknown permissions get a generic name rather than a null in the message.
        val permissionName = permissionTitles[permission] ?: "权限" // fall back to a generic name
        txtMessage.text = "在设置-应用-示例应用-权限中开启$permissionName，以正常使用相关功能"
    }

    private fun adjustWidth() {
        val metrics = context.resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        // Portrait screens use 75% of the width and landscape or square screens use 50%; a
        // 1080x2400 screen gives an 810 px dialog.
        if (width < height) {
            val window = window
            if (window != null) {
                val params = window.attributes

                window.setGravity(Gravity.CENTER)
                params.width = (width * 0.75).toInt()
                window.attributes = params
            }
        } else {
            val window = window
            if (window != null) {
                val params = window.attributes

                window.setGravity(Gravity.CENTER)
                params.width = (width * 0.5).toInt()
                window.attributes = params
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ipc_permission_forward_to_setting)
        // Must run before the base dialog asks for its buttons, since those overrides return
        // lateinit fields and would throw if still unset.
        bindViews()
        adjustWidth()
    }

    override fun getPermissionsToRequest(): List<String> {
        // Only the one permission this dialog was built for is requested from settings.
        return listOf(permission)
    }

    override fun getNegativeButton(): View {
        return negativeButton
    }

    override fun getPositiveButton(): View {
        return positiveButton
    }

}
