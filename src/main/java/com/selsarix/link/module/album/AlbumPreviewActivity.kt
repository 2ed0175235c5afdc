/*
 * Shows a full-screen pager of the images or videos held by MediaStoreScanner, chosen by an Intent
 * extra, and opens it at a requested index. For videos, one lazily created MediaPlayer draws into
 * a TextureView laid over the pager. The adapter's callback resets and prepares the player,
 * playback starts once it is prepared, and the pager is hidden half a second later. Changing page,
 * tapping the video or reaching its end brings the pager back. Leaving the activity or losing the
 * surface releases the player, and the last selected page is kept in a static field.
 */
package com.selsarix.link.module.album

import album.adapter.AlbumPreviewAdapter
import com.selsarix.link.module.views.CommonTitleBar
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.module.album.bean.FileData
import app.ui.binding.AlbumPreviewBinding2 as AlbumPreviewBinding
import app.album2.MediaStoreScanner
import app.delegates.DensityUtils
import app.delegates.applySharedElementTransition
import app.delegates.startActivityWithSharedElement
import kotlin.math.ceil
import kotlin.math.max

class AlbumPreviewActivity : BaseActivity() {
    private lateinit var binding: AlbumPreviewBinding
    /**
     * A missing extra gives 1, which loads images; 2 loads videos and any other value gives an
     * empty list.
     */
    private val fileType by lazy { intent.getIntExtra(FILE_TYPE_KEY, 1) }
    private val position by lazy { intent.getIntExtra(INTENT_POSITION, 0) }
    private val adapter by lazy { AlbumPreviewAdapter(this, fileType) { playVideo(it) } }

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Every use of the player goes through this getter, which creates and stores a MediaPlayer on
     * first access.
     */
    private val player
        get() = mediaPlayer ?: MediaPlayer().also { mediaPlayer = it }

    companion object {
        const val FILE_TYPE_KEY = "fileType"
        const val INTENT_POSITION = "position"
        /**
         * Static, so it outlives this activity; the callback in loadPreviewData overwrites it on
         * each page selection.
         */
        var currentPosition: Int = 0

        @JvmStatic
        fun startPreview(
            activity: Activity,
            fileType: Int,
            position: Int,
            view: View? = null,
            transition: (() -> View?)? = null
        ) {
            val intent = Intent(activity, AlbumPreviewActivity::class.java).apply {
                putExtra(FILE_TYPE_KEY, fileType)
                putExtra(INTENT_POSITION, position)
            }
            activity.startActivityWithSharedElement(intent, view, transition)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so the transition settings are in place
        // before any content is set.
        applySharedElementTransition()
        super.onCreate(savedInstanceState)
        binding = AlbumPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // initView attaches the adapter first, so setList and setCurrentItem in loadPreviewData
        // act on a bound pager.
        loadPreviewData()
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        mediaPlayer = null
    }

    private fun releasePlayer() {
        try {
            // Calling isPlaying on a released player throws IllegalStateException, which is caught
            // here. This matters when the surface is destroyed and onDestroy then runs this a
            // second time.
            if (player.isPlaying) player.stop()
            player.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadPreviewData() {
        val datas = when (fileType) {
            1 -> MediaStoreScanner.getInstance().images
            // The video listeners are set up once, before any page can ask for playback.
            2 -> {
                // 视频独有初始化内容
                MediaStoreScanner.getInstance().videos.also {
                    // 设置 player
                    setupVideoPlayer()
                }
            }

            else -> ArrayList<FileData>()
        }
        adapter.setList(datas)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
            }
        })
        // Clamps to the last item, so position 7 with 5 items selects index 4; an empty list gives
        // lastIndex -1.
        binding.viewPager.setCurrentItem(if (position > datas.lastIndex) datas.lastIndex else position, false)
    }

    // 显示 ViewPager
    private fun showImagePager() {
        binding.textureView.visibility = View.INVISIBLE
        binding.viewPager.visibility = View.VISIBLE
    }

    private fun setupVideoPlayer() {
        player.setOnPreparedListener(::onVideoPrepared)
        player.setOnVideoSizeChangedListener(::onVideoSizeChanged)
        player.setOnCompletionListener(::onVideoCompleted)
        binding.textureView.visibility = View.VISIBLE
        binding.textureView.setOnClickListener(::onVideoClick)
        binding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                setVideoSurface(surface)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            }

            // Returning true lets the TextureView release the SurfaceTexture itself, so the player
            // is released first because its output is going away.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                releasePlayer()
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }

        }
    }

    // 播放视频并隐藏 ViewPager
    private fun playVideo(path: String) {
        // prepareAsync returns at once; playback begins later in onVideoPrepared.
        prepareVideo(path)
        showVideoView()
    }

    private fun prepareVideo(path: String) {
        try {
            // reset puts the player back in the Idle state, so setDataSource is valid even after a
            // clip was already loaded or stopped.
            player.reset()
            player.setDataSource(path)
            player.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setVideoSurface(surface: SurfaceTexture) {
        try {
            player.setSurface(Surface(surface))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onVideoPrepared(player: MediaPlayer) {
        startPlayback()
    }

    private fun showVideoView() {
        binding.textureView.visibility = View.VISIBLE
        // The pager is hidden only after the texture view has been visible on top of it for 500
        // ms.
        binding.textureView.postDelayed({ hidePagerView() }, 500)
    }

    private fun startPlayback() {
        try {
            if (!player.isPlaying) player.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hidePagerView() {
        binding.viewPager.visibility = View.INVISIBLE
    }

    private fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
        adjustVideoSize()
    }

    private fun adjustVideoSize() {
        val videoWidth = player.videoWidth
        val videoHeight = player.videoHeight
        val screenWidth = DensityUtils.screenWidth(this)
        val screenHeight = DensityUtils.screenHeight(this)
        // Portrait fits the video inside the screen at its own aspect ratio. For a 1080x1920
        // screen and a 1920x1080 video, scale is max(1.778, 0.5625) = 1.778, giving 1080x608.
        // Landscape keeps the video's native pixel size.
        val scale = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            max(videoWidth.toFloat() / screenWidth, videoHeight.toFloat() / screenHeight)
        } else {
            1f
        }
        val targetWidth = ceil(videoWidth / scale).toInt()
        val targetHeight = ceil(videoHeight / scale).toInt()
        // The cast requires the TextureView's parent to be a FrameLayout.
        binding.textureView.layoutParams = (binding.textureView.layoutParams as FrameLayout.LayoutParams).apply {
            width = targetWidth
            height = targetHeight
            gravity = Gravity.CENTER
        }
    }

    private fun onVideoCompleted(mp: MediaPlayer) {
        showImagePager()
    }

    private fun onVideoClick(v: View) {
        showImagePager()
        stopPlayback()
    }

    private fun stopPlayback() {
        try {
            // Stopping leaves the player in the Stopped state; the next prepareVideo resets it
            // before reuse.
            if (player.isPlaying) player.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        // A click on either side of the title bar closes the screen with the reverse
        // shared-element transition.
        binding.titleBar.setOnClickListener { _: CommonTitleBar.ButtonSide? ->
            finishAfterTransition()
        }
        binding.viewPager.adapter = adapter
        // This is a second page callback: swiping away from a playing video restores the pager and
        // stops playback.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showImagePager()
                stopPlayback()
            }
        })
    }
}
