/*
 * Shows a device's video playback screen and picks between cloud-storage and SD-card playback
 * pages. onCreate reads the device id and P2P type from the launching intent and binds the views.
 * loadData then starts a coroutine that waits for the cloud service query and reads the SD-card
 * state from the cached device bean. If neither source is usable, it reveals a disabled layout.
 * Otherwise setupTabs builds one page per usable source and links a MagicIndicator tab strip to a
 * ViewPager2 that cannot be swiped. A purchase button hands the device and the current home to the
 * cloud purchase micro-service.
 */
package com.sf.ipcamera.module.playback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sf.ipcamera.R
import com.sf.ipcamera.module.base.IpcBaseActivity
import com.sf.ipcamera.module.base.IpcLoadStateView
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.camera.cloud.purchase.AbsCameraCloudPurchaseService
import com.tuya.smart.camera.cloud.purchase.AbsCloudCallback
import com.tuya.smart.camera.ipccamerasdk.cloud.ITYCloudCamera
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.camera.ipc.HomeManager
import app.permission.Logger2
import app.permission.PagerIndicatorBinder
import app.playback.SdCardPlaybackFragment
import app.apps.adapter.TitleNavigatorAdapter2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 视频回放activity
 */
class IpcPlaybackActivity : IpcBaseActivity() {

    companion object {
        private const val TAG = "IpcPlaybackActivity"

        /**
         * Launches the screen with the extras that readIntentExtras reads back under the same
         * keys, "devId" and "p2pType".
         */
        @JvmStatic
        fun start(context: Context, devId: String?, p2pType: Int?) {
            val intent = Intent(context, IpcPlaybackActivity::class.java)
                .putExtra("devId", devId)
                .putExtra("p2pType", p2pType)
            context.startActivity(intent)
        }
    }

    // 设备 ID
    private var devId: String? = null
    // P2P 类型
    private var p2pType: Int? = null
    //操作云存储的密钥
    private var cloudKey:String? = null

    // 购买云存储项目
    private fun purchaseCloudStorage(devId: String?) {
        // Expects a current home to exist, because the non-null assertion throws otherwise; its id
        // is passed to the purchase call as a string.
        val bean: HomeBean = HomeManager.getHome()!!
        val gid = bean.homeId
        // 获取购买服务接口并购买云存储
        val mAbsCameraDetectionService: AbsCameraCloudPurchaseService? =
            MicroServiceManager.getInstance()
                .findServiceByInterface<AbsCameraCloudPurchaseService?>(AbsCameraCloudPurchaseService::class.java.getName())
        val devbean= TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
        // The purchase is attempted only when both the micro-service and the cached device bean
        // are found; otherwise the click has no effect.
        if (mAbsCameraDetectionService != null &&devbean!=null) {
            mAbsCameraDetectionService.buyCloudStorage(
                this,
                devbean,
                gid.toString(),
                object : AbsCloudCallback() {
                    override fun onError(errorCode: String, errorMessage: String) {
                        super.onError(errorCode, errorMessage)
                    }
                })
        }
    }

    // 云摄像机对象
    private val cloudCamera: ITYCloudCamera? by lazy {
        // Created on first access from the cloud SDK, and stays null if getCloud returns null.
        TuyaIPCSdk.getCloud()?.createCloudCamera()
    }

    // 查询云服务状态
    private suspend fun queryCloudStatus(devId: String?): Boolean =
        suspendCoroutine { continuation ->
            cloudCamera?.queryCloudServiceStatus(
                devId,
                object : ITuyaResultCallback<CloudStatusBean> {
                    // Each callback resumes the continuation once, turning the callback API into a
                    // suspending Boolean result.
                    override fun onSuccess(bean: CloudStatusBean?) {
                        // 检查云服务状态
                        val enable = bean?.status == 10010
                        // Cloud counts as enabled only when the status equals 10010, and a null
                        // bean gives false. The key is stored in either case and later handed to
                        // the cloud page in setupTabs.
                        cloudKey=bean?.key
                        Logger2.log(TAG, "Query cloud service status:${bean?.status},and return enable:$enable")
                        continuation.resume(enable)
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        // 错误处理：查询失败，认为云服务状态为 不可用
                        val enable = false
                        Logger2.log(TAG, "Query cloud service status failed:$errorCode $errorMessage,and return enable:$enable")
                        continuation.resume(enable)
                    }
                })
        }

    // 检查sdcard状态
    private fun checkSdcardStatus(devId: String?): Boolean {
        // 检查sdcard状态
        val bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
        // Reads the datapoint keyed "110" from the cached device bean. A missing bean or datapoint
        // yields null and therefore false.
        val status = bean?.dps?.get("110")
        // Only the values 1 and 3 count as usable; for example, 3 gives true and 2 gives false.
        val enable = status == 1 || status == 3
        Logger2.log(TAG, "Query sdcard status:${status},and return enable:$enable")
        return enable
    }

    // 从 Intent 中读取 devId 和 p2pType
    private fun readIntentExtras() {
        devId = intent?.getStringExtra("devId")
        // getIntExtra falls back to -1 when the extra is absent, and the elvis covers a null
        // intent. So p2pType is non-null after this call, which the p2pType!! assertions in
        // setupTabs rely on.
        p2pType = intent?.getIntExtra("p2pType", -1) ?: -1
    }

    // 设置视频回放页面
    private fun setupTabs(cloudEnabled: Boolean, sdcardEnabled: Boolean) {
        // Hides the disabled layout in case an earlier load had shown it.
        playbackDisableLayout.visibility = View.GONE
        val fragments = mutableListOf<Fragment>()
        val tabNames = mutableListOf<String>()
        // With both sources the tabs get distinct names, and with one source the single tab uses
        // the generic title. For example, cloud only gives ["视频回放"], while both give ["云存储",
        // "SD卡"]. Titles and fragments are appended in the same order, so index i of each list
        // refers to the same page.
        val hasBoth=cloudEnabled && sdcardEnabled
        val defaultTabName = "视频回放"
        if (cloudEnabled) {
            tabNames.add(if (hasBoth) "云存储" else defaultTabName)
            fragments.add(CloudStoragePlaybackFragment.newInstance(devId, p2pType!!, cloudKey))
        }
        if (sdcardEnabled) {
            tabNames.add(if (hasBoth) "SD卡" else defaultTabName)
            fragments.add(SdCardPlaybackFragment.newInstance(devId, p2pType!!))
        }

        // 设置MagicIndicator
        val commonNavigator = CommonNavigator(this)
        // Tapping a title sets the pager's current item to that index.
        commonNavigator.setAdapter(
            TitleNavigatorAdapter2(
                tabNames,
                onTitleClick = { index -> viewPager.currentItem = index })
        )
        // The pager adapter built below serves fragments in the same order as these titles.
        magicIndicator.setNavigator(commonNavigator)

        // 设置 ViewPager2
        viewPager.adapter = PlaybackPagerAdapter(supportFragmentManager, fragments, lifecycle)
        // 与ViewPager2联动的封装器
        PagerIndicatorBinder.bind(magicIndicator, viewPager)
    }

    fun initView() {
        magicIndicator = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPage)
        playbackDisableLayout = findViewById(R.id.playbackDisableLayout)
        loadStateView = findViewById(R.id.loadStateView)
        val imgBack = findViewById<ImageView>(R.id.imgBack)
        val txtBuyCloudStorage = findViewById<TextView>(R.id.txtBuyCloudStorage)
        // Swiping is disabled, so the title clicks wired in setupTabs are the user's way to change
        // pages.
        viewPager.isUserInputEnabled = false
        // 只预创建可视页左右各一页
        viewPager.offscreenPageLimit = 1
        imgBack.setOnClickListener { finish() }
        txtBuyCloudStorage.setOnClickListener {
            purchaseCloudStorage(devId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ipc_playback)
        // Order matters here. The extras must be read before initView wires the purchase click and
        // before loadData queries with devId. initView must assign the lateinit views before
        // loadData touches them.
        readIntentExtras()
        initView()
        loadData()
    }

    // 加载数据
    fun loadData(isShowLoading: Boolean = true) {
        // Runs on the activity's lifecycle scope, so the work is cancelled when the activity is
        // destroyed. Passing false skips both showing and dismissing the loading view.
        lifecycleScope.launch {
            if (isShowLoading) {
                loadStateView.showLoading()
            }
            // The cloud query is awaited first, so cloudKey is set before setupTabs passes it to
            // the cloud page. The SD-card check is a synchronous read that follows.
            val cloudEnabled = queryCloudStatus(devId)
            val sdcardEnabled = checkSdcardStatus(devId)

            // The disabled layout appears only when both sources are unavailable; either source on
            // its own yields a tab set.
            if (!cloudEnabled&&!sdcardEnabled) {
                showPlaybackDisabled()
            } else {
                setupTabs(cloudEnabled, sdcardEnabled)
            }
            if (isShowLoading) {
                loadStateView.dismiss()
            }
        }
    }

    // 显示回放功能不可用的状态
    private fun showPlaybackDisabled() {
        playbackDisableLayout.visibility = View.VISIBLE
    }

    // ViewPager 适配器
    private class PlaybackPagerAdapter(
        fragmentManager: FragmentManager,
        private val fragments: List<Fragment>,
        lifecycle: Lifecycle
    ) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * Positions map to the prebuilt fragment list in tab order.
         */
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    /**
     * Assigned in initView; reading any of these four before it runs throws.
     */
    private lateinit var magicIndicator: MagicIndicator
    private lateinit var viewPager: ViewPager2
    private lateinit var playbackDisableLayout: LinearLayout
    private lateinit var loadStateView: IpcLoadStateView
}
