/*
 * Video area of the monitor screen: it holds the camera view and four overlay panels (loading,
 * load failed, private mode, offline), and shows exactly one of these five according to the
 * LoadingState passed to setMonitorState. setupCameraView creates the video view and forwards
 * render-direction gestures to functionListener as UiState changes. setScreenOrientation resizes
 * the root layout, and pauseCamera and resumeCamera forward to the camera view.
 */
package com.sf.ipcamera.module.monitor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.camera.LoadingState
import app.camera.UiState
import app.permission.ScreenUtils
import app.permission.dpToPxInt
import com.sf.ipcamera.R
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnRenderDirectionCallback
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback
import com.tuya.smart.camera.middleware.widget.TuyaCameraView

internal class IpcMonitorStateView : IpcMonitorBaseView {
    private lateinit var rootLayout: RelativeLayout
    private lateinit var cameraView: TuyaCameraView
    private lateinit var offlineModeLayout: LinearLayout
    private lateinit var privateModeLayout: LinearLayout
    private lateinit var loadingLayout: LinearLayout
    private lateinit var loadFailedLayout: LinearLayout
    private lateinit var loadingTipText: TextView
    private lateinit var retryText: TextView
    private lateinit var loadFailedTipText: TextView

    constructor(context: Context) : this(context, null)
    /**
     * Every lookup ends in !!, so a layout lacking any of these ids makes construction throw
     * NullPointerException.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        cameraView = findViewById(R.id.cameraView)!!
        rootLayout = findViewById(R.id.rootView)!!
        loadingLayout = findViewById(R.id.loadingLayout)!!
        loadingTipText = findViewById(R.id.txtLoadingTip)!!
        loadFailedLayout = findViewById(R.id.loadFailedLayout)!!
        loadFailedTipText = findViewById(R.id.txtLoadFailedTip)!!
        retryText = findViewById(R.id.txtRetry)!!
        privateModeLayout = findViewById(R.id.privateModeLayout)!!
        offlineModeLayout = findViewById(R.id.offlineModelLayout)!!
        retryText.setOnClickListener { onRetryClick(it) }
    }


    override fun getRootLayoutId(): Int {
        return R.layout.view_ipc_monitor_state
    }


    /**
     * The view callback is set before createVideoView, so an onCreated fired during creation
     * already reaches doCreateVideoView. cameraId is passed through unchanged, null included.
     */
    fun setupCameraView(cameraId: String?, doCreateVideoView: (any: Any) -> Unit) {
        cameraView.setViewCallback(ViewCreatedCallback(doCreateVideoView))
        cameraView.createVideoView(cameraId)

        // Left, right, up and down send Recording, Paused, Idle and Preview. onCancel calls
        // onSwitchCamera, matching how the portrait round menu handles release and cancel.
        cameraView.setOnRenderDirectionCallback(object : OnRenderDirectionCallback {
            override fun onCancel() {
                functionListener?.onSwitchCamera()
            }

            override fun onUp() {
                functionListener?.onStateChanged(UiState.Idle)
            }

            override fun onLeft() {
                functionListener?.onStateChanged(UiState.Recording)
            }

            override fun onDown() {
                functionListener?.onStateChanged(UiState.Preview)
            }

            override fun onRight() {
                functionListener?.onStateChanged(UiState.Paused)
            }


        })
    }

    /**
     * Each show* method sets the visibility of all five children, so exactly one is VISIBLE
     * whatever the previous state was.
     */
    fun showCameraView() {
        cameraView.visibility = View.VISIBLE
        loadingLayout.visibility = View.GONE
        loadFailedLayout.visibility = View.GONE
        privateModeLayout.visibility = View.GONE
        offlineModeLayout.visibility = View.GONE
    }

    fun showPrivateView() {
        cameraView.visibility = View.GONE
        loadingLayout.visibility = View.GONE
        loadFailedLayout.visibility = View.GONE
        privateModeLayout.visibility = View.VISIBLE
        offlineModeLayout.visibility = View.GONE
    }

    fun showOfflineView() {
        cameraView.visibility = View.GONE
        loadingLayout.visibility = View.GONE
        loadFailedLayout.visibility = View.GONE
        privateModeLayout.visibility = View.GONE
        offlineModeLayout.visibility = View.VISIBLE
    }

    /**
     * Only the loading and load-failed views take the state, reading loadingTipMsg or errorMsg
     * from it for their text.
     */
    fun showLoadingView(loadingState: LoadingState) {
        cameraView.visibility = View.GONE
        loadingLayout.visibility = View.VISIBLE
        loadingTipText.text = loadingState.loadingTipMsg
        loadFailedLayout.visibility = View.GONE
        privateModeLayout.visibility = View.GONE
        offlineModeLayout.visibility = View.GONE
    }

    fun showLoadFailedView(loadingState: LoadingState) {
        cameraView.visibility = View.GONE
        loadingLayout.visibility = View.GONE
        loadFailedLayout.visibility = View.VISIBLE
        loadFailedTipText.text = loadingState.errorMsg
        privateModeLayout.visibility = View.GONE
        offlineModeLayout.visibility = View.GONE
    }

    fun setScreenOrientation(portrait: Boolean) {
        // In portrait, integer math divides before multiplying, so for a 1080 px screen width the
        // height is 1080 / 16 = 67, times 9 = 603 px rather than 607.5. A 50 dp top margin is
        // added. Landscape fills the parent with no margin and leaves the background set in
        // portrait in place.
        if (portrait) {
            // 16:9 area spanning the screen width
            val params = FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenWidth(context) / 16 * 9)
            params.topMargin = 50.dpToPxInt()
            rootLayout.layoutParams = params
            rootLayout.setBackgroundResource(R.drawable.selector)
        } else {
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            params.topMargin = 0
            rootLayout.layoutParams = params
        }
    }

    /**
     * Unlike the portrait overlay, this keeps no copy of the state, and each call only switches
     * panels. The println writes every state to standard output.
     */
    override fun setMonitorState(monitorState: LoadingState) {
        println("tetIpc monitorState $monitorState")
        when (monitorState) {
            is LoadingState.LoadingCameraSteam -> {
                showLoadingView(monitorState)
            }
            LoadingState.Empty -> {
                showCameraView()
            }
            is LoadingState.LoadCameraSteamFailed -> {
                showLoadFailedView(monitorState)
            }
            LoadingState.Stopped -> {
                showOfflineView()
            }
            LoadingState.Ready -> {
                showPrivateView()
            }
        }
    }

    /**
     * The retry text calls onStopRecording, and does nothing while functionListener is null.
     */
    private fun onRetryClick(v: View) {
        functionListener?.onStopRecording()
    }

    /**
     * pauseCamera and resumeCamera forward to the camera view's onPause and onResume. Nothing in
     * this class calls them, so the owner must.
     */
    fun pauseCamera() {
        cameraView.onPause()
    }

    fun resumeCamera() {
        cameraView.onResume()
    }

    /**
     * Adapts the camera view's creation callback to a lambda: onCreated logs, runs the parent's
     * handling first, then hands the created object to doCreateVideoView.
     */
    class ViewCreatedCallback(val doCreateVideoView: (Any) -> Unit) :
        AbsVideoViewCallback() {
        override fun onCreated(obj: Any) {
            println("tetIpc setViewCallback onCreated")
            super.onCreated(obj)
            doCreateVideoView(obj)
        }
    }

}
