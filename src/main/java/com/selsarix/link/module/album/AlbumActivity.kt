/*
 * Shows an album screen with image and video tabs in a ViewPager2, sends checked files to the cast
 * screen, and reports storage permission state to analytics. Checks are kept per type in
 * CheckedFileDataManager. Sending moves them into AlbumSelectionState. The bottom cast bar is
 * shown only while AlbumSelectionState is non-empty and storage access is granted. The bar is
 * refreshed on resume, on permission grant and on a "close" UniversalPlayEvent. The close icon and
 * back press both clear the checks and mute speech before finishing with the exit transition.
 */
package com.selsarix.link.module.album

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.album.AlbumImageFragment
import app.album.AlbumVideoFragment
import app.album2.AlbumSelectionState
import app.album2.CheckedFileDataManager
import app.analytics.AnalyticsHub
import app.analytics.ParamsBuilder
import app.apps.adapter.FragmentPageAdapter
import app.apps.adapter.TitleNavigatorAdapter
import app.common.NoOpPermissionCallback
import app.common.PermissionRequester
import app.common.ViewUtil
import app.common.dpToPxInt
import app.permission.hasPermission
import app.common.hasStoragePermission
import app.delegates.ToastUtil2
import app.delegates.applySharedElementTransition
import app.delegates.startActivityWithSharedElement
import app.ui.binding.AlbumBinding
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.event.UniversalPlayEvent
import com.selsarix.link.module.album.bean.FileData
import com.selsarix.link.module.album.control.MiracastControlActivity
import login.LoginChecker
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.SpeechViewModel

/**
 * 相册Activity
 */
class AlbumActivity : BaseActivity() {
    private lateinit var binding: AlbumBinding
    private lateinit var shareViewModel: SpeechViewModel
    /**
     * Set only by onPageSelected; onSendClick maps 0 to checked type 1 and 1 to type 2.
     */
    private var mCurrentPage = 0 // 当前页面（0=图片，1=视频）


    // ==================== 生命周期方法区 ====================
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView; finishAfterTransition in the close paths
        // plays the matching exit.
        applySharedElementTransition()
        super.onCreate(savedInstanceState)
        binding = AlbumBinding.inflate(layoutInflater)
        // Activity-scoped, so the same instance survives configuration changes for as long as this
        // activity lives.
        shareViewModel = ViewModelProvider(this).get(SpeechViewModel::class.java)
        setContentView(binding.root)
        // Both binding and shareViewModel must already exist here, because initView, the observer
        // and the permission report all use them.
        initView()
        observeSelectedCount()
        reportPermissionState()
        // Registered only after the view is built, because onUniversalPlayEvent touches binding;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // 页面可见时更新底部布局显示状态
        updateBottomBar()
    }

    // ==================== 页面结果处理区 ====================
    /**
     * 投屏页面返回时的结果回调
     */
    private val miracastLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            shareViewModel.muteSpeech()
        }
    // ==================== 点击事件处理区 ====================
    /**
     * 触发finish当前页面
     */
    private fun onCloseClick(view: View) {
        // Checks are held outside the activity, so they are cleared explicitly before leaving.
        CheckedFileDataManager.clearAll()
        shareViewModel.muteSpeech()
        finishAfterTransition()
    }

    private fun onCastClick(view: View) {
        // The cast bar is visible only when AlbumSelectionState has files, so this reopens the
        // cast screen for files already sent; pending checks are discarded.
        CheckedFileDataManager.clearAll()
        miracastLauncher.launch(Intent(this, MiracastControlActivity::class.java))
    }

    private fun onNoOpClick(view: View) {
        // 空实现，用于拦截点击事件
    }

    private fun onSendClick(view: View) {
        // Example: on the video tab mCurrentPage is 1, so only files checked with type 2 are sent.
        val checkedType = if (mCurrentPage == 0) 1 else 2
        val checkedFileList: List<FileData> =
            CheckedFileDataManager.getCheckedFileList(checkedType)
        if (checkedFileList.isEmpty()) {
            // 未选择图片或视频时，显示提示并返回
            ToastUtil2.getInstance().show("请至少选择一张图片或视频")
        } else {
            // 选择了图片或视频，执行后续操作
            if (!LoginChecker.isLoggedIn()) {
                // When not logged in, it returns silently and the checks stay in place.
                return
            }

            // The selection is handed to AlbumSelectionState, which drives the bottom bar, and
            // only then are the per-tab checks reset.
            AlbumSelectionState.setSelectedFiles(checkedFileList)
            CheckedFileDataManager.clearAll()

            miracastLauncher.launch(Intent(this, MiracastControlActivity::class.java))
        }
    }
    // ==================== 观察数据区 ====================
    /**
     * 观察并实时更新选中数量
     */
    private fun observeSelectedCount() {
        // Observes with this activity as LifecycleOwner, so updates arrive only while it is
        // started and the observer stops on destroy.
        shareViewModel.progressData.observe(this) { myData: Int? ->
            showSelectedCount(
                myData
            )
        }
    }

    // ==================== 权限处理区 ====================
    /**
     * 申请存储读取权限
     */
    fun requestStoragePermission() {
        // On grant, content is shown and the bar refreshed; on denial, both are hidden. Either
        // outcome is passed to the view model through setOpen.
        val permission = Manifest.permission.READ_EXTERNAL_STORAGE

        PermissionRequester.requestPermission(
            this, permission, object : NoOpPermissionCallback() {
                override fun onGranted() {
                    updateContentVisibility(true)
                    shareViewModel.setOpen(true)
                }

                override fun onDenied(denied: String) {
                    updateContentVisibility(false)
                    shareViewModel.setOpen(false)
                }
            })
    }
    // ==================== 功能初始化区====================
    /**
     * 上报相册页面权限状态
     */
    private fun reportPermissionState() {
        if (hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Tracks the same event in both branches; only the permission_result value differs.
            AnalyticsHub.track("LocalScreencastPageShow", ParamsBuilder.create().put("permission_result", "开启").params)
        } else {
            AnalyticsHub.track("LocalScreencastPageShow", ParamsBuilder.create().put("permission_result", "未开启").params)
        }
    }

    private fun initView() {
        val closeView = binding.leftIcon
        // Widens the close icon's touch area evenly by 10dp.
        ViewUtil.expandTouchAreaEvenly(closeView, dpToPxInt(10))
        closeView.setOnClickListener { view: View -> onCloseClick(view) }
        binding.lastMiracastLayout.setOnClickListener { view: View -> onCastClick(view) }
        val viewPager = binding.viewPager
        // Page order must match the tab titles and mCurrentPage: index 0 is images, index 1 is
        // videos.
        viewPager.adapter =
            FragmentPageAdapter(
                this,
                listOf(AlbumImageFragment(), AlbumVideoFragment())
            )
        // Forwards every pager callback to the indicator so the tab highlight follows swipes.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // 记录当前页面（0=图片，1=视频）
                mCurrentPage = position
                binding.tabIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.tabIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.tabIndicator.onPageScrolled(
                    position, positionOffset, positionOffsetPixels
                )
            }
        })

        val commonNavigator = CommonNavigator(this)
        // A tab click sets currentItem, which in turn fires onPageSelected and updates
        // mCurrentPage.
        val mAdapter = TitleNavigatorAdapter(listOf("图片", "视频")) { _: TextView, position: Int ->
            binding.viewPager.currentItem = position
        }
        commonNavigator.adapter = mAdapter
        binding.tabIndicator.navigator = commonNavigator
        binding.bgMiracast.setOnClickListener { view: View -> onNoOpClick(view) }
        binding.startMiracastIcon.setOnClickListener { view: View -> onSendClick(view) }
        // Sets the initial visibility from the current permission state without prompting the
        // user.
        updateContentVisibility(hasStoragePermission())
    }

    // ==================== 父类方法区 ====================
    /**
     * 返回时清除选中状态并关闭页面
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // Does the same clean-up as the close icon.
        CheckedFileDataManager.clearAll()
        shareViewModel.muteSpeech()
        finishAfterTransition()
    }
    // ==================== 事件处理区====================
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUniversalPlayEvent(event: UniversalPlayEvent?) {
        if (event == null) {
            return
        }
        // Only the "close" action refreshes the bar; any other action is ignored.
        if (TextUtils.equals(event.action, "close")) {
            updateBottomBar()
        }
    }
    // ==================== UI刷新区 ====================
    /**
     * 根据已选文件更新投屏底部布局显示状态
     */
    private fun updateBottomBar() {
        // 如果有选中的图片或视频，显示投屏底部布局
        val hasSelectedFiles: Boolean = !AlbumSelectionState.getSelectedFiles().isEmpty()
        // Example: after two files are sent, AlbumSelectionState holds two entries and the bar
        // shows; with none, it stays hidden.
        if (hasSelectedFiles) {
            binding.lastMiracastLayout.visibility = View.VISIBLE
        } else {
            binding.lastMiracastLayout.visibility = View.GONE
        }
    }

    /**
     * 根据权限状态更新内容可见性
     */
    private fun updateContentVisibility(hasPermission: Boolean) {
        if (hasPermission) {
            binding.miracastInfoGroup.visibility = View.VISIBLE
            // 有了权限后，更新底部布局显示状态
            updateBottomBar()
        } else {
            // When denied, the bar is hidden regardless of AlbumSelectionState.
            binding.miracastInfoGroup.visibility = View.GONE
            // 没有权限时，隐藏底部布局
            binding.lastMiracastLayout.visibility = View.GONE
        }
    }
    /**
     * 显示已选项数量
     */
    private fun showSelectedCount(count: Int?) {
        // Example: a count of 3 reads "已选(3张)".
        binding.miracastCount.text = "已选(${count}张)"
    }

    // ==================== Companion区 ====================
    companion object {
        /**
         * Exposed as a static method for Java callers; opens the album with a shared-element
         * transition.
         */
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivityWithSharedElement(Intent(activity, AlbumActivity::class.java))
        }
    }
}
