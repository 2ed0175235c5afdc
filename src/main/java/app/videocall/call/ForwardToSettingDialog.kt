/*
 * Supplies the PermissionX dialog that sends the user to system settings for one denied
 * permission. onCreate sets the layout, binds the message and two buttons, and sizes the window.
 * PermissionX reads the buttons and the permission list through the overridden getters. Because
 * the button fields are lateinit, those getters throw if they are called before onCreate has run.
 */
package app.videocall.call

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.wellaren.videocall.R

@SuppressLint("SetTextI18n")
class ForwardToSettingDialog(context: Context, private val permission: String) :
    com.permissionx.guolindev.dialog.RationaleDialog(context, R.style.PermissionXDefaultDialog) {

    private lateinit var txtMessage: TextView
    private lateinit var positiveButton: TextView
    private lateinit var negativeButton: TextView
    private fun bindViews() {
        txtMessage = findViewById<TextView>(R.id.txtMessage)!!
        positiveButton = findViewById<TextView>(R.id.txtPositive)!!
        negativeButton = findViewById<TextView>(R.id.txtNegative)!!
        // The message names the permission using PermissionHelper.permissionTitles, falling back
        // to a generic word when the permission has no entry.
        txtMessage.text =
            "在设置-应用-小酷互联-权限中开启${PermissionHelper.permissionTitles[permission] ?: "权限"}，" +
                    "以正常使用相关功能"
    }

    private fun adjustWidth() {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels
        // Portrait (width below height) uses 75% of the screen width, otherwise 50%. For example,
        // a 1080 px wide portrait screen gives 810 px, and a 2400 px wide landscape screen gives
        // 1200 px.
        if (screenWidth < screenHeight) {
            window?.let {
                val layoutParams = it.attributes
                it.setGravity(Gravity.CENTER)
                layoutParams.width = (screenWidth * 0.75).toInt()
                it.attributes = layoutParams
            }
        } else {
            window?.let {
                val layoutParams = it.attributes
                it.setGravity(Gravity.CENTER)
                layoutParams.width = (screenWidth * 0.5).toInt()
                it.attributes = layoutParams
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_videocall_permission_forward_to_setting)
        bindViews()
        adjustWidth()
    }

    override fun getNegativeButton(): View = negativeButton

    override fun getPermissionsToRequest(): List<String> = listOf(permission)

    override fun getPositiveButton(): View = positiveButton
}
