/*
 * Shows a touchpad remote whose behaviour is set by controlType. onCreateView builds the
 * InputClient first, then the key controller, hint text, touch view and button listeners, because
 * the touch view comes from the client and every step after inflation dereferences binding.
 * Buttons send key codes through the controller and report a click, and the touch view reports a
 * click on each finger lift. Only type 1 pauses and resumes the client with the fragment.
 * onDestroyView detaches the touch view and then drops the binding, controller and client.
 */
package remote

import account.AccountInfo
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.client.input.InputClient
import app.delegates.SpUtils
import app.delegates.ToastUtil2
import com.selsarix.sensor.touch.SensorHelper
import app.ui.binding.RemoteCoolControllerBinding
import com.selsarix.commonlib.base.BaseFragment
import com.selsarix.link.R
import com.selsarix.link.module.views.ImageMikeView
import config.ClientConfig
import user.UserManager

/**
 * controlType 1 gives touch mode "1", the paging hint and client pause/resume; any other value
 * gives mode "2" and the two-finger hint, and the raw value is passed on to ControlReporter.
 */
abstract class BaseControlFragment(private val controlType: Int) : BaseFragment() {
    private var binding: RemoteCoolControllerBinding? = null
    private var controller: KeySender? = null
    /**
     * Protected so subclasses can reach the client; it is null before onCreateView and after
     * onDestroyView.
     */
    protected var client: InputClient? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RemoteCoolControllerBinding.inflate(inflater, container, false)

        // Must come before setupTouchView, which reads client!! to get the touch view.
        client = createClient()

        // init controller
        controller = RemoteKeyController(
            context!!,
            SpUtils.getBoolean(context, "vibrate", true),
            SpUtils.getBoolean(context, "remote_sound", true)
        )

        setHintText()

        setupTouchView()

        bindListeners()

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs before binding is set to null, because clearTouchView dereferences binding!!.
        clearTouchView()

        this.controller = null
        this.client = null
        this.binding = null

    }

    override fun onPause() {
        super.onPause()
        // Only type 1 pauses here, so a type 2 client keeps running while the fragment is paused.
        if (controlType == 1) {
            client!!.pause()
        }

    }

    override fun onResume() {
        super.onResume()
        if (controlType == 1) {
            client!!.resume()
        }

        //上报
        ControlReporter.reportControlShow(controlType)
    }

    private fun setupTouchView() {
        // Any controlType other than 1 maps to mode "2".
        val mode = if (controlType == 1) "1" else "2"

        // Falls back to 50 when no speed has been saved.
        var sensorSpeed = SpUtils.getInt(
            context,
            "remote_sensor_speed",
            50
        )

        val touchView = client!!.getTouchView()
        touchView.putExtra("mode", mode)
        touchView.setNeedTwoFinger(true)
        // Fully transparent, so the layout behind the touchpad stays visible.
        touchView.setBackgroundColor(Color.parseColor("#00000000"))
        touchView.setSensorSpeed(sensorSpeed)
        touchView.setUserTouchListener(object : View.OnTouchListener {
            override fun onTouch(
                v: View?,
                event: MotionEvent?
            ): Boolean {
                // Returning false only observes the event and does not consume it, so a click is
                // reported on each lift without blocking touch handling.
                if (MotionEvent.ACTION_UP == event!!.action) {
                    ControlReporter.reportControlClick(controlType)
                }
                return false
            }
        })

        //add to parent
        val lp =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        val parent = binding!!.touchpadLayout
        // Clearing first means the container holds only this touch view, even if the view is
        // created again.
        parent.removeAllViews()
        parent.addView(touchView, lp)
    }

    private fun createClient(): InputClient {
        // Encryption is switched on here, and protoVersion is set to 0 after construction.
        val config = ClientConfig(
            "selsarix-link-client",
            "selsarix-link-server",
            "酷连遥控",
            0,
            0,
        ).enableEncryption(true)
        config.protoVersion = 0

        val accountInfo = createAccountInfo()
        // The sensor helper is keyed by the config's clientSSId, so it must be built after the
        // config.
        val sensor = SensorHelper(context, config.clientSSId)
        val client = InputClient(context, config, accountInfo, sensor)

        return client
    }

    private fun createAccountInfo(): AccountInfo {
        val accountInfo = AccountInfo()
        val userInfo = UserManager.getInstance().userInfo
        // With no logged-in user the client still receives an AccountInfo, but with its default
        // field values.
        if (null == userInfo) {
            Log.d(TAG, "getAccoutInfo: 未登录")
        } else {
            accountInfo.accessToken = userInfo.access_token
            accountInfo.avatar = userInfo.avatar
            accountInfo.mobile = userInfo.mobile
            accountInfo.open_id = userInfo.open_id
            accountInfo.nickName = userInfo.nick_name
        }
        return accountInfo
    }

    private fun setHintText() {
        // Type 1 tells the user that one-finger swipes page and a tap confirms; other types say
        // one finger moves in four directions and two fingers page.
        val text = if (controlType == 1) {
            "单指上下左右滑动翻页，单击确认"
        } else {
            "单指滑动控制上下左右，双指滑动控制翻页"
        }
        binding!!.tvControlTip.text = text
    }

    private fun clearTouchView() {
        binding!!.touchpadLayout.removeAllViews()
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

        //voice
        val voiceView = binding!!.ivVoice
        voiceView.setOnClickListener { onVoiceHintClick(it) }
        // INVISIBLE hides the button group while voice input is active but keeps its layout space,
        // so nothing shifts when it returns.
        voiceView.setActionListener(object :
            ImageMikeView.VoiceActionListener {
            override fun onVoiceStart() {
                binding!!.group.visibility = View.INVISIBLE
            }

            override fun onVoiceEnd() {
                binding!!.group.visibility = View.VISIBLE
            }
        })
    }

    private fun onPowerClick(view: View) {
        controller!!.sendKey(KeyEvent.KEYCODE_POWER)
        ControlReporter.reportControlClick(controlType)
    }

    private fun onExtraKeyClick(view: View) {
        controller!!.sendKey(KeyEvent.KEYCODE_TV_POWER + 1)//信号源
        ControlReporter.reportControlClick(controlType)
    }

    private fun onShortcutClick(view: View) {
        // ShortCut is a negative sentinel; RemoteKeyController catches it and opens the screenshot
        // screen instead of sending it to the device.
        controller!!.sendKey(KeySender.SpecialKey.ShortCut.keyCode)
        ControlReporter.reportControlClick(controlType)
    }

    private fun onVolumeUpClick(view: View) {
        controller!!.sendKey(KeyEvent.KEYCODE_VOLUME_UP)
        ControlReporter.reportControlClick(controlType)
    }

    private fun onVolumeDownClick(view: View) {
        controller!!.sendKey(KeyEvent.KEYCODE_VOLUME_DOWN)
        ControlReporter.reportControlClick(controlType)
    }

    private fun onHomeClick(view: View) {
        controller!!.sendKey(KeyEvent.KEYCODE_HOME)
        ControlReporter.reportControlClick(controlType)
    }

    private fun onBackClick(view: View) {
        controller!!.sendKey(KeyEvent.KEYCODE_BACK)
        ControlReporter.reportControlClick(controlType)
    }

    private fun onMenuClick(view: View) {
        controller!!.sendKey(KeyEvent.KEYCODE_MENU)
        ControlReporter.reportControlClick(controlType)
    }

    private fun onVoiceHintClick(view: View) {
        // A tap only shows a hint, because voice input starts from a long press.
        ToastUtil2.getInstance().showToast(R.string.toast_long_press_use_voice)
    }
}
