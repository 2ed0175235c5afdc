/*
 * Runs a looping image banner on a ViewPager2 and pushes the selected file to a connected device.
 * setData wraps a list of more than one file with a copy of the last file in front and a copy of
 * the first at the end. When scrolling settles on a copy, the pager jumps without animation to the
 * matching real page. Each real selection reports the page range and schedules a push, which reads
 * the shared position when it fires.
 */
package banner

import android.util.Log
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.album2.MediaStoreScanner
import app.analytics.AnalyticsHub
import app.analytics.LinkageTracker
import app.analytics.ParamsBuilder
import app.common.DepthPageTransformer
import app.common.dpToPxInt
import login.LoginChecker
import app.executor.MainThreadExecutor
import cyridex.sender.DeviceSender
import com.selsarix.link.module.album.bean.FileData
import com.google.gson.Gson
import com.selsarix.link.event.UniversalPlayEvent

class BannerHelper(private var viewPager: ViewPager2, isHistory: Boolean = false) {

    private val TAG = "BannerHelper"
    /** current data list which is for push */
    private var items: MutableList<FileData> = ArrayList()

    /**
     * Skips only the push of the first real selection, then clears itself; the range is still
     * reported.
     */
    private var fromHistory = isHistory

    /**
     * Index into the wrapped list, not the caller's list; shared by the push runnable, the click
     * callback and the range report.
     */
    private var position = 0

    private var pageRangeCallback: PageRangeCallback? = null
    private var pushResultCallback: PushResultCallback? = null
    private lateinit var viewPagerAdapter: BannerAdapter

    /**
     * Set when the user starts dragging; the next real selection then waits 3000 ms before pushing
     * and clears it.
     */
    private var autoPlay = false
    /**
     * Last file handed to pushFile, set even when the file is missing or no device is connected.
     */
    var currentFile: FileData? = null
        private set
    private var pushRunnable =
        Runnable {
            Log.d(TAG, "pushRunnable: data size = " + items.size)
            // Uses the position at run time, so a delayed push sends whatever page is selected
            // when it fires.
            val fileData = items[position]
            Log.d(TAG, "pushRunnable: send file")
            pushFile(fileData)
        }

    init {
        viewPagerAdapter = BannerAdapter(viewPager.context) {
            // Only a tap on the selected page pushes; taps on other pages are ignored.
            if (it == position) {
                pushWithDelay()
            }
        }
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = viewPagerAdapter
        viewPager.setPageTransformer(
            CompositePageTransformer().apply {
                addTransformer(DepthPageTransformer(0.94f))
                addTransformer(MarginPageTransformer(dpToPxInt(10)))
            },
        )
        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    Log.d(TAG, "onPageScrollStateChanged: $state")
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        // jump from the copied head/tail pages back to the real ones
                        viewPager.post {
                            if (position == 0) {
                                viewPager.setCurrentItem(items.size - 2, false)
                            } else if (position == items.size - 1) {
                                viewPager.setCurrentItem(1, false)
                            }
                        }
                    }
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        autoPlay = true
                    }
                }

                override fun onPageSelected(position: Int) {
                    Log.d(TAG, "onPageSelected: $position")
                    this@BannerHelper.position = position
                    // Copies never report or push; the jump that follows selects the real page,
                    // which does.
                    if (items.size > 1 && (position == 0 || position == items.size - 1)) {
                        Log.d(TAG, "onPageSelected: 处于过度位置，不处理业务")
                        return
                    }
                    dispatchPageChange()
                    if (fromHistory) {
                        Log.d(TAG, "来自历史记录，不处理第一次投屏")
                        fromHistory = false
                        return
                    }
                    if (autoPlay) {
                        autoPlay = false
                        pushWithDelay(3000)
                    } else {
                        pushWithDelay()
                    }
                }
            },
        )
    }

    /**
     * 向前一个
     */
    fun scrollToPrevious() {
        Log.d(TAG, "startLast: ")
        // From the first real page this lands on the head copy, and the idle handler then moves to
        // the real last page.
        viewPager.setCurrentItem(position - 1)
    }

    /**
     * 向后一个
     */
    fun scrollToNext() {
        Log.d(TAG, "startNext: ")
        // From the last real page this lands on the tail copy, which is then swapped for the first
        // real page.
        viewPager.setCurrentItem(position + 1)
    }

    private fun copyFileData(src: FileData): FileData {
        val converter = Gson()
        // A JSON round trip gives a separate instance with the same serialized fields, so the head
        // and tail copies are not the original objects.
        val dest = converter.fromJson(converter.toJson(src), FileData::class.java)
        return dest
    }

    /**
     * Reports the real index and real count: with 3 files (size 5), position 2 gives (1, 3), head
     * copy 0 gives (2, 3), tail copy 4 gives (0, 3); a single file gives (0, 1).
     */
    private fun dispatchPageChange() {
        if (items.size == 1) {
            pageRangeCallback?.onRangeChanged(0, 1)
        } else if (position == 0) {
            pageRangeCallback?.onRangeChanged(items.size - 3, items.size - 2)
        } else if (position == items.size - 1) {
            pageRangeCallback?.onRangeChanged(0, items.size - 2)
        } else {
            pageRangeCallback?.onRangeChanged(position - 1, items.size - 2)
        }
    }

    private fun pushWithDelay(delay: Long = 0) {
        Log.d(TAG, "push: delay = $delay")
        // Cancelling first keeps one pending push, so quick page changes end in a single push for
        // the page selected last.
        MainThreadExecutor.cancel(pushRunnable)
        MainThreadExecutor.postDelayed(delay, pushRunnable)
    }

    /**
     * Sends a file whose type is 2 as video and any other as an image, logs the outcome with a
     * size bucket and format, then forwards it to pushResultCallback.
     */
    private fun pushFile(
        data: FileData,
    ) {
        currentFile = data
        // A missing file or missing connection each report failure before anything is sent.
        if (!MediaStoreScanner.getInstance().fileExists(data.path)) {
            Log.d(TAG, "sendFileMessage: 文件不存在")
            pushResultCallback?.onPushResult(false, "文件不存在")
            return
        }
        // 判断是否连接上设备
        if (!LoginChecker.isConnected()) {
            pushResultCallback?.onPushResult(false, "设备未连接")
            return
        }
        // send file
        DeviceSender.sendFile(
            data.path,
            if (data.type == 2) UniversalPlayEvent.Type.VIDEO else UniversalPlayEvent.Type.IMAGE,
        ) { isSuccess, _, errMsg ->
            if (isSuccess) {
                AnalyticsHub.track(
                    "LocalScreencstResult",
                    ParamsBuilder.create().put("result", "成功")
                        .put("file_size", formatSizeRange(data.size))
                        .put("file_format", data.format).getParams(),
                )
            } else {
                AnalyticsHub.track(
                    "LocalScreencstResult",
                    ParamsBuilder.create().put("result", "失败")
                        .put("file_size", formatSizeRange(data.size))
                        .put("file_format", data.format).put("fail_reason", errMsg).getParams(),
                )
            }
            pushResultCallback?.onPushResult(isSuccess, errMsg)
            Log.d(TAG, "sendFileMessage: isSuccess = $isSuccess  errMsg = $errMsg")
        }
        // Reached after sendFile is called whatever the send's result, but not after the early
        // returns.
        LinkageTracker.reportLinkage("投屏")
    }

    fun setData(list: List<FileData>, startPosition: Int = 0) {
        Log.d(TAG, "setData: ")
        // An empty list is ignored and the previous pages stay.
        if (list.isEmpty()) {
            Log.d(TAG, "setData: data list is empty !!!")
            return
        }
        items.clear()
        items.addAll(list)

        if (items.size > 1) {
            // add head and tail
            val tail = copyFileData(items[items.size - 1])
            val header = copyFileData(items[0])
            items.add(
                0,
                tail,
            )
            items.add(
                header,
            )
        }
        // The adapter keeps this same list instance, not a copy.
        viewPagerAdapter.setData(items)
        // Here items.size - 2 is the caller's count; e.g. 3 files and startPosition 2 select page
        // 3, the real last file. An out-of-range start leaves the current item unchanged.
        if (items.size > 1 && startPosition in 0 until items.size - 2) {
            viewPager.setCurrentItem(startPosition + 1, false)
        }
    }

    fun setPageRangeCallback(onPageChangeCallback: PageRangeCallback) {
        pageRangeCallback = onPageChangeCallback
        // Reports the current range at once, without waiting for a page change.
        dispatchPageChange()
    }

    fun pushNow() {
        // Pushes the selected page with no delay, replacing any pending delayed push.
        pushWithDelay()
    }

    private fun formatSizeRange(fileSize: Long): String {
        // 假设你已经知道文件大小（以字节为单位）
        // 计算文件大小在哪个区间
        val megabytes = fileSize / (1024 * 1024)

        return when {
            megabytes >= 0 && megabytes < 10 -> "[0,10)"
            megabytes >= 10 && megabytes < 50 -> "[10,50)"
            megabytes >= 50 && megabytes < 100 -> "[50,100)"
            megabytes >= 100 && megabytes < 200 -> "[100,200)"
            megabytes >= 200 && megabytes < 300 -> "[200,300)"
            megabytes >= 300 && megabytes < 400 -> "[300,400)"
            megabytes >= 400 && megabytes < 500 -> "[400,500)"
            megabytes >= 500 && megabytes < 1000 -> "[500,1000)"
            megabytes >= 1000 && megabytes < 2000 -> "[1000,2000)"
            megabytes >= 2000 -> ">=2000"
            else -> "[0,10)" // 默认区间，如果文件大小不在任何区间内
        }
    }

    fun setPushResultCallback(onPushCallback: PushResultCallback) {
        pushResultCallback = onPushCallback
    }
}
