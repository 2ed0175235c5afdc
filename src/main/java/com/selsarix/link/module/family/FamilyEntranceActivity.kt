/*
 * Serves as the entry screen for the guarding features: it inflates the layout, wires each feature
 * button to open its own screen, and keeps a device status view registered with StatusAdapter2
 * while the activity lives. Once created, it observes the guard config from its view model. Each
 * value delivered, null included, opens StartGuardActivity with that config. The status holder
 * added in onCreate is removed again in onDestroy.
 */
package com.selsarix.link.module.family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.module.family.app.AppLockActivity
import com.selsarix.link.module.family.duration.DurationDetailActivity
import com.selsarix.link.module.family.duration.SetDurationActivity
import com.selsarix.link.module.family.period.PeriodActivity
import com.selsarix.link.module.family.video.VideoRecordActivity
import com.selsarix.link.module.family.whisper.WhisperActivity
import com.selsarix.link.module.views.CommonTitleBar
import app.video.GuardConfig
import databinding.FamilyEntranceBinding
import statusview.StatusAdapter2
import statusview.StatusView
import app.family.vm.FamilyEntranceViewModel

/**
 * 视频看护相关功能入口
 *
 */
class FamilyEntranceActivity:BaseActivity() {

    /**
     * Set in onCreate before any view is touched, and every button is wired through it.
     */
    private lateinit var binding: FamilyEntranceBinding
    /**
     * Created in initView and handed to StatusAdapter2. It is kept in a field so that onDestroy
     * can remove the same instance.
     */
    private lateinit var statusViewHolder: StatusView
    private val TAG = "FamilyEntranceActivity"

    /**
     * Scoped to this activity, so the config LiveData survives configuration changes along with
     * the view model.
     */
    private val viewModel: FamilyEntranceViewModel by viewModels()

    /**
     * Kept as a field so one observer instance serves the single observe call in
     * observeGuardConfig.
     */
    private val configObserver = Observer<GuardConfig?> { config -> onGuardConfigChanged(config) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FamilyEntranceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView because initView reads its views from binding.
        initView()
        observeGuardConfig()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addHolder in initView, so each activity instance removes the holder it added.
        StatusAdapter2.removeHolder(statusViewHolder)
    }

    private fun onGuardConfigChanged(config: GuardConfig?) {
        Log.d(TAG, "guardConfigObserver: config = $config")
        // 跳转到《开启看护页面》
        StartGuardActivity.start(this, config)
    }

    private fun onTitleBarAction(side: CommonTitleBar.ButtonSide?) {
        // Only the left button is handled, and it closes the screen. Other sides and null fall
        // into the empty branch.
        when (side) {
            CommonTitleBar.ButtonSide.LEFT -> finish()
            else -> {}
        }
    }



    fun initView() {
        binding.titleBar.setOnClickListener { side: CommonTitleBar.ButtonSide? ->
            onTitleBarAction(
                side
            )
        }

        // The builder binds the device name, the status text and the icon views of this layout to
        // one holder.
        statusViewHolder = StatusView()
            .setContext(this)
            .setDeviceNameView(binding.deviceNameView)
            .setStatusTextView(binding.statusTextView)
            .setIconView(binding.statusIconIv)

        StatusAdapter2.addHolder(statusViewHolder)

        // 使用时长
        binding.durationButton.setOnClickListener { onDurationClick(it) }
        // 设置时长
        binding.setDurationButton.setOnClickListener { onSetDurationClick(it) }
        // 看护时段
        binding.periodButton.setOnClickListener { onPeriodClick(it) }
        // 应用锁机
        binding.appLockButton.setOnClickListener { onAppLockClick(it) }
        // 远程耳语
        binding.whisperButton.setOnClickListener { onWhisperClick(it) }
        // 视频录制
        binding.videoRecordButton.setOnClickListener { onVideoRecordClick(it) }
        // Blank1
        binding.blankButton1.setOnClickListener { onBlankClick1(it) }
        // Blank2
        binding.blankButton2.setOnClickListener { onBlankClick2(it) }
        // Blank3
        binding.blankButton3.setOnClickListener { onBlankClick3(it) }
    }

    /**
     * 使用时长按钮点击事件
     */
    private fun onDurationClick(view: View) {
        DurationDetailActivity.start(this)
    }

    /**
     * 设置时长按钮点击事件
     */
    private fun onSetDurationClick(view: View) {
        SetDurationActivity.start(this)
    }

    private fun onPeriodClick(it: View?) {
        PeriodActivity.start(this)
    }

    /**
     * 应用锁机按钮点击事件
     */
    private fun onAppLockClick(view: View) {
        AppLockActivity.start(this)
    }

    /**
     * 远程耳语功能点击事件
     */
    private fun onWhisperClick(view: View) {
        WhisperActivity.start(this)
    }


    /**
     * 视频录制按钮点击事件
     */
    private fun onVideoRecordClick(view: View) {
        VideoRecordActivity.start(this)
    }

    /**
     * Blank按钮点击事件-1
     */
    private fun onBlankClick1(view: View) {

    }

    /**
     * Blank按钮点击事件-2
     */
    private fun onBlankClick2(view: View) {

    }

    /**
     * Blank按钮点击事件-3
     */
    private fun onBlankClick3(view: View) {

    }

    private fun observeGuardConfig() {
        // Bound to this activity's lifecycle, so values arrive only while the activity is at least
        // started, and the observer is removed on destroy.
        viewModel.getGuardConfig().observe(this, configObserver)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // No extras are attached. This screen takes its data from its view model.
            val intent = Intent(context, FamilyEntranceActivity::class.java)
            context.startActivity(intent)
        }
    }
}
