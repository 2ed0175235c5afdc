/*
 * PermissionX rationale dialog asking the user to turn on one permission in system settings. The
 * library reads the positive and negative buttons and the permission list through the overridden
 * getters. onCreate must run first, because bindViews fills the lateinit fields those getters
 * return. The message names the permission from PermissionRequester's title map, and the window
 * width depends on whether the screen is portrait.
 */
package app.common

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.selsarix.link.R
import com.permissionx.guolindev.dialog.RationaleDialog
import android.annotation.SuppressLint
import android.content.Context

class PermissionForwardDialog(context: Context, val permission: String) :
    RationaleDialog(context, R.style.PermissionXDefaultDialog) {
    /**
     * Set only in bindViews; reading them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var txtMessage: TextView
    private lateinit var positiveButton: TextView
    private lateinit var negativeButton: TextView

    override fun getPositiveButton(): View {
        return positiveButton
    }

    override fun getNegativeButton(): View {
        return negativeButton
    }

    /**
     * 获取需要申请的权限的集合
     *
     * @return 权限集合
     */
    override fun getPermissionsToRequest(): List<String> {
        // Always a one-element list holding the permission given to the constructor.
        return listOf(permission)
    }

    @SuppressLint("SetTextI18n")
    private fun bindViews() {
        txtMessage = findViewById(R.id.txtMessage)
        positiveButton = findViewById(R.id.txtPositive)
        negativeButton = findViewById(R.id.txtNegative)

        // A permission missing from the title map falls back to the generic word for permission.
        val name = PermissionRequester.getPermissionTitles()[permission] ?: "权限"
        txtMessage.text = "在设置-应用-示例应用-权限中开启${name}，以正常使用相关功能"
    }

    private fun adjustWidth() {
        val screenWidth = context.resources.displayMetrics.widthPixels
        // A portrait screen (width below height) gets 75% of the width, anything else 50%; a 1080
        // px wide portrait screen gives 810 px.
        if (screenWidth < context.resources.displayMetrics.heightPixels) {
            window?.run {
                val layoutParams = this.attributes
                setGravity(Gravity.CENTER)
                layoutParams.width = (screenWidth * 0.75).toInt()
                attributes = layoutParams
            }
        } else {
            window?.run {
                val layoutParams = this.attributes
                setGravity(Gravity.CENTER)
                layoutParams.width = (screenWidth * 0.5).toInt()
                attributes = layoutParams
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before bindViews, since findViewById searches it, and
        // before the width is adjusted.
        setContentView(R.layout.dialog_permission_forward_to_setting)
        bindViews()
        adjustWidth()
    }
}
