/*
 * Shows a consent dialog that cannot be cancelled, whose text carries two tappable links: one
 * opens the user agreement and one the privacy policy. showDialog passes the agree and refuse
 * actions into a Builder. The Builder's create inflates the layout, styles the text and binds the
 * buttons, and show sizes the window before displaying it. Agreeing records consent in both
 * UserManager and AppSettings and then starts app initialization. Refusing clears both flags and
 * sends the user to the home screen.
 */
package agreement

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.selsarix.link.R
import app.common.AppInitializer
import app.common.dpToPxInt
import app.config2.AppSettings
import app.delegates.ApplicationHolder
import kotlin.system.exitProcess
import user.UserManager

/**
 * Dialog bound to windowContext, which is kept so show can check whether an owning Activity is
 * still alive.
 */
class UserAgreementDialog(private val windowContext: Context) : Dialog(windowContext) {

    override fun show() {
        val context = windowContext
        // Showing a dialog on a finishing or destroyed Activity has no live window to attach to,
        // so the call only logs and returns without displaying anything.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            Log.e(TAG, "Context attached activity is destroyed")
            return
        }
        // Attributes are set before super.show so the first layout already uses a centered window
        // 280 dp wide and as tall as its content. The transparent resource replaces the default
        // window background.
        window?.run {
            val params = attributes
            params.width = dpToPxInt(280)
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            setBackgroundDrawableResource(R.color.transparent)
        }
        super.show()
    }

    companion object {
        const val TAG = "UserAgreementDialog"

        /**
         * Builds and shows the dialog with fixed agree and refuse actions. The given context goes
         * to Builder and from there to the Dialog constructor, so it must be able to host a dialog
         * window.
         */
        fun showDialog(activity: Context) {
            activity.applicationContext
            UserAgreementDialog.Builder(
                activity,
                {
                    UserManager.instance.setAgreed(true)
                    val app = ApplicationHolder.getContext()
                    // Camera and push setup read consent from AppSettings.
                    AppSettings.getInstance(app).isPrivacyAgreed = true
                    // This runs after the AppSettings flag is written, so the initialization
                    // started here already sees consent recorded.
                    AppInitializer.initAsync(app)
                },
                {
                    UserManager.instance.setAgreed(false)
                    AppSettings.getInstance(activity.applicationContext).isPrivacyAgreed = false
                    // Refusal clears both consent stores and then leaves via goHome. The process
                    // itself is ended only if that launch throws.
                    goHome(activity)
                }
            ).create().show()
        }

        /**
         * Brings the launcher to the front with a MAIN plus HOME intent, which moves this app to
         * the background. If startActivity throws, the process exits with status 0 instead.
         */
        private fun goHome(activity: Context) {
            try {
                val intent = Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } catch (e: Exception) {
                e.printStackTrace();
                exitProcess(0)
            }
        }
    }

    /**
     * Holds the two callbacks. Each create call returns a new dialog wired to these same
     * callbacks.
     */
    class Builder(
        private val context: Context,
        private val onAgreeAgreementClick: () -> Unit,
        private val onRefuseAgreementClick: () -> Unit
    ) {

        fun create(): UserAgreementDialog {
            val dialog = UserAgreementDialog(context)
            val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_user_agreement, null)
            dialog.setContentView(contentView)
            // Turning off cancel, turning off outside-touch cancel and installing the back-key
            // listener together leave the agree and cancel buttons as the only user actions that
            // close the dialog.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnKeyListener(::isBackKey)

            val txtContent: TextView = contentView.findViewById(R.id.txt_content)
            val btnAgree: TextView = contentView.findViewById(R.id.btn_agree)
            val btnCancel: TextView = contentView.findViewById(R.id.btn_cancel)

            txtContent.text = buildContent()
            // LinkMovementMethod is what passes taps on to the ClickableSpans, so without it the
            // links would not react. The transparent highlight hides the press tint on them.
            txtContent.movementMethod = LinkMovementMethod.getInstance()
            txtContent.highlightColor = context.resources.getColor(R.color.transparent)

            btnAgree.setOnClickListener {
                handleAgree(dialog, it)
            }
            btnCancel.setOnClickListener {
                handleRefuse(dialog, it)
            }
            return dialog
        }

        /**
         * Builds the body text and marks the two document titles by character index. The agreement
         * span covers 106 up to 112 (end exclusive, six characters) and the privacy span covers
         * 113 up to 119, which leaves index 112 between them unstyled. Any edit to the text before
         * or inside these titles must shift all four numbers.
         */
        private fun buildContent(): SpannableStringBuilder {
            val content =
                "亲爱的用户，欢迎使用小酷互联!\n　　为了提供优质的用户体验和客户端的正常运行，小酷互联App需要连网并对您的部分个人信息或权限进行收集与使用，您有权拒绝或取消授权。\n在使用App之前，请您阅读并充分理解小酷互联的" +
                        "《用户协议》和" + "《隐私政策》" + "，了解您的用户权益与相关数据的处理方法。点击同意表示您已经充分阅读并接受以上协议内容。我们将以业界领先的信息安全保护技术，保护您的个人信息，感谢您对小酷互联的信任。"

            val builder = SpannableStringBuilder()
            builder.append(content)

            // Fixed offsets of 《用户协议》 and 《隐私政策》 within content
            val keywordStart = 106
            val keywordEnd = 112
            val keywordStartPrivacy = 113
            val keywordEndPrivacy = 119
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AgreementUtil.openUserAgreement(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Skipping super drops the default link color and underline. The
                    // ForegroundColorSpan applied to the same range supplies the color instead.
                    ds.isUnderlineText = false
                }
            }, keywordStart, keywordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#1C6AFF")),
                keywordStart,
                keywordEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AgreementUtil.openPrivacyPolicy(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, keywordStartPrivacy, keywordEndPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#1C6AFF")),
                keywordStartPrivacy,
                keywordEndPrivacy,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return builder
        }

        private fun handleAgree(dialog: UserAgreementDialog, v: View) {
            // The callback runs before dismiss, so its work starts while the dialog is still
            // showing.
            onAgreeAgreementClick.invoke()
            dialog.dismiss()
        }

        private fun handleRefuse(dialog: UserAgreementDialog, v: View) {
            onRefuseAgreementClick.invoke()
            dialog.dismiss()
        }

        // Consumes the back key so the dialog cannot be dismissed with it
        private fun isBackKey(di: DialogInterface?, i: Int, event: KeyEvent?) = i == KeyEvent.KEYCODE_BACK
    }
}
