package com.selsarix.link.module.album.control

import app.album2.AlbumSelectionState
import app.analytics.AnalyticsHub
import app.analytics.ParamsBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import banner.BannerHelper
import banner.PageRangeCallback
import banner.PushResultCallback
import app.ui.binding.ActivityMiracastControlBinding
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R
import com.selsarix.link.event.UniversalPlayEvent
import com.selsarix.link.module.remote.TouchControlView
import com.selsarix.link.module.views.CommonTitleBar
import app.executor.MainThreadExecutor
import app.common.RemoteFeedback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cyridex.sender.DeviceSender
import uk.e_2

class MiracastControlActivity : BaseActivity() {
    private val tag = "MiracastControlActivity"

    private lateinit var binding: ActivityMiracastControlBinding
    private lateinit var bannerHelper: BannerHelper

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MiracastControlActivity::class.java)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy; events arrive while the activity exists.
        EventBus.getDefault().register(this)
        binding = ActivityMiracastControlBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()

        updateState()
        reportShow()
        reportScreencastNumber()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        binding.titleBar.setOnClickListener { position: CommonTitleBar.ButtonSide? -> onTitleBarAction(position) }
        binding.stopMiracast.setOnClickListener { onCloseClick(it) }

        val viewPager = binding.viewPager
        bannerHelper = BannerHelper(viewPager, AlbumSelectionState.isPositionSet())
        bannerHelper.setData(AlbumSelectionState.getSelectedList(), AlbumSelectionState.getPosition())

        bannerHelper.setPageRangeCallback(object : PageRangeCallback {
            override fun onPageSelected(position: Int, size: Int) {
                Log.d(tag, "onPageSelected: position:$position size:$size")
                // Writes the page back to AlbumSelectionState so the shared selection follows the
                // pager.
                AlbumSelectionState.setPosition(position)
                // Position is zero-based; page 2 of 5 shows "3" and "/5".
                binding.positionTv.text = (position + 1).toString()
                binding.sizeTv.text = "/$size"
            }
        })
        bannerHelper.setPushResultCallback(object : PushResultCallback {
            override fun onPushResult(success: Boolean, errMsg: String) {
                Log.d(tag, "onPushResult: isSuccess = $success  errMsg = $errMsg")
                // Only failure changes the UI here; success is left to "progress" events.
                if (!success) {
                    updateState("failed")
                }
            }
        })
        binding.touchView.setOnSlideCtrlListener(object : TouchControlView.SlideGestureListener {
            override fun onClick() {
                sendRemoteKey(KeyEvent.KEYCODE_DPAD_CENTER)
                reportButtonClick("单击")
            }

            // A left swipe moves forward and a right swipe moves back, the opposite of the left
            // and right buttons' labels.
            override fun onLeft() {
                bannerHelper.scrollToNext()
                reportButtonClick("左滑")
            }

            override fun onRight() {
                bannerHelper.scrollToPrevious()
                reportButtonClick("右滑")
            }

            override fun onUp() {
            }

            override fun onDown() {
            }

        })
        binding.leftIv.setOnClickListener { onLeftButtonClick(it) }
        binding.rightIv.setOnClickListener { onRightButtonClick(it) }
        binding.miracastBtn.setOnClickListener { onCastButtonClick(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUniversalPlayEvent(event: UniversalPlayEvent?) {
        Log.d(tag, "onUniversalPlayEvent: " + e_2().y(event))
        if (event == null) {
            Log.d(tag, "onUniversalPlayEvent: event is null")
            return
        }
        // "close" is checked before the type, so it finishes the screen whatever the type is.
        if (TextUtils.equals(event.action, "close")) {
            Log.d(tag, "onUniversalPlayEvent: 相同类型播放器关闭")
            finish()
            return
        }
        // Only "progress" events carry a state that is applied.
        if (TextUtils.equals(event.type, "progress")) {
            updateState(event.state)
        }
    }

    private fun onTitleBarAction(position: CommonTitleBar.ButtonSide?) {
        if (position == CommonTitleBar.ButtonSide.LEFT) {
            finish()
        }
    }

    private fun onCloseClick(view: View?) {
        // Unlike the title-bar back, which only finishes, this also sends BACK to the device and
        // clears the shared selection.
        DeviceSender.sendKey(KeyEvent.KEYCODE_BACK)
        AlbumSelectionState.reset()
        finish()
    }

    private fun onLeftButtonClick(view: View?) {
        bannerHelper.scrollToPrevious()
        reportButtonClick("左键")
    }

    private fun onRightButtonClick(view: View?) {
        bannerHelper.scrollToNext()
        reportButtonClick("右键")
    }

    private fun onCastButtonClick(view: View?) {
        bannerHelper.pushNow()
        reportButtonClick("投屏按钮")
    }

    private fun updateState(state: String? = null) {
        // Posts to MainThreadExecutor so updateStateUi touches views there even when called from
        // the push callback.
        MainThreadExecutor.post(object : Runnable {
            override fun run() {
                updateStateUi(state)
            }
        })
    }

    private fun updateStateUi(state: String?) {
        // Any media type other than "image", including null, gets the video hint.
        val hintId = if (AlbumSelectionState.getMediaType() == "image") R.string.miracast_image_tips else R.string.miracast_video_tips
        // A null state only refreshes the hint; title and cast button keep their current values.
        if (state == null) {
            binding.tipsTv.setText(hintId)
            return
        }
        // Any state other than these three leaves the UI unchanged.
        when (state) {
            "loading" -> {
                binding.titleBar.setText(CommonTitleBar.TextTarget.TITLE, "正在投屏")
                binding.tipsTv.setText(hintId)
                binding.miracastBtn.visibility = View.GONE
            }

            "failed" -> {
                binding.titleBar.setText(CommonTitleBar.TextTarget.TITLE, "投屏失败")
                binding.tipsTv.setText(R.string.miracast_failed_tips)
                binding.miracastBtn.visibility = View.VISIBLE
            }

            "success" -> {
                binding.titleBar.setText(CommonTitleBar.TextTarget.TITLE, "投屏成功")
                binding.tipsTv.setText(hintId)
                binding.miracastBtn.visibility = View.GONE
            }
        }
    }

    private fun releaseCast() {
        RemoteFeedback.vibrate2()
        RemoteFeedback.playClick()
    }


    /**
     * 发送遥控按键并给出反馈
     */
    private fun sendRemoteKey(keyCode: Int) {
        DeviceSender.sendKey(keyCode)
        releaseCast()
    }

    private fun reportButtonClick(button_name: String?) {
        // Null or empty names are not tracked.
        if (!TextUtils.isEmpty(button_name)) {
            AnalyticsHub.track("ScreencastControlClick", ParamsBuilder.create().put("button_name", button_name).getParams())
        }
    }

    private fun reportScreencastNumber() {
        // Sends the selected count as a string, "0" for an empty selection.
        AnalyticsHub.track("ScreencastNumber", ParamsBuilder.create().put("screencast_number", AlbumSelectionState.getSelectedList().size.toString()).getParams())
    }

    private fun reportShow() {
        AnalyticsHub.track("ScreencastControlShow", null)
    }

}
