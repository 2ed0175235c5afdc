/*
 * A control header screen sends remote keys to the selected device and shows that device's latest
 * screenshot in a panel that slides open and closed as the root layout scrolls. Scrolling away
 * from the top grows the bottom panel and requests a screenshot. A successful connection also
 * requests one. ScreenShotManager reports each result back to a listener, which loads the image
 * and refreshes the shared status holder. Listeners and the EventBus subscription are registered
 * in onViewCreated and removed in onDestroy. Callbacks use requireView, so they rely on the view
 * being alive.
 */
package norsavio

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selsarix.commonlib.base.BaseFragment
import com.selsarix.commonlib.event.UserLoginEvent
import com.selsarix.link.R
import com.selsarix.link.home.view.CustomRelativeLayout
import com.selsarix.link.module.screenshot.ScreenShotActivity

import app.device2.CyridexApi
import app.websocket.ConnectionListener
import app.screenshot.ScreenShotManager
import statusview.StatusAdapter2
import statusview.StatusView as StatusViewHolder
import device2.LinkProviders
import app.common.RemoteFeedback
import app.common.dpToPxInt
import cyridex.sender.DeviceSender
import login.LoginChecker

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CtrllHeaderFragment : BaseFragment() {

    /**
     * Whether the bottom panel counts as shown. The scroll listener reads it so that it starts
     * only the opposite animation. The animation update callbacks set it.
     */
    var bottomVisible: Boolean = false
    /**
     * Target pixel height of the bottom panel. It is filled in setupViews and is read once when
     * each animator is first built.
     */
    var bottomHeight: Int = 0
    /**
     * Registered with StatusAdapter2 in initStatusViewHolder and removed again in onDestroy, so
     * the adapter keeps this holder for the fragment's whole lifetime.
     */
    private lateinit var statusViewHolder: StatusViewHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ctrl_header, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The cleanup happens here rather than in onDestroyView, matching the registrations made in
     * onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        StatusAdapter2.removeHolder(statusViewHolder)
        CyridexApi.getInstance().removeResultListener(connectCallback)
        ScreenShotManager.getInstance().removeListener(deviceCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // Both listeners are added before setupViews, so a connection or screenshot result can
        // already arrive while the views are being wired.
        CyridexApi.getInstance().addResultListener(connectCallback)
        ScreenShotManager.getInstance().addListener(deviceCallback)
        setupViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(userLoginEvent: UserLoginEvent) {
        Log.d(TAG, "onEvent: UserLoginEvent " + userLoginEvent.isLogin)
    }

    private fun setupViews() {
        initStatusViewHolder()
        // This must run before any scroll can start an animation, because the animators capture
        // bottomHeight when they are first created.
        initBottomHeight()
        setupRemoteButtons()
        (requireView().findViewById<View?>(R.id.root) as CustomRelativeLayout).verticalScrollListener =
            { isTop: Boolean ->
                if (isTop) {
                    // Back at the top, the panel is hidden only if it is currently marked visible,
                    // so repeated top callbacks do nothing.
                    if (bottomVisible) {
                        startHideAnimation()
                    }
                } else {
                    // A screenshot is requested only when the panel goes from hidden to showing,
                    // not on every scroll event away from the top.
                    if (!bottomVisible) {
                        startShowAnimation()
                        startScreenShot()
                    }
                }
            }
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener(this::onBackClick)
        requireView().findViewById<TextView>(R.id.txtExit).setOnClickListener(this::onExitClick)
    }

    private fun initBottomHeight() {
        // 220 dp is converted to pixels with dpToPxInt, so the panel height follows the screen
        // density.
        bottomHeight = dpToPxInt(220)
    }

    private fun initStatusViewHolder() {
        statusViewHolder = StatusViewHolder()
            .setContext(context)
            .setDeviceNameView(requireView().findViewById<TextView>(R.id.txtDeviceName))
            .setStatusPointView(requireView().findViewById<ImageView>(R.id.imgDeviceStatus))
            .setStatusTextView(requireView().findViewById<TextView>(R.id.txtStatus))
        // After registration, StatusAdapter2.updateView calls from the screenshot listener refresh
        // this holder's name, status point and status text.
        StatusAdapter2.addHolder(statusViewHolder)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupRemoteButtons() {
        requireView().findViewById<ImageView>(R.id.ivPowerOff).setOnClickListener(this::onPowerClick)
        requireView().findViewById<ImageView>(R.id.ivVolumeUp).setOnClickListener { v ->
            onVolumeUpClick(
                v
            )
        }
        requireView().findViewById<ImageView>(R.id.ivVolumeDown)
            .setOnClickListener { v -> onVolumeDownClick(v) }
        requireView().findViewById<ImageView>(R.id.ivShortcut)
            .setOnClickListener { v -> openScreenShot(v) }
    }

    private fun onVolumeUpClick(v: View?) {
        sendKeyCode(KeyEvent.KEYCODE_VOLUME_UP)
    }

    private fun onVolumeDownClick(v: View?) {
        sendKeyCode(KeyEvent.KEYCODE_VOLUME_DOWN)
    }

    private fun onBackClick(v: View?) {
        if (activity == null) return
        activity!!.finish()
    }

    /**
     * The activity is finished first, then BACK is sent to the device. Unlike sendKeyCode, this
     * path skips the login check and the click feedback.
     */
    private fun onExitClick(v: View?) {
        if (activity != null) {
            activity!!.finish()
        }
        DeviceSender.sendKey(KeyEvent.KEYCODE_BACK)
    }

    private fun onPowerClick(v: View?) {
        sendKeyCode(KeyEvent.KEYCODE_POWER)
    }

    /**
     * Keys are sent only when LoginChecker.check() passes. The vibration and click feedback play
     * just before the key goes out.
     */
    private fun sendKeyCode(code: Int) {
        if (LoginChecker.check()) {
            releaseRemote()
            DeviceSender.sendKey(code)
        }
    }

    /**
     * This uses the same login check and feedback as the remote keys. overridePendingTransition(0,
     * 0) suppresses the transition animation when the screenshot activity opens.
     */
    private fun openScreenShot(v: View?) {
        if (LoginChecker.check()) {
            releaseRemote()
            val intent = Intent(activity, ScreenShotActivity::class.java)
            startActivity(intent)
            if (activity != null) {
                activity!!.overridePendingTransition(0, 0)
            }
        }
    }

    private fun releaseRemote() {
        RemoteFeedback.vibrate2()
        RemoteFeedback.playClick()
    }

    /**
     * Only result code 0 triggers a screenshot request. Other codes, disconnects and unstable
     * events are just logged.
     */
    private val connectCallback: ConnectionListener = object : ConnectionListener {
        override fun onResult(code: Int, cid: String?, msg: String?) {
            Log.d(TAG, "ConnectCallback onResult " + code + " " + cid + " " + msg)
            if (code == 0) {
                startScreenShot()
            }
        }

        override fun onDisconnect(cid: String?) {
            Log.d(TAG, "ConnectCallback onDisconnect " + cid)
        }

        override fun onUnStable(cid: String?) {
            Log.d(TAG, "ConnectCallback onUnStable " + cid)
        }
    }

    /**
     * Returns early, with a log line, if the device is invalid, tv_status is 2 or 3, or CyridexApi
     * is not ready.
     */
    fun startScreenShot() {
        Log.d(TAG, "startScreenShot")
        // Blocks until the current device has been read from the repository
        val vd = runBlocking {
            LinkProviders.getDeviceRepo().observeSelectedDevice().first()
        }
        // The checks run in order: device validity, then tv_status, then API readiness. The first
        // one that fails ends the call before ScreenShotManager is asked.
        if (!vd.valid) {
            Log.d(TAG, "startScreenShot: device is not valid")
            return
        }
        // A tv_status of exactly 2 or 3 stops the request. Every other value passes through to the
        // readiness check.
        if (vd.tv_status == 2 || vd.tv_status == 3) {
            Log.d(TAG, "startScreenShot: tv_status = " + vd.tv_status)
            return
        }
        if (!CyridexApi.getInstance().isReady()) {
            Log.d(TAG, "startScreenShot connect not available")
            return
        }
        ScreenShotManager.getInstance().startScreenShot()
    }

    /**
     * Success, failure and timeout all refresh StatusAdapter2. onStart instead writes the status
     * text directly into txtStatus.
     */
    private val deviceCallback: ScreenShotManager.ScreenShotListener = object : ScreenShotManager.ScreenShotListener {
        override fun onStart() {
            requireView().findViewById<TextView>(R.id.txtStatus).setText("正在获取设备最新界面")
        }

        override fun onSuccess(cid: String, pic: String) {
            loadScreenShot(cid, pic)
            StatusAdapter2.updateView()
        }

        override fun onFailed() {
            onStatusReset()
            StatusAdapter2.updateView()
        }

        override fun onTimeout() {
            StatusAdapter2.updateView()
        }
    }

    private fun loadScreenShot(cid: String, url: String) {
        Log.d(TAG, "screenshot url:" + url)
        // The reported cid is compared with the currently selected device, so a screenshot that
        // arrives after the user switches devices is dropped. TextUtils.equals treats two nulls as
        // equal.
        if (!TextUtils.equals(
                cid,
                runBlocking { LinkProviders.getDeviceRepo().observeSelectedDevice().first() }.cid
            )
        ) {
            Log.d(TAG, "screenShotSuccess: not current device return")
            return
        }
        // An empty URL clears the view to transparent instead of starting a load.
        if (url.length == 0) {
            requireView().findViewById<ImageView>(R.id.tvScreenshotView)
                .setImageResource(R.color.transparent)
        } else {
            // Memory and disk caching are both disabled, so a repeated URL is fetched again rather
            // than showing a stale cached screenshot.
            Glide.with(requireContext())
                .asBitmap()
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        requireView().findViewById<ImageView>(R.id.tvScreenshotView)
                            .setImageBitmap(resource)
                    }

                    override fun onLoadCleared(drawable: Drawable?) {
                        Log.d("DeviceAdapter", "onLoadCleared " + drawable)
                    }
                })
        }
    }

    private fun onStatusReset() {
    }

    private fun startShowAnimation() {
        // The animator is built lazily once and then reused. It keeps the bottomHeight value it
        // had when it was created.
        if (showAnimator == null) {
            showAnimator = ValueAnimator.ofInt(0, bottomHeight)
            // Each slide runs 250 ms, going from 0 up to bottomHeight pixels.
            showAnimator!!.setDuration(250)
            showAnimator!!.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator? ->
                this.onShowAnimationUpdate(
                    animation!!
                )
            })
        }
        showAnimator!!.start()
    }

    private var showAnimator: ValueAnimator? = null

    private fun startHideAnimation() {
        // This mirrors the show animator. It is built once, runs from bottomHeight down to 0, and
        // takes 250 ms.
        if (hideAnimator == null) {
            hideAnimator = ValueAnimator.ofInt(bottomHeight, 0)
            hideAnimator!!.setDuration(250)
            hideAnimator!!.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator? ->
                this.onHideAnimationUpdate(
                    animation!!
                )
            })
        }
        hideAnimator!!.start()
    }

    private var hideAnimator: ValueAnimator? = null

    /**
     * Each frame writes the animated value into the panel's layout height. requestLayout is needed
     * for the new height to take effect.
     */
    private fun onShowAnimationUpdate(valueAnimator: ValueAnimator) {
        val bottomLayout = requireView().findViewById<ConstraintLayout>(R.id.bottomLayout)
        val layoutParams = bottomLayout.getLayoutParams()
        layoutParams.height = valueAnimator.animatedValue as Int
        bottomLayout.requestLayout()
        // For the show animator the value is 0 on its starting frame, so bottomVisible turns true
        // as the panel begins to open.
        if (valueAnimator.animatedValue as Int == 0) {
            bottomVisible = true
        }
    }

    private fun onHideAnimationUpdate(valueAnimator: ValueAnimator) {
        val bottomLayout = requireView().findViewById<ConstraintLayout>(R.id.bottomLayout)
        val layoutParams = bottomLayout.getLayoutParams()
        layoutParams.height = valueAnimator.animatedValue as Int
        bottomLayout.requestLayout()
        // The hide animator reaches 0 on its last frame, so bottomVisible stays true until the
        // panel has fully closed.
        if (valueAnimator.animatedValue as Int == 0) {
            bottomVisible = false
        }
    }

    companion object {
        /**
         * Log tag used by every Log.d call in this fragment except onLoadCleared.
         */
        const val TAG = "CtrllHeaderFragment"
    }
}
