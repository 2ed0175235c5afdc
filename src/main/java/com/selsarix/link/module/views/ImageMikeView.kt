/*
 * Turns an image into a press-and-hold voice button. A press first needs record permission, a
 * logged-in user and a selected device whose voice package is supported. A hold longer than 250 ms
 * then shows the voice dialog and starts voice on the device's tvIp. Touch handling and a delayed
 * runnable on a main-looper handler share lastDownTime and started, and the runnable sends a
 * synthetic ACTION_MOVE so voice starts even if the finger never moves. Release after a long hold
 * stops the voice and dismisses the dialog, while a short tap goes to mClickListener.
 */
package com.selsarix.link.module.views

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.analytics.LinkageTracker
import app.common.RemoteFeedback
import app.delegates.ToastUtil2
import app.videocall.call.PermissionHelper
import device2.LinkProviders
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import login.LoginChecker
import voice.VoiceController
import voice.ui.VoiceDialog

@SuppressLint("AppCompatCustomView")
class ImageMikeView : ImageView {
    private val TAG = "ImageMikeView"

    lateinit var mHandler: Handler

    /**
     * Wall-clock time of the last accepted ACTION_DOWN; both startShowView and ACTION_UP measure
     * the hold against it.
     */
    private var lastDownTime = 0L

    /**
     * Set when startShowView starts voice and cleared on ACTION_UP or ACTION_CANCEL, so one press
     * starts voice at most once.
     */
    private var started = false

    /**
     * Hold threshold in milliseconds: a release up to 250 ms counts as a tap, and voice can start
     * only after it.
     */
    private val longPressTimeout = 250L

    /** ✅ 延迟发送伪造的 ACTION_MOVE 的 Runnable */
    private val longPressRunnable = Runnable {
        // Skips the synthetic move when a real ACTION_MOVE has already started voice.
        if (!started) {
            // The fake event goes through the ordinary ACTION_MOVE branch, so the permission check
            // and startShowView's time test still apply.
            onTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_MOVE, 0f, 0f, 0))
        }
    }

    /**
     * Receives taps, because the overridden setOnClickListener stores listeners here instead of in
     * the base view.
     */
    var mClickListener: View.OnClickListener? = null

    /** ✅ 语音开始/结束的监听器 */
    private var actionListener: VoiceActionListener? = null

    private var voiceUIDialog: Dialog? = null

    constructor(context: Context) : super(context)
    constructor(context: Context,attributeSet: AttributeSet): super(context,attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int):super(context,attributeSet,defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Goes through the overridden setOnClickListener, so this toast is the tap action unless
        // another listener is set later.
        setOnClickListener { _ ->
            Toast.makeText(context, "请长按录音", Toast.LENGTH_SHORT).show()
        }
        mHandler = Handler(Looper.getMainLooper())
        // Replaces any dialog given to setVoiceUIDialog before inflation finished.
        voiceUIDialog = VoiceDialog(context)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        if (!hasRecordPermission()) {
            //申请录音权限
            (context as? FragmentActivity)?.let {
                PermissionHelper.requestActivityPermission(
                    it,
                    Manifest.permission.RECORD_AUDIO
                )
            }
            // Returning false rejects the whole gesture, so this view gets no later events of the
            // press.
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.d(TAG, "action_down")
                // 检查登录状态
                if (!LoginChecker.isLoggedIn()) {
                    // Lets the parent keep intercepting, since this view drops the gesture.
                    parent.requestDisallowInterceptTouchEvent(false)
                    return false
                }
                // 检查当前电视是否有语音包
                val device = runBlocking { LinkProviders.getDeviceRepo().observeSelectedDevice().first() }
                var voiceUsable = true
                // An invalid device skips the check and leaves voice usable; a valid one needs a
                // non-empty voicePkgInfo that VoiceController supports.
                if (device.valid) {
                    val voicePkgInfo = device.extra["voicePkgInfo"]
                    if (TextUtils.isEmpty(voicePkgInfo)) {
                        voiceUsable = false

                    } else {
                        if (!VoiceController.getInstance()
                                .isVoicePackageSupported(voicePkgInfo!!)
                        ) {
                            voiceUsable = false
                        }
                    }
                }
                if (!voiceUsable) {
                    ToastUtil2.getInstance().showToast("电视语音版本过低无法使用，请升级")
                    return false
                }
                RemoteFeedback.prepare()
                RemoteFeedback.play()

                //保存按下时间
                lastDownTime = System.currentTimeMillis()
                // Fires 100 + 250 = 350 ms after the press, past the threshold, so startShowView's
                // time test passes when it arrives.
                mHandler.postDelayed(
                    //真实的异步延迟
                    longPressRunnable,
                    100 +
                            longPressTimeout
                )
            }

            MotionEvent.ACTION_MOVE -> {
                Log.d(TAG, "action_move")
                // Keeps the parent from taking over the drag while voice is held.
                parent.requestDisallowInterceptTouchEvent(true)

                startShowView()

            }

            MotionEvent.ACTION_CANCEL -> {
                // Drops the pending start and resets the flag; the dialog and voice are not
                // stopped here.
                mHandler.removeCallbacks(longPressRunnable)
                started = false
            }

            MotionEvent.ACTION_UP -> {
                Log.d(TAG, "action_up")
                mHandler.removeCallbacks(longPressRunnable)
                //判断是否是长按
                if (System.currentTimeMillis() - lastDownTime <= longPressTimeout) {
                    mClickListener?.onClick(this)
                } else {
                    actionListener?.onVoiceEnd()
                    voiceUIDialog?.dismiss()

                    VoiceController.getInstance()
                        .stopVoice()

                }
                started = false
            }
        }
        return true
    }

    override fun setOnClickListener(l: OnClickListener?) {
        mClickListener = l
    }

    fun setActionListener(actionListener: VoiceActionListener) {
        this.actionListener = actionListener
    }

    fun setVoiceUIDialog(dialog: Dialog) {
        voiceUIDialog = dialog
    }

    /** ✅ 检查录音权限 */
    private fun hasRecordPermission() =
        arrayOf(Manifest.permission.RECORD_AUDIO).all {
            // Anything other than PERMISSION_DENIED counts as
            // granted.
            ContextCompat.checkSelfPermission(
                context,
                it
            ) != PackageManager.PERMISSION_DENIED
        }

    /**
     * Both real moves and the delayed runnable land here; the time test ignores moves in the first
     * 250 ms, and started keeps later moves from restarting voice.
     */
    private fun startShowView() {
        // 长按超时后弹出语音Dialog并启动语音
        if (!started && System.currentTimeMillis() - lastDownTime > longPressTimeout) {
            started = true
            voiceUIDialog?.apply {
                show()
            }
            actionListener?.onVoiceStart()

            val currentDevice = runBlocking {
                LinkProviders.getDeviceRepo().observeSelectedDevice().first()
            }

            val ipAddress = currentDevice.extra["tvIp"]

            Log.d(
                TAG,
                "currentDevice=" + currentDevice.extra["tvIp"]
            )

            // Without a tvIp no voice is started, though the dialog is already shown and
            // onVoiceStart has already fired.
            ipAddress?.let {
                val voiceController =
                    VoiceController

                val voiceId =
                    voiceController.getInstance()
                        .getVoiceId(
                            currentDevice
                        )

                // A null or empty voiceId is only logged; startVoice still receives it.
                if (voiceId == null || voiceId.isEmpty()) {
                    Log.d(
                        TAG,
                        "startShowView: voiceId is null"
                    )
                }
                //启动语音
                voiceController.getInstance()
                    .startVoice(
                        ipAddress,
                        voiceId
                    )
                //开始对话
                voiceController.getInstance()
                    .startConversation()
            }
            // Reported on every start, whether or not a tvIp was present.
            LinkageTracker.reportLinkage("语音")


        }
    }

    /** ✅ 接口：语音开始/结束回调 */
    interface VoiceActionListener {
        fun onVoiceStart()
        fun onVoiceEnd()
    }

}
