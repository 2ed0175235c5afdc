/*
 * Portrait control overlay for a camera monitor: it looks up its child views once, forwards their
 * clicks and the round menu's touches to functionListener, and shows or enables controls as the
 * host pushes state in. setMonitorState picks one of five fixed control layouts from the
 * LoadingState and stores that state. Two other paths read the stored state: a touch-down on the
 * foreground layout, and setScreenOrientation. Each calls startAutoHideJob only while the stored
 * state is Empty. The mute, clarity and audio setters change icons and enabled or selected flags,
 * and a later setMonitorState overwrites the audio row's enabled flag.
 */
package com.sf.ipcamera.module.monitor.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.camera.Direction
import app.camera.LoadingState
import app.camera.MuteState
import app.camera.TalkState
import app.camera.TouchListener
import app.camera.UiState
import app.camera.VideoQuality
import com.sf.ipcamera.R

@SuppressLint("WrongConstant", "ClickableViewAccessibility")
internal class IpcMonitorPortraitFunctionView : IpcMonitorBaseFunctionView {
    private lateinit var titleText: TextView
    private lateinit var signalText: TextView
    private lateinit var settingImage: ImageView
    private lateinit var muteImage: ImageView
    private lateinit var clarityImage: ImageView
    private lateinit var fullscreenImage: ImageView
    private lateinit var foregroundLayout: DispatchTouchEventRelativeLayout
    private lateinit var audioLayout: LinearLayout
    private lateinit var audioImage: ImageView
    private lateinit var audioText: TextView
    private lateinit var playbackLayout: LinearLayout
    private lateinit var playbackImage: ImageView
    private lateinit var playbackText: TextView
    private lateinit var roundMenuView: IpcRoundMenuView
    /**
     * Last state passed to setMonitorState. It is null until the first call, and null never equals
     * Empty, so until then neither a foreground touch nor an orientation change starts the
     * auto-hide job.
     */
    private var monitorState: LoadingState? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Every lookup ends in !!, so a layout from getRootLayoutId that lacks any of these ids
        // makes construction throw NullPointerException.
        titleText = findViewById(R.id.txtTitle)!!
        settingImage = findViewById(R.id.imgSetting)!!
        signalText = findViewById(R.id.txtSignal)!!
        muteImage = findViewById(R.id.imgMute)!!
        clarityImage = findViewById(R.id.imgClarity)!!
        fullscreenImage = findViewById(R.id.imgFullscreen)!!
        foregroundLayout = findViewById(R.id.monitorForegroundLayout)!!
        audioLayout = findViewById(R.id.audioLayout)!!
        audioImage = findViewById(R.id.imgAudio)!!
        audioText = findViewById(R.id.txtAudio)!!
        playbackLayout = findViewById(R.id.playbackLayout)!!
        playbackImage = findViewById(R.id.imgPlayback)!!
        playbackText = findViewById(R.id.txtPlayback)!!
        roundMenuView = findViewById(R.id.menuView)!!
        // The back button is looked up only to attach its listener, and no field keeps it.
        findViewById<ImageView>(R.id.imgBack)!!.setOnClickListener { onBackClick(it) }
        muteImage.setOnClickListener { onMuteClick(it) }
        clarityImage.setOnClickListener { onClarityClick(it) }
        settingImage.setOnClickListener { onSettingClick(it) }
        fullscreenImage.setOnClickListener { onFullscreenClick(it) }
        audioLayout.setOnClickListener { onAudioClick(it) }
        playbackLayout.setOnClickListener { onPlaybackClick(it) }

        // A touch-down picks a UiState from the pressed direction, and a release or cancel calls
        // onSwitchCamera, so one full press sends a state change followed by a switch call. A null
        // event has a null action and, like ACTION_MOVE, falls to the empty branch.
        roundMenuView.setOnMenuTouchListener(object : TouchListener {
            override fun onTouch(event: MotionEvent?, touchPosition: Direction) {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // This is the same mapping as IpcMonitorStateView's render-direction
                        // callbacks. Any Direction other than LEFT, RIGHT, UP and DOWN sends
                        // onStateChanged(UiState.Error).
                        val value = when (touchPosition) {
                            Direction.LEFT -> UiState.Recording
                            Direction.RIGHT -> UiState.Paused
                            Direction.UP -> UiState.Idle
                            Direction.DOWN -> UiState.Preview
                            else -> UiState.Error
                        }
                        functionListener?.onStateChanged(value)
                    }
                    MotionEvent.ACTION_UP -> functionListener?.onSwitchCamera()
                    MotionEvent.ACTION_CANCEL -> functionListener?.onSwitchCamera()
                    else -> {}
                }
            }

        })

        // Sees every touch dispatched through the foreground layout. Only a touch-down while the
        // stored state is Empty calls startAutoHideJob, and all other events or states pass with
        // no effect.
        foregroundLayout.dispatchTouchEventListener = { event ->
            if (monitorState == LoadingState.Empty && event?.action == MotionEvent.ACTION_DOWN) {
                startAutoHideJob()
            }
        }
    }

    /**
     * Requires the view's context to be an Activity, because any other Context makes this cast
     * throw ClassCastException.
     */
    private fun onBackClick(v: View) {
        (context as Activity).finish()
    }

    /**
     * The click handlers map as follows: mute calls onShow, clarity calls onRetry, settings calls
     * onCapture, fullscreen calls onMuteChanged(false), audio calls onClose and playback calls
     * onHide. Each does nothing while functionListener is null.
     */
    private fun onMuteClick(v: View) {
        functionListener?.onShow()
    }

    private fun onClarityClick(v: View) {
        functionListener?.onRetry()
    }

    private fun onSettingClick(v: View) {
        functionListener?.onCapture()
    }

    private fun onFullscreenClick(v: View) {
        functionListener?.onMuteChanged(false)
    }

    private fun onAudioClick(v: View) {
        functionListener?.onClose()
    }

    private fun onPlaybackClick(v: View) {
        functionListener?.onHide()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.view_ipc_monitor_portrait
    }

    override fun setDeviceName(deviceName: String?) {
        titleText.text = deviceName
    }

    override fun setSingle(signal: String?) {
        signalText.text = signal
    }

    /**
     * Touches only the mute, clarity and fullscreen buttons, so title, signal, settings and the
     * audio and playback rows keep whatever state they had.
     */
    override fun hideFunctions() {
        muteImage.visibility = View.GONE
        clarityImage.visibility = View.GONE
        fullscreenImage.visibility = View.GONE
    }

    override fun showFunctions() {
        muteImage.visibility = View.VISIBLE
        clarityImage.visibility = View.VISIBLE
        fullscreenImage.visibility = View.VISIBLE
    }

    /**
     * Stores the state first so the touch and orientation paths see it. LoadingCameraSteam and
     * LoadCameraSteamFailed are matched by type, so any instance of those classes takes its
     * branch, while Empty, Stopped and Ready are matched by equality.
     */
    override fun setMonitorState(monitorState: LoadingState) {
        this.monitorState = monitorState
        when (monitorState) {
            is LoadingState.LoadingCameraSteam -> {
                showLoadingControls()
            }
            LoadingState.Empty -> {
                startAutoHideJob()
                showAllControls()
            }
            is LoadingState.LoadCameraSteamFailed -> {
                showLoadFailedControls()
            }
            LoadingState.Stopped -> {
                showOfflineControls()
            }
            LoadingState.Ready -> {
                showPrivateControls()
            }
        }
    }

    /**
     * In the Setting state the button shows the loading icon and is disabled, so its click
     * listener does not fire until Muted or UnMuted enables it again.
     */
    override fun setMuteBtnState(muteBtnState: MuteState) {
        when (muteBtnState) {
            MuteState.Setting -> {
                muteImage.setImageResource(R.drawable.icon_loading)
                muteImage.isEnabled = false
            }
            MuteState.Muted -> {
                muteImage.setImageResource(R.drawable.camera_sound_btn_off)
                muteImage.isEnabled = true
            }
            MuteState.UnMuted -> {
                muteImage.setImageResource(R.drawable.camera_sound_btn_on)
                muteImage.isEnabled = true
            }
        }
    }


    /**
     * Follows the mute button's pattern: Setting shows the loading icon and disables the button,
     * while HD and Standard pick their own icon and enable it.
     */
    override fun setClarityBtnState(clarityBtnState: VideoQuality) {
        when (clarityBtnState) {
            VideoQuality.HD -> {
                clarityImage.setImageResource(R.drawable.ipc_icon_clarity_hd)
                clarityImage.isEnabled = true
            }
            VideoQuality.Standard -> {
                clarityImage.setImageResource(R.drawable.ipc_icon_clarity_sd)
                clarityImage.isEnabled = true
            }
            VideoQuality.Setting -> {
                clarityImage.setImageResource(R.drawable.icon_loading)
                clarityImage.isEnabled = false
            }
        }
    }

    /**
     * Setting only disables the row and leaves isSelected as it was. The completed states enable
     * the row and set isSelected to true for talk on and false for talk off. audioImage and
     * audioText are left untouched here.
     */
    override fun setAudioBtnState(audioBtnState: TalkState) {
        when (audioBtnState) {
            TalkState.Setting -> {
                audioLayout.isEnabled = false
            }
            TalkState.AudioTalkOnCompleted -> {
                audioLayout.isEnabled = true
                audioLayout.isSelected = true
            }
            TalkState.AudioTalkOffCompleted -> {
                audioLayout.isEnabled = true
                audioLayout.isSelected = false
            }
        }
    }

    /**
     * Portrait shows this overlay and landscape hides it with GONE. In both cases, if the stored
     * state is Empty, startAutoHideJob is called.
     */
    override fun setScreenOrientation(portrait: Boolean) {
        visibility = if (portrait) View.VISIBLE else View.GONE
        if (monitorState == LoadingState.Empty) {
            startAutoHideJob()
        }
    }

    /**
     * Sets the settings button's background rather than its image source, choosing the new-version
     * drawable when hasNewVersion is true.
     */
    fun setUpgradeState(hasNewVersion: Boolean) {
        if (hasNewVersion) {
            settingImage.setBackgroundResource(R.drawable.icon_camera_setting_new)
        } else {
            settingImage.setBackgroundResource(R.drawable.icon_camera_setting)
        }
    }

    /**
     * Each of the five show*Controls methods sets the same twelve properties, so whichever runs
     * last fully decides the layout. Loading hides the whole top row, settings included, and
     * disables both bottom rows along with their icons and texts.
     */
    fun showLoadingControls() {
        titleText.visibility = View.GONE
        signalText.visibility = View.GONE
        settingImage.visibility = View.GONE
        muteImage.visibility = View.GONE
        clarityImage.visibility = View.GONE
        fullscreenImage.visibility = View.GONE
        audioLayout.isEnabled = false
        audioImage.isEnabled = false
        audioText.isEnabled = false
        playbackLayout.isEnabled = false
        playbackImage.isEnabled = false
        playbackText.isEnabled = false
    }

    /**
     * Load-failed and offline produce identical results: settings is the only visible top-row
     * control, and playback is the only enabled bottom row.
     */
    fun showLoadFailedControls() {
        titleText.visibility = View.GONE
        signalText.visibility = View.GONE
        settingImage.visibility = View.VISIBLE
        muteImage.visibility = View.GONE
        clarityImage.visibility = View.GONE
        fullscreenImage.visibility = View.GONE
        audioLayout.isEnabled = false
        audioImage.isEnabled = false
        audioText.isEnabled = false
        playbackLayout.isEnabled = true
        playbackImage.isEnabled = true
        playbackText.isEnabled = true
    }

    fun showOfflineControls() {
        titleText.visibility = View.GONE
        signalText.visibility = View.GONE
        settingImage.visibility = View.VISIBLE
        muteImage.visibility = View.GONE
        clarityImage.visibility = View.GONE
        fullscreenImage.visibility = View.GONE
        audioLayout.isEnabled = false
        audioImage.isEnabled = false
        audioText.isEnabled = false
        playbackLayout.isEnabled = true
        playbackImage.isEnabled = true
        playbackText.isEnabled = true
    }

    /**
     * Private mode shows the title and settings but disables both bottom rows.
     */
    fun showPrivateControls() {
        titleText.visibility = View.VISIBLE
        signalText.visibility = View.GONE
        settingImage.visibility = View.VISIBLE
        muteImage.visibility = View.GONE
        clarityImage.visibility = View.GONE
        fullscreenImage.visibility = View.GONE
        audioLayout.isEnabled = false
        audioImage.isEnabled = false
        audioText.isEnabled = false
        playbackLayout.isEnabled = false
        playbackImage.isEnabled = false
        playbackText.isEnabled = false
    }

    /**
     * Every control is visible and enabled here, and setMonitorState reaches this only for Empty.
     */
    fun showAllControls() {
        titleText.visibility = View.VISIBLE
        signalText.visibility = View.VISIBLE
        settingImage.visibility = View.VISIBLE
        muteImage.visibility = View.VISIBLE
        clarityImage.visibility = View.VISIBLE
        fullscreenImage.visibility = View.VISIBLE
        audioLayout.isEnabled = true
        audioImage.isEnabled = true
        audioText.isEnabled = true
        playbackLayout.isEnabled = true
        playbackImage.isEnabled = true
        playbackText.isEnabled = true
    }
}
