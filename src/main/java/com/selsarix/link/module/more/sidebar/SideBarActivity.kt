/*
 * Side drawer screen that slides in from the end edge, shows the current user's avatar and
 * nickname, and sends taps on its rows to other screens, closing itself after each one. onCreate
 * sets the window transitions before inflating the layout and binds views in initView. It then
 * draws the user info and registers with EventBus, so a UserLoginEvent redraws it on the main
 * thread. The companion starters launch it with scene-transition options, optionally sharing an
 * avatar view with the caller.
 */
package com.selsarix.link.module.more.sidebar

import app.analytics.AnalyticsHub
import app.analytics.ParamsBuilder
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionListenerAdapter
import android.util.Log
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.commonlib.event.UserLoginEvent
import com.selsarix.link.R
import com.selsarix.link.cyridex.connect.view.AddDeviceActivity
import com.selsarix.link.miniprogram.MpDebugActivity
import com.selsarix.link.module.lab.SmartServerConfigActivity
import com.selsarix.link.module.logcat.LogcatActivity
import com.selsarix.link.module.login.LoginSmsActivity
import com.selsarix.link.module.more.about.AboutActivity
import com.selsarix.link.module.more.account.AccountActivity
import com.selsarix.link.module.remote.RemoteSettingActivity
import com.selsarix.link.module.views.webview.SimpleWebViewActivity
import com.google.android.material.imageview.ShapeableImageView
import com.umeng.analytics.AnalyticsConfig
import app.common.UserInfoUtil
import app.support.AesUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import user.UserManager

class SideBarActivity : BaseActivity(), View.OnClickListener {

    /**
     * Stays null until initView sets it; updateUserInfo dereferences it with !!, so updateUserInfo
     * may only run after initView.
     */
    private var avatarView: ShapeableImageView? = null
    private var nickNameView: TextView? = null
    private var serverConfigLayout: RelativeLayout? = null

    /**
     * Backdrop view. The transition listeners fade it, and tapping it closes the drawer, so
     * initView must assign it before any transition callback fires.
     */
    lateinit var tansLayout: View

    private fun onLogcatClick(v: View?) {
        val intent = Intent(this@SideBarActivity, LogcatActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Opens the same screen as onMiniProgramClick; each initView branch that shows the mini
     * program row wires one of the two.
     */
    private fun onMiniProgramDebugClick(v: View?) {
        MpDebugActivity.start(this)
        finish()
    }


    private fun onMiniProgramClick(v: View?) {
        MpDebugActivity.start(this)
        finish()
    }


    /**
     * Must run before setContentView, because window content-transition features can only be
     * requested before content is added. The enter slide lasts 200 ms, and the backdrop fades in
     * over 200 ms once it ends. The return slide lasts 300 ms and starts a 100 ms fade-out with
     * it, so the backdrop is gone well before the panel finishes sliding out.
     */
    fun setupTransitions() {
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.enterTransition = Slide(Gravity.END).apply {
            duration = 200
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition?) {
                    tansLayout.let {
                        ObjectAnimator.ofFloat(it, "alpha", 0f, 1f).apply {
                            setDuration(200)
                            start()
                        }
                    }
                }
            })
        }
        window.returnTransition = Slide(Gravity.END).apply {
            duration = 300
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition?) {
                    tansLayout.let {
                        ObjectAnimator.ofFloat(it, "alpha", 1f, 0f).apply {
                            setDuration(100)
                            start()
                        }
                    }
                }
            })
        }
    }

    /**
     * The profile is shown only when the user is logged in and cached user info exists; otherwise
     * the logged-out label and the default avatar are shown.
     */
    fun updateUserInfo() {
        val isLogined = UserManager.getInstance().isLogin()
        val userInfo = UserManager.getInstance().getUserInfo()
        val defaultId = R.drawable.icon_default_avatar
        if (isLogined && userInfo != null) {
            // An empty nickname leaves the label's current text unchanged.
            userInfo.nick_name.takeIf { !TextUtils.isEmpty(it) }?.let { nickNameView?.text = it }
            // Only an empty avatar reaches the elvis fallback, because the let branch yields a
            // non-null Glide target or Unit. An avatar with any other scheme loads nothing and
            // keeps the image already shown.
            userInfo.avatar.takeIf { !TextUtils.isEmpty(it) }?.let {
                when {
                    // Checked before the http case, since every https URL also starts with http.
                    it.startsWith("https") -> {
                        // Memory and disk caching are both skipped, so a changed avatar stored at
                        // the same URL is fetched again on each update.
                        Glide.with(this).load(it)
                            .error(R.drawable.icon_default_avatar)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(avatarView!!)
                    }
                    it.startsWith("http") -> {
                        // Rewrites the scheme so the image loads over https, turning a leading
                        // http into https.
                        val value = Regex("http").replace(it, "https")
                        Glide.with(this).load(value)
                            .error(R.drawable.icon_default_avatar)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(avatarView!!)
                    }
                    else -> {}
                }
            } ?: Glide.with(this).load(defaultId).into(avatarView!!)
        } else {
            nickNameView?.text = "未登录"
            Glide.with(this).load(R.drawable.icon_default_avatar).into(avatarView!!)
        }
    }

    fun initView() {
        avatarView = findViewById<ShapeableImageView>(R.id.ivHead)
        nickNameView = findViewById<TextView>(R.id.tvNickName)

        avatarView?.setOnClickListener(this)
        tansLayout = findViewById(R.id.trans_layout)
        tansLayout.setOnClickListener(this)

        val addDevice = findViewById<RelativeLayout>(R.id.add_device_btn)
        addDevice.setOnClickListener(this)


        val remoteCtrlSettingBtn = findViewById<RelativeLayout>(R.id.remote_ctrl_setting_btn)
        remoteCtrlSettingBtn.setOnClickListener(this)

        val feedbackBtn = findViewById<RelativeLayout>(R.id.feedback_btn)
        feedbackBtn.setOnClickListener(this)

        val aboutBtn = findViewById<RelativeLayout>(R.id.about_btn)
        aboutBtn.setOnClickListener(this)

        // Row visibility depends on comparing fixed strings. The ATest branch shows the server
        // config, mini program and logcat rows. The MiniProgram branch shows only the mini program
        // debug row. Any other case hides both the server config and mini program rows. The server
        // config click listener is registered only in the first branch.
        serverConfigLayout = findViewById<RelativeLayout>(R.id.server_config_btn)
        if (TextUtils.equals("GuanWang", "ATest")) {
            serverConfigLayout?.visibility = View.VISIBLE
            serverConfigLayout?.setOnClickListener(this)

            val miniProgramLayout = findViewById<RelativeLayout>(R.id.miniProgramLayout)
            miniProgramLayout.visibility = View.VISIBLE
            miniProgramLayout.setOnClickListener { onMiniProgramClick(it) }

            val logcatLayout = findViewById<RelativeLayout>(R.id.logcatLayout)
            logcatLayout.visibility = View.VISIBLE
            logcatLayout.setOnClickListener { onLogcatClick(it) }
        } else if (TextUtils.equals("GuanWang", "MiniProgram")) {
            serverConfigLayout?.visibility = View.GONE
            val miniProgramLayout = findViewById<RelativeLayout>(R.id.miniProgramLayout)
            miniProgramLayout.visibility = View.VISIBLE
            miniProgramLayout.setOnClickListener { onMiniProgramDebugClick(it) }

        } else {
            serverConfigLayout?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.miniProgramLayout).visibility = View.GONE
        }
    }

    /**
     * Every row except the backdrop starts its target and then calls finish at once, dropping the
     * drawer without the return slide. The backdrop uses finishAfterTransition so the return
     * animation and fade-out play.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.trans_layout -> {
                finishAfterTransition()
            }
            R.id.ivHead -> {
                // Logged-in users go to the account screen; everyone else goes to SMS login.
                if (UserManager.getInstance().isLogin()) {
                    val intent = Intent(this@SideBarActivity, AccountActivity::class.java)
                    startActivity(intent)
                } else {
                    LoginSmsActivity.launch(this@SideBarActivity)
                }
                finish()
            }
            R.id.server_config_btn -> {
                val intent = Intent(this@SideBarActivity, SmartServerConfigActivity::class.java)
                startActivity(intent)
                finish()
            }
            R.id.add_device_btn -> {
                AddDeviceActivity.start(this)
                finish()
            }
            R.id.remote_ctrl_setting_btn -> {
                val intent = Intent(this@SideBarActivity, RemoteSettingActivity::class.java)
                startActivity(intent)
                finish()
            }
            R.id.about_btn -> {
                val intent = Intent(this@SideBarActivity, AboutActivity::class.java)
                startActivity(intent)
                finish()
            }
            R.id.feedback_btn -> {
                // The user's mobile number is encrypted with AesUtils and appended as the u query
                // parameter of the feedback page. The page host is chosen by the same fixed string
                // comparison used in initView.
                val userInfo = UserManager.getInstance().getUserInfo()
                val mobile = userInfo?.mobile
                val encryptMobile = AesUtils.encrypt(mobile, "AES_KEY_PLACEHOLDER")
                val url = if (TextUtils.equals("GuanWang", "ATest")) {
                    "https://beta-webapp.feedback.example/fb/?f=cyridex&v=2.4.1.2&u=$encryptMobile"
                } else {
                    "https://webapp.feedback.example/fb/?f=cyridex&v=2.4.1.2&u=$encryptMobile"
                }
                SimpleWebViewActivity.start(this, url)
                finish()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView; see setupTransitions.
        setupTransitions()
        setContentView(R.layout.activity_sidebar)
        initView()

        // Draws the cached user state right away; onEvent repeats this when a login completes
        // while the drawer is open.
        updateUserInfo()
        UserInfoUtil.updateUserInfo()
        // Paired with unregister in onDestroy so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().register(this)
        AnalyticsHub.track("MorePageShow", ParamsBuilder.create().getParams())
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reads the install channel from AnalyticsConfig, logs it, and returns it, possibly null.
     */
    fun getChannelName(): String? {
        val channel = AnalyticsConfig.getChannel(this)
        Log.d("SideBarActivity", "getChannelName: $channel")
        return channel
    }

    /**
     * MAIN thread mode lets updateUserInfo touch views directly even if the login event is posted
     * from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserLoginEvent?) {
        Log.d("SideBarActivity", "onEvent: UserLoginEvent, login success.")
        updateUserInfo()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SideBarActivity::class.java)
            // The context must be an Activity, because scene-transition options need one; any
            // other context makes this cast throw.
            val bundle = ActivityOptions.makeSceneTransitionAnimation(context as Activity)
                .toBundle()
            context.startActivity(intent, bundle)
        }

        @JvmStatic
        fun startWithSharedView(context: Context, shareView: View) {
            val intent = Intent(context, SideBarActivity::class.java)
            // Pairs shareView with the name sharedAvatar; the shared-element animation runs only
            // if the launched layout has a view with that transition name.
            val options = ActivityOptions.makeSceneTransitionAnimation(
                context as Activity,
                Pair.create(shareView, "sharedAvatar")
            ).toBundle()
            context.startActivity(intent, options)
        }
    }


}
