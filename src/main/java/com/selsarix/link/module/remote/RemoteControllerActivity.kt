/*
 * Hosts three remote-control pages in a ViewPager2 with swiping turned off. Pages change only
 * through the title indicator, the initial tab choice, or device messages. The first page comes
 * from the appointRemoteType extra, or else from the position saved in shared preferences on every
 * page selection. Air-mouse and touch pages are refused when the selected device is valid but
 * lacks supportCooControl. A CyridexApi listener, added in onCreate and removed in onDestroy,
 * moves back to the key page on every message.
 */
package com.selsarix.link.module.remote

import app.apps.adapter.FragmentPageAdapter
import app.apps.adapter.TitleNavigatorAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.cyridex.data.WSMsgData
import com.selsarix.link.cyridex.data.device.supportCooControl
import com.google.gson.Gson
import app.common.ViewUtil
import app.common.dpToPxInt
import app.device2.CyridexApi
import app.ui.binding.ActivityRemoteControllerBinding
import app.delegates.SpUtils
import app.delegates.ToastUtil2
import app.delegates.applySharedElementTransition
import app.delegates.startActivityWithSharedElement
import device2.LinkProviders
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import remote.CoolControlFragment
import remote.RemoteControlFragment
import remote.TouchControlFragment
import statusview.StatusAdapter2
import statusview.StatusView as StatusViewHolder
import app.websocket.MessageListener

/**
 *  Coolink遥控器
 *
 *  @param appointRemoteType   起始遥控器类型，默认-1
 *
 */
class RemoteControllerActivity : BaseActivity() {

    companion object {
        /**
         * Each index is the page's position in the adapter built in initView and in the indicator
         * title list.
         */
        enum class RemoteType(private val index: Int) {
            KeyController(0), AirMouse(1), Touch(2);

            fun getIndex(): Int {
                return index
            }
        }

        private const val TAG = "RemoteControllerActivityV2"
        private const val KEY_LAST_SELECTED_CONTROLLER_ITEM = "key_last_selected_controller_item"

        @JvmStatic
        fun start(activity: Activity, appointRemoteType: Int? = null, view: View? = null) {
            val i = Intent(activity, RemoteControllerActivity::class.java)
            // The extra is put only when a type is given; otherwise onCreate reads the default -1.
            if (appointRemoteType != null) {
                i.putExtra("appointRemoteType", appointRemoteType)
            }
            activity.startActivityWithSharedElement(i, view)
        }
    }

    private lateinit var binding: ActivityRemoteControllerBinding
    private lateinit var statusViewHolder: StatusViewHolder
    private var remoteType: Int? = null


    /**
     * 设备连接和断开监听
     */
    private val deviceChangedCallback = MessageListener {
        // The parsed data is only logged, so any message, whatever its content, resets the pager
        // to the key page.
        val data = Gson().fromJson(it.data, WSMsgData::class.java)
        Log.d(TAG, "DeviceChangedCallback onChanged $data.cid $it.status")
        showKeyController()
    }

    /**
     * 获得缓存的的遥控类型的tab索引
     */
    private fun getLastSelectedType(): Int {
        val index = SpUtils.getInt(this, KEY_LAST_SELECTED_CONTROLLER_ITEM, -1)
        return if (index == -1) RemoteType.KeyController.getIndex() else index
    }

    /**
     * 判断是不是有已连接的设备
     */
    private fun isDeviceConnected(): Boolean {
        // runBlocking holds the calling thread, the main thread here, until the device flow emits
        // once. first() takes that value and stops collecting.
        val currentDevice = runBlocking { LinkProviders.getDeviceRepo().observeSelectedDevice().first() }
        Log.d(TAG, "Is device connected: $currentDevice")
        return currentDevice.valid
    }

    /**
     * 已连接的设备是否支持酷连遥控
     */
    private fun isDeviceSupportCoolController(): Boolean {
        val currentDevice = runBlocking { LinkProviders.getDeviceRepo().observeSelectedDevice().first() }
        // An invalid device counts as unsupported; callers check isDeviceConnected first, so the
        // disconnected case never reaches this refusal.
        val support = (currentDevice.valid && (currentDevice.supportCooControl()))
        Log.d(TAG, "Is [$currentDevice] support cool control:$support")
        return support
    }

    private fun updateControllerTab() {
        // Only values above 0 count as a request. -1 (no extra) and 0 both fall back to the saved
        // tab, so 0 may restore a saved AirMouse. Example: 2 gives Touch, and 5 gives
        // KeyController.
        val index = if (remoteType != null && remoteType!! > 0) {
            (when (remoteType) {
                RemoteType.AirMouse.getIndex() -> {
                    RemoteType.AirMouse.getIndex()
                }

                RemoteType.Touch.getIndex() -> {
                    RemoteType.Touch.getIndex()
                }

                else -> {
                    RemoteType.KeyController.getIndex()
                }
            })
        } else {
            (getLastSelectedType())
        }
        // The key page is never gated. AirMouse or Touch passes when no device is connected, and
        // only a connected device without cool control forces index 0. The return stops the final
        // setCurrentItem from overriding that fallback.
        if (index == RemoteType.AirMouse.getIndex() || index == RemoteType.Touch.getIndex()) {
            val isDeviceConnected = isDeviceConnected()
            if (isDeviceConnected) {
                //如果已连接设备并且不支持酷连遥控, 则遥控器类型为按键遥控
                if (!isDeviceSupportCoolController()) {
                    binding.viewPager.setCurrentItem(RemoteType.KeyController.getIndex(), false)
                    return
                }
            }
        }
        binding.viewPager.setCurrentItem(index, false)
    }

    private fun initView() {
        statusViewHolder =
            StatusViewHolder().setContext(this).setBackgroundView(binding.rootLayout)
        StatusAdapter2.addHolder(statusViewHolder)

        ViewUtil.expandTouchAreaEvenly(binding.ivClose, 10.dpToPxInt())
        binding.ivClose.setOnClickListener {
            finishAfterTransition()
        }

        val viewPager = binding.viewPager
        // With swipes off, every page change goes through setCurrentItem calls in this class,
        // where the cool-control checks live.
        viewPager.setUserInputEnabled(false)
        viewPager.adapter = FragmentPageAdapter(
            this, listOf(
                // 按键页面
                RemoteControlFragment(),
                // 空鼠页面
                CoolControlFragment(),
                //触摸板页面
                TouchControlFragment()
            )
        )
        // Passes pager events on so the indicator's highlight follows the pager. It also saves
        // each selected position, including fallbacks made by updateControllerTab or a device
        // message.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                saveLastSelectedType(position)
                binding.indicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.indicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })

        binding.indicator.navigator =
            CommonNavigator(this).apply {
                // The gate compares the title text, so these strings must stay identical to the
                // ones checked below. A refused tab shows a toast and leaves the pager unchanged.
                adapter = TitleNavigatorAdapter(listOf("按键遥控", "空鼠遥控", "触摸遥控")) { titleView, index ->
                    val isConnected = isDeviceConnected()
                    if (isConnected) {
                        if ((titleView.text == "空鼠遥控" || titleView.text == "触摸遥控") && !isDeviceSupportCoolController()) {
                            ToastUtil2.getInstance().showToast("该设备不支持")
                        } else {
                            binding.viewPager.setCurrentItem(index, false)
                        }
                    } else {
                        binding.viewPager.setCurrentItem(index, false)
                    }
                }
            }

        // Setup ends on the requested tab, or else the saved one.
        updateControllerTab()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applySharedElementTransition()
        super.onCreate(savedInstanceState)
        binding = ActivityRemoteControllerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initial remote type.
        remoteType = intent?.getIntExtra("appointRemoteType", -1)

        initView()

        // Added after binding is set and initView has run, because the callback reads
        // binding.viewPager.
        CyridexApi.getInstance().addMessageListener(deviceChangedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same holder and listener instances added in onCreate, so these registries
        // stop referencing this activity.
        StatusAdapter2.removeHolder(statusViewHolder)
        CyridexApi.getInstance().removeMessageListener(deviceChangedCallback)
    }

    private fun saveLastSelectedType(type: Int) {
        // Runs on every onPageSelected, so the saved value is the last page shown, not only the
        // last one tapped.
        SpUtils.putInt(this, KEY_LAST_SELECTED_CONTROLLER_ITEM, type)
    }

    private fun showKeyController() {
        binding.viewPager.setCurrentItem(RemoteType.KeyController.getIndex(), false)
    }

}
