/*
 * Shows modal dialogs from suspend functions and resumes the caller once the user answers. Each
 * function suspends in suspendCancellableCoroutine and hands the continuation to a dialog, whose
 * button or dismiss listener resumes it. Cancelling the coroutine always closes the confirm
 * dialog, but closes the tip and info dialogs only when dismissWhenCancel is true. ConfirmDialog
 * and InfoDialog are non-cancelable, title-less, centred windows 280dp wide with a 0.6 dim behind
 * them.
 */
package app.common

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import app.ui.binding.DialogConfirmTipsBinding
import app.ui.binding.LayoutTipsDialogBinding
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import widget.TipsDialog

object DialogHelper {

    /**
     * 专门用于显示确认框的函数
     * @param context 上下文
     * @param message 提示消息
     * @param cancelText 取消按钮文字
     * @param sureText 确认按钮文字
     * @return 用户点击确认返回true，点击取消返回false
     */
    suspend fun showConfirmDialog(
        context: Context,
        message: String = "",
        cancelText: String = "取消",
        sureText: String ="确认"
    ): Boolean = suspendCancellableCoroutine { continuation ->

        val dialog = ConfirmDialog(context, message, cancelText, continuation,sureText)
        // The dialog is shown before the cancellation handler is registered; from then on, only
        // its two buttons or a cancellation end the wait.
        dialog.show()

        // 处理协程取消
        continuation.invokeOnCancellation {
            // Unlike the tip and info variants, cancellation here always closes the dialog.
            dialog.dismiss()
        }
    }

    /**
     * 显示提示对话框
     */
    suspend fun showTipDialog(context: Context, tipContent: String, dismissWhenCancel: Boolean = false) {
        // The TipsDialog dismiss listener is the only thing that resumes this call, so the caller
        // stays suspended until TipsDialog invokes onDismiss.
        suspendCancellableCoroutine<Unit> { continuation ->
            val tipDialog = TipsDialog(context, tipContent, "知道了",object :TipsDialog.OnDismissListener{
                override fun onDismiss() {
                    continuation.resume(Unit)
                }
            })
            tipDialog.show()

            // 协程取消时关闭对话框
            continuation.invokeOnCancellation {
                // With dismissWhenCancel false, the default, the dialog stays on screen after the
                // caller's coroutine is cancelled.
                if (dismissWhenCancel) tipDialog.dismiss()
            }
        }
    }

    /**
     * 显示提示对话框
     */
    suspend fun showInfoDialog(context: Context, title:String, content: String, dismissWhenCancel: Boolean = false) {
        // Suspends until the user taps the view InfoDialog listens on, then returns Unit.
        suspendCancellableCoroutine<Unit> { continuation ->
            val infoDialog = InfoDialog(context, title, content, continuation)
            infoDialog.show()

            // 协程取消时关闭对话框
            continuation.invokeOnCancellation {
                if (dismissWhenCancel) infoDialog.dismiss()
            }
        }
    }

    /**
     * 自定义确认框Dialog
     */
    private class ConfirmDialog(
        context: Context,
        message: String,
        cancelText: String,
        continuation: CancellableContinuation<Boolean>,
        sureText: String,
    ) : Dialog(context) {

        /**
         * setCancelable(false) means back presses and outside taps do not close the dialog, so
         * only the buttons resume the continuation. requestFeature runs before setContentView
         * because Android requires window features to be requested before any content is set.
         */
        init {
            setCancelable(false)
            window?.apply {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawableResource(android.R.color.transparent)
            }

            // 创建自定义布局
            val binding = DialogConfirmTipsBinding.inflate(
                LayoutInflater.from(context),
            )

            binding.messageText.text = message
            // confirmButton shows cancelText and resumes false, while cancelButton shows sureText
            // and resumes true; the result follows the label, not the view name.
            binding.confirmButton.text = cancelText
            binding.confirmButton.setOnClickListener {
                // dismiss runs before resume, so the dialog is closed before the suspended caller
                // continues.
                dismiss()
                continuation.resume(false) // 返回false表示取消
            }
            binding.cancelButton.text = sureText
            binding.cancelButton.setOnClickListener {
                dismiss()
                continuation.resume(true) // 返回true表示确认
            }

            setContentView(binding.root)
        }

        /**
         * Size and dim are applied in onStart, once the window exists: 280x210 dp converted with
         * dpToPxInt. The fullscreen and dim flags are OR'ed into the existing flags, so earlier
         * flags are kept.
         */
        override fun onStart() {
            super.onStart()
            window?.attributes?.apply {
                gravity = Gravity.CENTER
                width = dpToPxInt(280)
                height = dpToPxInt(210)
                flags = flags or
                        WindowManager.LayoutParams.FLAG_FULLSCREEN or
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND
                dimAmount = 0.6f
            }
        }
    }
    /**
     * Non-cancelable dialog showing a title and content text; a tap on titleText is the only thing
     * that closes it and resumes its continuation.
     */
    private class InfoDialog(
        context: Context,
        title: String,
        content: String,
        continuation: CancellableContinuation<Unit>,
    ) : Dialog(context) {
        init {
            setCancelable(false)
            window?.apply {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawableResource(android.R.color.transparent)
            }

            // 创建自定义布局
            val binding = LayoutTipsDialogBinding.inflate(
                LayoutInflater.from(context),
            )
            // The title string is shown in confirmText, while the tap that closes the dialog is
            // handled on titleText.
            binding.confirmText.text = title
            binding.messageText.text = content
            binding.titleText.setOnClickListener {
                dismiss()
                continuation.resume(Unit)
            }
            setContentView(binding.root)
        }

        override fun onStart() {
            super.onStart()
            window?.attributes?.apply {
                gravity = Gravity.CENTER
                width = dpToPxInt(280)
                // The height wraps the content, so longer text makes the dialog taller, unlike the
                // fixed 210dp height of ConfirmDialog.
                height = WindowManager.LayoutParams.WRAP_CONTENT
                flags = flags or
                        WindowManager.LayoutParams.FLAG_FULLSCREEN or
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND
                dimAmount = 0.6f
            }
        }
    }
}
