/*
 * Landscape control overlay for the camera monitor. Construction inflates the landscape layout,
 * looks up the views and wires clicks and touches to CameraListener callbacks. Two panels share
 * the overlay: the function panel and the direction panel, and only one is shown at a time. A
 * touch-down on the outer layout restarts the inherited auto-hide timer, unless the direction
 * panel is open. The setters map mute, talk and clarity states to icons, text, selection and
 * enabled flags.
 */
package com.sf.ipcamera.module.monitor.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.camera.LoadingState
import app.camera.MuteState
import app.camera.TalkState
import app.camera.UiState
import app.camera.VideoQuality
import app.permission.Logger2
import com.sf.ipcamera.R

@SuppressLint("WrongConstant", "SourceLockedOrientationActivity", "ClickableViewAccessibility")
class IpcMonitorLandscapeFunctionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    IpcMonitorBaseFunctionView(context, attrs) {

    /**
     * Returns a constant, so it works even though the base class calls it before these fields
     * exist.
     */
    override fun getRootLayoutId(): Int =
        R.layout.view_ipc_monitor_landscape

    /**
     * Assigned in init, which runs after the base class has inflated the layout that holds these
     * views.
     */
    private lateinit var imgBack: ImageView
    private lateinit var txtSignal: TextView
    private lateinit var dispatchTouchEventLayout: DispatchTouchEventRelativeLayout
    private lateinit var functionLayout: LinearLayout
    private lateinit var imgMute: ImageView
    private lateinit var imgAudio: ImageView
    private lateinit var imgDirection: ImageView
    private lateinit var directionLayout: LinearLayout
    private lateinit var btnUp: Button
    private lateinit var btnDown: Button
    private lateinit var btnLeft: Button
    private lateinit var btnRight: Button
    private lateinit var btnConfirmDirection: Button
    private lateinit var imgNightVision: ImageView
    private lateinit var txtClarity: TextView

    /**
     * The back icon reports onMuteChanged(true); with no listener attached nothing happens.
     */
    private fun onBackClick(view: View) {
        functionListener?.onMuteChanged(true)
    }

    private fun onMuteClick(view: View) {
        functionListener?.onShow()
    }

    private fun onAudioClick(view: View) {
        functionListener?.onClose()
    }

    /**
     * Opening the direction panel also stops touches from restarting the auto-hide timer; see the
     * dispatch listener in init.
     */
    private fun showDirectionLayout(view: View) {
        functionLayout.visibility = GONE
        directionLayout.visibility = VISIBLE
    }

    private fun showFunctionLayout(view: View) {
        functionLayout.visibility = VISIBLE
        directionLayout.visibility = GONE
    }

    private fun onNightVisionClick(view: View) {
        functionListener?.onStartRecording()
    }

    private fun onClarityClick(view: View) {
        functionListener?.onRetry()
    }

    /**
     * Read on every touch-down by the dispatch listener to decide whether to restart auto-hide.
     */
    private fun isDirectionLayoutVisible() =
        directionLayout.visibility == VISIBLE

    /**
     * Pressing sends onStateChanged(Idle) and releasing or cancelling sends onSwitchCamera.
     * Returning true consumes every event, including moves, so the Button's own touch handling
     * never runs.
     */
    private fun onUpTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                functionListener?.onSwitchCamera()
            }
            MotionEvent.ACTION_DOWN -> {
                functionListener?.onStateChanged(UiState.Idle)
            }
        }
        return true
    }

    /**
     * Same pattern as the up button, but pressing sends Preview.
     */
    private fun onDownTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                functionListener?.onSwitchCamera()
            }
            MotionEvent.ACTION_DOWN -> {
                functionListener?.onStateChanged(UiState.Preview)
            }
        }
        return true
    }

    /**
     * Same pattern, but pressing sends Recording.
     */
    private fun onLeftTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                functionListener?.onSwitchCamera()
            }
            MotionEvent.ACTION_DOWN -> {
                functionListener?.onStateChanged(UiState.Recording)
            }
        }
        return true
    }

    /**
     * Same pattern, but pressing sends Paused.
     */
    private fun onRightTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                functionListener?.onSwitchCamera()
            }
            MotionEvent.ACTION_DOWN -> {
                functionListener?.onStateChanged(UiState.Paused)
            }
        }
        return true
    }

    init {
        // The !! makes construction throw if the inflated layout lacks any of these ids.
        imgBack = findViewById(R.id.imgBack)!!
        txtSignal = findViewById(R.id.txtSignal)!!
        dispatchTouchEventLayout = findViewById(R.id.dispatchTouchEventLayout)!!
        functionLayout = findViewById(R.id.functionLayout)!!
        imgMute = findViewById(R.id.imgMute)!!
        imgAudio = findViewById(R.id.imgAudio)!!
        imgDirection = findViewById(R.id.imgDirection)!!
        directionLayout = findViewById(R.id.directionLayout)!!
        btnUp = findViewById(R.id.btnUp)!!
        btnDown = findViewById(R.id.btnDown)!!
        btnLeft = findViewById(R.id.btnLeft)!!
        btnRight = findViewById(R.id.btnRight)!!
        btnConfirmDirection = findViewById(R.id.btnConfirmDirection)!!
        imgNightVision = findViewById(R.id.imgNightVision)!!
        txtClarity = findViewById(R.id.txtClarity)!!

        imgBack.setOnClickListener(::onBackClick)

        // Only ACTION_DOWN restarts the timer, so a whole gesture counts once. A timer started
        // before the direction panel opened still runs hideFunctions, which closes that panel too.
        dispatchTouchEventLayout.dispatchTouchEventListener = { motionEvent ->
            if (motionEvent?.action == MotionEvent.ACTION_DOWN
                && !isDirectionLayoutVisible()
            ) {
                Logger2.log(tag, "dispatchTouchEventLayout")
                startAutoHideJob()
            }
        }

        imgMute.setOnClickListener(::onMuteClick)

        imgAudio.setOnClickListener(::onAudioClick)

        imgDirection.setOnClickListener(::showDirectionLayout)

        imgNightVision.setOnClickListener(::onNightVisionClick)

        txtClarity.setOnClickListener(::onClarityClick)

        btnConfirmDirection.setOnClickListener(::showFunctionLayout)

        btnUp.setOnTouchListener(::onUpTouch)
        btnDown.setOnTouchListener(::onDownTouch)
        btnLeft.setOnTouchListener(::onLeftTouch)
        btnRight.setOnTouchListener(::onRightTouch)
    }

    /**
     * A null value leaves the signal text empty.
     */
    override fun setSingle(single: String?) {
        txtSignal.text = single
    }

    /**
     * Landscape makes the overlay visible and starts auto-hide. Portrait hides it but does not
     * cancel a running timer.
     */
    override fun setScreenOrientation(isPortrait: Boolean) {
        visibility = if (!isPortrait) VISIBLE else GONE
        if (!isPortrait)
            startAutoHideJob()
    }

    /**
     * Always returns to the function panel, closing the direction panel.
     */
    override fun showFunctions() {
        functionLayout.visibility = VISIBLE
        directionLayout.visibility = GONE
    }

    /**
     * Hides both panels, so nothing stays visible until the next show.
     */
    override fun hideFunctions() {
        functionLayout.visibility = GONE
        directionLayout.visibility = GONE
    }

    /**
     * Muted shows the off icon and marks the view selected. Setting shows the loading icon and
     * disables taps but keeps the previous selection. Any other state leaves the view unchanged.
     */
    override fun setMuteBtnState(muteBtnState: MuteState) {
        when (muteBtnState) {
            MuteState.UnMuted -> {
                imgMute.setImageResource(R.drawable.camera_sound_btn_on)
                imgMute.isSelected = false
                imgMute.isEnabled = true
            }

            MuteState.Muted -> {
                imgMute.setImageResource(R.drawable.camera_sound_btn_off)
                imgMute.isSelected = true
                imgMute.isEnabled = true
            }

            MuteState.Setting -> {
                imgMute.setImageResource(R.drawable.icon_loading)
                imgMute.isEnabled = false
            }
            else -> {

            }
        }
    }


    /**
     * Only the enabled and selected flags change here; the image stays the same, and selected
     * means talking is on. Setting keeps the previous selection.
     */
    override fun setAudioBtnState(audioBtnState: TalkState) {
        when (audioBtnState) {
            TalkState.AudioTalkOnCompleted -> {
                imgAudio.isEnabled = true
                imgAudio.isSelected = true
            }
            TalkState.AudioTalkOffCompleted -> {
                imgAudio.isEnabled = true
                imgAudio.isSelected = false
            }
            TalkState.Setting -> {
                imgAudio.isEnabled = false
            }
            else -> {

            }
        }
    }

    /**
     * Setting disables taps but keeps the previous label; other states leave the view unchanged.
     */
    override fun setClarityBtnState(clarityBtnState: VideoQuality) {
        when (clarityBtnState) {
            VideoQuality.Standard -> {
                txtClarity.text = "标清"
                txtClarity.isEnabled = true
            }
            VideoQuality.HD -> {
                txtClarity.text = "高清"
                txtClarity.isEnabled = true
            }
            VideoQuality.Setting -> {
                txtClarity.isEnabled = false
            }
            else -> {

            }
        }
    }

    /**
     * Loading state is ignored in this overlay.
     */
    override fun setMonitorState(monitorState: LoadingState) {
    }

}
