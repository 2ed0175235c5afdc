package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import com.sf.ipcamera.R

import app.permission.Logger2

/**
 * 夜视选择弹窗
 */
class NightVisionDialog(windowContext: Context) : Dialog(windowContext) {
    companion object {
        private const val TAG = "IpcNightVisionDialog"
    }

    /**
     * Kept separately so show() can test the original constructor Context for being an Activity.
     */
    private val context: Context = windowContext

    /**
     * Showing a dialog for a finishing or destroyed activity can throw
     * WindowManager.BadTokenException, so it is skipped and logged instead.
     */
    override fun show() {
        if (context is Activity && ((context as Activity).isFinishing ||
                    (context as Activity).isDestroyed)) {
            Logger2.error(TAG, "Context attached activity is destroyed")
            return
        }

        // Window attributes are set before super.show() so the first layout is centred and sized
        // to its content.
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.show()
    }

    /**
     * 夜视状态选择弹窗建造者
     */
    class Builder(private val context: Context,
                                   private val nightVisionValue: String?,
                                   private val callback: (String) -> Unit
    ) {
        @SuppressLint("SetTextI18n")
        fun build(): NightVisionDialog {
            // Each build() creates and wires a new dialog; nothing is shared between calls.
            val dialog = NightVisionDialog(context)
            val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_night_vision_setting_center, null)
            dialog.setContentView(contentView)

            // 初始化夜视选择控件
            val llAutoNightVisionDialog = contentView.findViewById<LinearLayout>(R.id.ll_auto_night_vision_dialog)
            val llCloseNightVisionDialog = contentView.findViewById<LinearLayout>(R.id.ll_close_night_vision_dialog)
            val llOpenNightVisionDialog = contentView.findViewById<LinearLayout>(R.id.ll_open_night_vision_dialog)

            val ivAutoNightVisionDialog = contentView.findViewById<ImageView>(R.id.img_auto_night_vision_dialog)
            val ivCloseNightVisionDialog = contentView.findViewById<ImageView>(R.id.img_close_night_vision_dialog)
            val ivOpenNightVisionDialog = contentView.findViewById<ImageView>(R.id.img_open_night_vision_dialog)

            // Codes follow the click handlers below: "0" auto, "1" close, "2" open. Null or any
            // other value shows no check mark.
            when (nightVisionValue) {
                "0" -> {
                    ivAutoNightVisionDialog.visibility = View.VISIBLE
                    ivCloseNightVisionDialog.visibility = View.GONE
                    ivOpenNightVisionDialog.visibility = View.GONE
                }

                "1" -> {
                    ivAutoNightVisionDialog.visibility = View.GONE
                    ivCloseNightVisionDialog.visibility = View.VISIBLE
                    ivOpenNightVisionDialog.visibility = View.GONE
                }

                "2" -> {
                    ivAutoNightVisionDialog.visibility = View.GONE
                    ivCloseNightVisionDialog.visibility = View.GONE
                    ivOpenNightVisionDialog.visibility = View.VISIBLE
                }

                else -> {
                    ivAutoNightVisionDialog.visibility = View.GONE
                    ivCloseNightVisionDialog.visibility = View.GONE
                    ivOpenNightVisionDialog.visibility = View.GONE
                }
            }

            // 自动
            llAutoNightVisionDialog.setOnClickListener {
                ivAutoNightVisionDialog.visibility = View.VISIBLE
                ivCloseNightVisionDialog.visibility = View.GONE
                ivOpenNightVisionDialog.visibility = View.GONE
                // The dialog is dismissed before the callback runs, so the callback sees it
                // closed.
                dialog.dismiss()
               callback.invoke("0")
            }
            // 关闭
            llCloseNightVisionDialog.setOnClickListener {
                ivAutoNightVisionDialog.visibility = View.GONE
                ivCloseNightVisionDialog.visibility = View.VISIBLE
                ivOpenNightVisionDialog.visibility = View.GONE
                dialog.dismiss()
                callback.invoke("1")
            }
            // 开启
            llOpenNightVisionDialog.setOnClickListener {
                ivAutoNightVisionDialog.visibility = View.GONE
                ivCloseNightVisionDialog.visibility = View.GONE
                ivOpenNightVisionDialog.visibility = View.VISIBLE
                dialog.dismiss()
                callback.invoke("2")
            }

            // Back press or an outside touch closes it without calling the callback.
            dialog.apply {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
            }

            return dialog
        }
    }
}
