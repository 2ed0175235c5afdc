/*
 * A button remote with a round directional pad and no touchpad or input client. Buttons send keys
 * through RemoteKeyController and report type 3. A pad press stores the key in RemoteHandler and
 * posts message 1, which sends the key and posts itself again every 500 ms. Lifting the finger or
 * cancelling the touch clears the queue, and so does onDestroyView, before the controller is
 * dropped.
 */
package remote

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.delegates.SpUtils
import app.delegates.ToastUtil2
import app.ui.binding.RemoteKeyControllerBinding
import com.selsarix.commonlib.base.BaseFragment
import com.selsarix.link.R
import com.selsarix.link.module.views.ImageMikeView
import com.selsarix.link.module.views.RoundMenuView

class RemoteControlFragment : BaseFragment() {

    private var binding: RemoteKeyControllerBinding? = null
    private var controller: KeySender? = null

    /**
     * Created on first use and bound to the main looper.
     */
    private val handler: RemoteHandler by lazy { RemoteHandler() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = RemoteKeyControllerBinding.inflate(inflater, container, false)

        // init controller
        controller = RemoteKeyController(
            context!!,
            SpUtils.getBoolean(context, "vibrate", true),
            SpUtils.getBoolean(context, "remote_sound", true)
        )

        bindListeners()

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Must run before controller is nulled, because a queued repeat would otherwise reach
        // controller!! in handleMessage.
        handler.removeCallbacksAndMessages(null)

        this.controller = null
        this.binding = null

    }

    /**
     * The type is fixed at 3 here, with no controlType field.
     */
    override fun onResume() {
        super.onResume()
        //上报
        ControlReporter.reportControlShow(3)
    }

    private fun bindListeners() {

        binding!!.ivSlot2.setOnClickListener { onPowerClick(it) }
        binding!!.ivSignalSource.setOnClickListener { onExtraKeyClick(it) }

        binding!!.ivSlot3.setOnClickListener { onShortcutClick(it) }
        binding!!.ivSlot5.setOnClickListener { onVolumeUpClick(it) }
        binding!!.ivSlot4.setOnClickListener { onVolumeDownClick(it) }

        binding!!.ivHome.setOnClickListener { onHomeClick(it) }
        binding!!.ivSlot1.setOnClickListener { onBackClick(it) }
        binding!!.ivMenu.setOnClickListener { onMenuClick(it) }

        binding!!.ivVoice.setOnClickListener { onVoiceHintClick(it) }
        binding!!.ivVoice.setActionListener(object :
            ImageMikeView.VoiceActionListener {
            override fun onVoiceStart() {
                binding!!.group.visibility = View.INVISIBLE
            }

            override fun onVoiceEnd() {
                binding!!.group.visibility = View.VISIBLE
            }
        })

        binding!!.menuView.setOnMenuTouchListener(object : RoundMenuView.OnMenuTouchListener {
            override fun onMenuTouch(
                event: MotionEvent?,
                touchPosition: RoundMenuView.MenuArea
            ) {
                // A null event gives a null action, which matches neither branch, so nothing
                // happens.
                val action = event?.action
                if (action == MotionEvent.ACTION_DOWN) {
                    // An area outside the five mapped ones leaves this null, so no key is sent but
                    // the click is still reported.
                    var keyCode: Int? = null
                    when (touchPosition) {
                        RoundMenuView.MenuArea.UP ->
                            keyCode = KeyEvent.KEYCODE_DPAD_UP

                        RoundMenuView.MenuArea.DOWN ->
                            keyCode = KeyEvent.KEYCODE_DPAD_DOWN

                        RoundMenuView.MenuArea.LEFT ->
                            keyCode = KeyEvent.KEYCODE_DPAD_LEFT

                        RoundMenuView.MenuArea.RIGHT ->
                            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT

                        RoundMenuView.MenuArea.CENTER ->
                            keyCode = KeyEvent.KEYCODE_DPAD_CENTER

                        else -> {}
                    }

                    keyCode?.toInt()?.let {
                        // The first send is immediate and repeats follow every 500 ms; holding UP
                        // for 1.2 s sends it at 0, 500 and 1000 ms, three keys in all.
                        handler.pendingKeyCode = keyCode
                        handler.sendEmptyMessage(1)
                    }

                    //上报
                    ControlReporter.reportControlClick(3)
                } else if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_CANCEL
                ) {
                    // Removes the queued repeat, which ends the loop; pendingKeyCode keeps its old
                    // value until the next press replaces it.
                    handler.removeCallbacksAndMessages(null)
                }
            }
        })
    }

    private fun onPowerClick(view: View) {
        controller!!.sendKey(KeyEvent.KEYCODE_POWER)
        ControlReporter.reportControlClick(3)
    }

    private fun onExtraKeyClick(view: View) {
        controller!!.sendKey(KeyEvent.KEYCODE_TV_POWER + 1)//信号源
        ControlReporter.reportControlClick(3)
    }

    private fun onShortcutClick(view: View) {
        controller!!.sendKey(KeySender.SpecialKey.ShortCut.keyCode)
        ControlReporter.reportControlClick(3)
    }

    private fun onVolumeUpClick(view: View) {
        controller!!.sendKey(KeyEvent.KEYCODE_VOLUME_UP)
        ControlReporter.reportControlClick(3)
    }

    private fun onVolumeDownClick(view: View) {
        controller!!.sendKey(KeyEvent.KEYCODE_VOLUME_DOWN)
        ControlReporter.reportControlClick(3)
    }

    private fun onHomeClick(view: View) {
        controller!!.sendKey(KeyEvent.KEYCODE_HOME)
        ControlReporter.reportControlClick(3)
    }

    private fun onBackClick(view: View) {
        controller!!.sendKey(KeyEvent.KEYCODE_BACK)
        ControlReporter.reportControlClick(3)
    }

    private fun onMenuClick(view: View) {
        controller!!.sendKey(KeyEvent.KEYCODE_MENU)
        ControlReporter.reportControlClick(3)
    }

    private fun onVoiceHintClick(view: View) {
        ToastUtil2.getInstance().showToast(R.string.toast_long_press_use_voice)
    }

    companion object {
        @Deprecated("")
        const val DEFAULT_CONTROL_TYPE: Int = 1
    }


    /**
     * An inner class so handleMessage can reach the fragment's controller.
     */
    private inner class RemoteHandler constructor(looper: Looper = Looper.getMainLooper()) :
        Handler(looper) {

        var pendingKeyCode: Int? = null

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // If no code is pending, nothing is sent, but the message is still posted
                    // again.
                    pendingKeyCode?.let {
                        controller!!.sendKey(it)
                    }
                    // repeat the held key every 500 ms until the touch ends
                    sendEmptyMessageDelayed(1, 500L)
                }
            }
        }
    }
}
