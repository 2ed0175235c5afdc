/*
 * Hosts the two main tabs in a swipe-disabled ViewPager2 driven by the bottom navigation, plus a
 * remote-controller shortcut button. onCreate registers on EventBus, builds the view, then starts
 * the upgrade check, the account-sync observation and pending deeplink handling. onDestroy undoes
 * the EventBus, event-handler and status-holder registrations. Login and scan events arrive on the
 * main thread, onResume rechecks the user agreement every time, and back presses use a two-press
 * timer before sending the user to the launcher.
 */
package com.selsarix.link.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import account.AccountSyncRepository
import agreement.AgreementUtil
import agreement.UserAgreementDialog
import app.common.DeeplinkHelper
import app.common.RemoteFeedback
import app.delegates.ToastUtil2
import app.inject.TabHomeFragment
import app.inject.TabMineFragment
import app.popup.MessagePopup
import app.qrcode.ScanResult2
import app.ui.binding.HomeActivityBinding
import app.upgrade.Upgrader
import com.selsarix.commonlib.event.UserLoginEvent
import com.selsarix.link.R
import com.selsarix.link.cyridex.connect.view.AddDeviceActivity
import com.selsarix.link.event.handler.EventHandler
import com.selsarix.link.module.account.AccountSyncActivity
import com.selsarix.link.module.remote.RemoteControllerActivity
import com.selsarix.network.data.upgrade.UpgradeData
import dagger.hilt.android.AndroidEntryPoint
import dialogs.NotificationGuideDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import statusview.StatusAdapter2
import statusview.StatusView as StatusViewHolder
import javax.inject.Inject
import kotlin.system.exitProcess

/**
 * Home screen with the home and mine tabs.
 */
@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {

    companion object {
        const val TAG = "HomeActivityV2"

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var statusViewHolder: StatusViewHolder

    private lateinit var binding: HomeActivityBinding

    private var lastBackPressTime: Long = 0

    @Inject
    lateinit var accountSyncRepo: AccountSyncRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Balanced by the unregister in onDestroy; without it the bus would keep delivering to,
        // and referencing, a destroyed activity.
        EventBus.getDefault().register(this)

        binding = HomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)



        initView()

        RemoteFeedback.initSound()
        EventHandler.getInstance().register()
        checkUpgrade()
        syncAccount()
        DeeplinkHelper.handleDeeplinkByPendingUri(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventHandler.getInstance().unregister()

        StatusAdapter2.removeHolder(statusViewHolder)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(userLoginEvent: UserLoginEvent) {
        Log.d(TAG, "UserLoginEvent: login ${userLoginEvent.isLogin}")
        if (!userLoginEvent.isLogin) {
            // logged out: back to the first tab
            binding.viewPager.setCurrentItem(0, false)
        }
    }

    /** A TV's login (1) or account-sync (2) code scanned from the home tab is confirmed on the add-device page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanResult(result: ScanResult2) {
        if (result.type == 1 || result.type == 2) AddDeviceActivity.startWithResult(this, result)
    }

    override fun onResume() {
        super.onResume()
        checkAgreementUpdate()
    }

    fun initView() {
        // The holder created here is removed in onDestroy, so initView must run in onCreate before
        // any destroy can happen.
        statusViewHolder = StatusViewHolder().setContext(this).setBackgroundView(binding.rootLayout)
        StatusAdapter2.addHolder(statusViewHolder)

        val viewPager = binding.viewPager

        // With swiping disabled, pages change only through setCurrentItem calls from the
        // navigation bar or the logout handler.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    TabHomeFragment()
                } else {
                    TabMineFragment()
                }

            }
        }

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps the bottom navigation in step when the page is changed in code, such as
                // the jump to tab 0 on logout.
                binding.navView.menu.getItem(position).isChecked = true
            }
        })

        binding.navView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> binding.viewPager.setCurrentItem(0, false)
                else -> binding.viewPager.setCurrentItem(1, false)
            }
            true
        }

        binding.ivRemoteController.setOnClickListener { view ->
            RemoteControllerActivity.start(this, view = view)
        }
    }

    override fun onBackPressed() {
        // Two presses within 2000 ms leave: with nothing stored (0), a press at 10000 shows the
        // toast and stores 10000, a press at 11500 (gap 1500) goes to the launcher, and a press at
        // 12500 (gap 2500) shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil2.instance().show("再按一次退出")
            lastBackPressTime = System.currentTimeMillis()
        } else {
            try {//退到桌面
                val home = Intent(Intent.ACTION_MAIN)
                home.addCategory(Intent.CATEGORY_HOME)
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Starting the launcher only moves the app to the background; this activity is not
                // finished on this path.
                startActivity(home)
            } catch (e: Exception) {
                e.printStackTrace()
                // Only if the launcher cannot be started is the activity finished and the process
                // ended.
                finish()
                //退出app。
                exitProcess(0)
            }
        }
    }

    fun checkAgreementUpdate() {
        // Called from onResume, so the dialog can appear again whenever the callback reports that
        // it is needed.
        AgreementUtil.checkAgreementUpdate { needShow ->
            if (needShow) {
                Log.d(TAG, "checkAgreementUpdate: needShow = $needShow")
                UserAgreementDialog.showDialog(this)
            }
        }
    }

    fun checkUpgrade() {
        Upgrader.upgradeLatest(object : Upgrader.UpgradeListener {
            override fun onUpgrade(data: UpgradeData?) {
                Log.d(TAG, "checkUpgrade onSuccess: ")
                val versionCode = Upgrader.getAppVersionCode(this@HomeActivity)
                // A missing result or a version code not above the installed one means no upgrade;
                // every path that shows no upgrade dialog, including onError, offers the
                // notification guide instead.
                if (data == null || data.version_code <= versionCode) {
                    NotificationGuideDialog.showIfNeeded(this@HomeActivity)
                    return
                }

                // update_way 2 shows the upgrade even for a version the user cancelled; any other
                // way respects the cancelled check.
                if (data.update_way == 2) {
                    Upgrader.showUpgrade(this@HomeActivity, data)
                } // 用户忽略该版本升级
                else if (Upgrader.isCancelledVersion(data)) {
                    Log.d(TAG, "用户忽略该版本升级")
                    NotificationGuideDialog.showIfNeeded(this@HomeActivity)
                } else {
                    Upgrader.showUpgrade(this@HomeActivity, data)
                }
            }

            override fun onError(e: Throwable?) {
                Log.d(TAG, "checkUpgrade onFailed: $e")
                NotificationGuideDialog.showIfNeeded(this@HomeActivity)
            }
        })
    }


    fun syncAccount() {
        lifecycleScope.launch {
            var popupWindow: MessagePopup? = null
            // collect runs this block once per value and waits for it to return, including both
            // delays, before handling the next value.
            accountSyncRepo.syncType.collect {
                Log.d(TAG, "syncAccount: SyncType = $it")
                // A popup left from the previous value is dismissed first, then the block waits
                // 1.5 s before deciding what to show.
                popupWindow?.dismiss();
                delay(1500)
                // Value 0 shows nothing; 1 selects the mobile-to-TV message and any other value
                // the TV-to-mobile one.
                if(it == 0) return@collect ;
                val message = getString(if (it == 1) R.string.account_mobile_to_tv else R.string.account_tv_to_mobile);
                popupWindow = MessagePopup(this@HomeActivity, message) { popupWindow ->
                    AccountSyncActivity.start(this@HomeActivity)
                }.apply {
                    showAboveAnchor(binding.ivRemoteController)
                }
                // The popup stays above the remote-controller button for 10 s and is then
                // dismissed; tapping it meanwhile opens AccountSyncActivity.
                delay(10000).also {
                    popupWindow?.dismiss()
                }
            }
        }
    }

}
