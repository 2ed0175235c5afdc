/*
 * Shows the "mine" tab: the user's avatar and nickname, plus entries for account or login,
 * settings, feedback, about and, under the test condition, environment config. The view binding
 * exists from onCreateView to onDestroyView, and the EventBus registration covers the same span,
 * so login events can redraw the header while the view is alive. The feedback entry opens a web
 * page whose address carries the encrypted phone number and, if the selected TV device is valid,
 * its details.
 */
package app.inject

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsHub
import app.analytics.ParamsBuilder
import app.support.AesUtils
import app.ui.binding.TabMineBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.selsarix.commonlib.base.BaseFragment
import com.selsarix.commonlib.event.UserLoginEvent
import com.selsarix.link.R
import com.selsarix.link.home.SettingActivity
import com.selsarix.link.module.lab.EnvConfigActivity
import com.selsarix.link.module.login.LoginSmsActivity
import com.selsarix.link.module.more.about.AboutActivity
import com.selsarix.link.module.more.account.AccountActivity
import com.selsarix.link.module.views.webview.SimpleWebViewActivity
import com.selsarix.network.data.account.SelsarixUserInfo
import device2.LinkProviders
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import user.UserManager

class TabMineFragment : BaseFragment() {

    private var _binding: TabMineBinding? = null
    /**
     * Throws if used outside the onCreateView–onDestroyView span, when _binding is null.
     */
    private val binding: TabMineBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TabMineBinding.inflate(inflater, container, false)
        // Registered here and unregistered in onDestroyView, so each view creation registers once;
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)
        refreshUserInfo()
        initListeners()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so refreshUserInfo can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserLoginEvent?) {
        Log.d(TAG, "UserLoginEvent: $event")
        refreshUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only on the first show.
        AnalyticsHub.track("MorePageShow", ParamsBuilder.create().params)
    }

    private fun initListeners() {
        // The login state is checked at click time, so the same header leads to the account page
        // or to login.
        binding.headLayout.setOnClickListener {
            if (UserManager.getInstance().isLoggedIn) {
                startActivity(Intent(context, AccountActivity::class.java))
            } else {
                LoginSmsActivity.launch(requireContext())
            }
        }
        binding.settingLayout.setOnClickListener {
            startActivity(Intent(context, SettingActivity::class.java))
        }
        binding.feedbackLayout.setOnClickListener {
            SimpleWebViewActivity.start(context, feedbackUrl)
        }
        binding.aboutLayout.setOnClickListener {
            startActivity(Intent(context, AboutActivity::class.java))
        }

        // The environment entry keeps its layout visibility unless the two literals compare equal.
        if (TextUtils.equals("GuanWang", "ATest")) {
            binding.envLayout.visibility = View.VISIBLE
            binding.envLayout.setOnClickListener {
                EnvConfigActivity.start(requireActivity())
            }
        }
    }

    /**
     * A blank nickname leaves the current text in place. An avatar that starts with neither "http"
     * nor "https" loads nothing, so the earlier image stays.
     */
    private fun refreshUserInfo() {
        val isLogin = UserManager.getInstance().isLoggedIn
        val user: SelsarixUserInfo? = UserManager.getInstance().userInfo
        val defaultIcon = R.drawable.icon_default_avatar
        if (isLogin && user != null) {
            if (!TextUtils.isEmpty(user.nick_name)) {
                binding.tvNickName.text = user.nick_name
            }
            val icon = user.avatar
            if (TextUtils.isEmpty(icon)) {
                Glide.with(this).load(defaultIcon).into(binding.ivHead)
            } else if (icon.startsWith("https")) {
                Glide.with(this)
                    .load(icon)
                    .error(defaultIcon)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivHead)
            } else if (icon.startsWith("http")) {
                Glide.with(this)
                    .load(icon.replace(Regex("http"), "https"))
                    .error(defaultIcon)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivHead)
            }
        } else {
            binding.tvNickName.text = "未登录"
            Glide.with(this).load(defaultIcon).into(binding.ivHead)
        }
    }

    /**
     * Built again on each read. The phone number is encrypted with AesUtils; a null user passes a
     * null mobile.
     */
    private val feedbackUrl: String
        get() {
            val userInfo: SelsarixUserInfo? = UserManager.getInstance().userInfo
            val encryptMobile = AesUtils.encrypt(userInfo?.mobile, "AES_KEY_PLACEHOLDER")
            val server_url = if (TextUtils.equals("GuanWang", "ATest"))
                "https://beta-web.vendor.example/ccos/appfb/"
            else
                "https://app.vendor.example/ccos/appfb/"
            // Device parameters are added only for a valid device; otherwise the address ends
            // after u=.
            var paramStr = "?f=coolink&v=2.4.1.2&u=" + encryptMobile

            // Blocks until the connected TV device is available
            val tvDevice = runBlocking {
                // first() takes the first device emitted and then stops collecting.
                LinkProviders.getDeviceRepo().observeSelectedDevice().first()
            }
            if (tvDevice.valid) {
                paramStr += "&tvActiveId=" + tvDevice.device_id
                // A missing key in extra gives null, and string concatenation writes it as "null".
                paramStr += "&tvChip=" + tvDevice.extra["chip"]
                paramStr += "&tvModel=" + tvDevice.extra["model"]
                paramStr += "&tvMac=" + AesUtils.encrypt(tvDevice.mac_addr, "AES_KEY_PLACEHOLDER")
                paramStr += "&tvSysVer=" + tvDevice.extra["systemVersion"]
                paramStr += "&tvCyridexVer=" + tvDevice.extra["cyridexVersion"]
            }

            val url = "${server_url}${paramStr}"
            return url
        }

    companion object {
        private const val TAG = "TabMineFragment"
    }
}
