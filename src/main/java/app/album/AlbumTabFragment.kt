/*
 * Shows a paged three-column grid of local media of one type, taken from the "type" argument, and
 * lets the user pick items to cast. onViewCreated reads that type, registers with EventBus and
 * builds the grid. On resume, storage permission is checked and page 0 is loaded through
 * MediaStoreScanner, whose callback runs on the main thread through MainThreadExecutor; each stop
 * at the last item loads the next page. The selection is kept in AlbumCastManager's shared file
 * list. Entering or leaving select mode shows or hides the bottom bar and sends false or true to
 * the activity-scoped UserInputViewModel.
 */
package app.album

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.album2.AlbumCastManager
import app.album2.MediaStoreScanner
import app.analytics.AnalyticsHub
import app.analytics.ParamsBuilder
import app.common.PermissionCallback
import app.common.PermissionRequester
import app.common.dpToPxInt
import app.executor.MainThreadExecutor
import app.delegates.DensityUtils
import login.LoginChecker
import album.selection.CastStartedEvent
import album.selection.IndexHolder
import com.selsarix.link.R
import com.selsarix.link.base.BaseApplication
import com.selsarix.link.home.controller.ControllerActivity
import com.selsarix.link.module.album.bean.FileData
import com.selsarix.link.module.album.preview.PreviewActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 本地相册标签页
 */
class AlbumTabFragment : Fragment() {
    // Views of fragment_tab_album, looked up by id
    private val recyclerview: RecyclerView get() = requireView().findViewById(R.id.recyclerview)!!
    /**
     * Every read repeats findViewById on requireView(), so these getters throw before the view
     * exists or after it is destroyed, and the !! throws if an id is absent from the inflated
     * layout.
     */
    private val startCastBtn: TextView get() = requireView().findViewById(R.id.startCastBtn)!!
    private val mSelectOperateBtn: TextView get() = requireView().findViewById(R.id.mSelectOperateBtn)!!
    private val noPermisionLayout: View get() = requireView().findViewById(R.id.noPermisionLayout)!!
    private val mSelectPhotosLayout: View get() = requireView().findViewById(R.id.mSelectPhotosLayout)!!
    private val startAppPermisionBtn: View get() = requireView().findViewById(R.id.startAppPermisionBtn)!!
    private val selectPhotoCountTv: TextView get() = requireView().findViewById(R.id.selectPhotoCountTv)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the hosting activity, so every fragment of that activity asking for this class
        // gets the same instance.
        shareViewModel = ViewModelProvider(requireActivity()).get(MediaTabFragment.UserInputViewModel::class.java)
        // The !! throws when there is no arguments bundle; if the bundle exists but lacks the key,
        // getInt yields 0.
        fileType = arguments?.getInt(TYPE_KEY)!!
        Log.d(TAG, "onViewCreated: file type = $fileType")
        // Registration stays in place until onDestroyView, so events only arrive while the view
        // exists.
        EventBus.getDefault().register(this)
        setupRecyclerView()
    }

    /**
     * 是否处于选择模式
     */
    private var isSelectMode = false

    /**
     * 文件类型
     */
    private var fileType: Int = 0
    /**
     * Next page to request; 0 means the next result replaces the list instead of being appended,
     * and it only advances after a non-empty page arrives.
     */
    private var pageIndex: Int = 0
    /**
     * Items per scan request; with three columns, one page is eight rows.
     */
    private val pageSize = 24

    /**
     * 类型一致时重新加载并取消选中状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IndexHolder) {
        // Only the tab whose fileType equals event.index reacts; pageIndex is reset before
        // loadFiles so the result goes through setList and replaces the list.
        if (event.index == fileType) {
            pageIndex = 0
            loadFiles()
            // hideSelectBar is called again because exitSelectMode does nothing outside select
            // mode, yet the bar should still be hidden.
            exitSelectMode()
            hideSelectBar()
        }
    }

    /**
     * 投屏开始，取消选中状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CastStartedEvent) {
        exitSelectMode()
    }

    /**
     * The same steps as the cancel branch of mSelectOperateBtn; clearing AlbumCastManager here
     * means the next entry into select mode starts with nothing chosen.
     */
    private fun exitSelectMode() {
        if (isSelectMode) {
            mSelectOperateBtn.text = "选择"
            albumDetailAdapter.setSelectMode(false)
            AlbumCastManager.getInstance().clearFiles()
            hideSelectBar()
            shareViewModel.setUserInput(true)
            isSelectMode = false
        }
    }

    override fun onResume() {
        super.onResume()
        // onPause hid the bar, so it is only shown again when select mode holds at least one file;
        // with zero files it stays hidden after resume.
        if (isSelectMode && AlbumCastManager.getInstance().files != null && AlbumCastManager.getInstance().fileCount > 0) {
            updateSelectBar()
        }
        // The permission check and page-0 load repeat on each resume only until a first non-empty
        // page has arrived; after that the loaded list is kept.
        if (pageIndex == 0) {
            checkPermission()
        }
    }

    override fun onPause() {
        super.onPause()
        resetLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Only the bar and its bottom margin are reset; select mode and the AlbumCastManager selection
     * stay.
     */
    private fun resetLayout() {
        hideSelectBar()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_tab_album, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with register in onViewCreated, so subscriptions follow the view's lifetime, not
        // the fragment's.
        EventBus.getDefault().unregister(this)
    }

    lateinit var albumDetailAdapter: PictureAdapter

    private var touchListener: DragSelectTouchListener? = null
    /**
     * Set true only once permission is granted and cleared inside the main-thread callback, so
     * scroll-end, button and event loads are dropped while a scan is outstanding.
     */
    private var isLoading = false // 是否正在加载

    private fun setupRecyclerView() {
        // The !! throws when the fragment has no activity.
        albumDetailAdapter = activity?.let { PictureAdapter(it) }!!
        val recyclerView = recyclerview
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                1.dpToPxInt(),
                1.dpToPxInt()
            )
        )

        val layoutManager = GridLayoutManager(recyclerView.getContext(), 3)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(albumDetailAdapter)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checking only when scrolling stops gives at most one load per gesture at the end
                // of the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 划到最后
                    val layoutManager = recyclerView.layoutManager ?: return
                    val lastItemPosition = when (layoutManager) {
                        is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
                        is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
                        else -> -1
                    }
                    // Example: after one page, positions run 0 to 23, so stopping with 23 visible
                    // requests pageIndex 1. An empty page leaves pageIndex unchanged, so each
                    // later stop at the end asks for the same page again.
                    if (lastItemPosition == layoutManager.itemCount - 1) {
                        // RecyclerView滑动到最后一个item
                        Log.d(TAG, "onScrollStateChanged: 划到最后加载下一页")
                        loadFiles()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // 条目点击与选中监听
        albumDetailAdapter.setOnItemActionListener(object : PictureAdapter.OnItemActionListener {
            // Returns false without starting a drag when no item is found at the view's position.
            // updateSelection does not change isCheck, so the branch below still reads the old
            // value: an unchecked item is added to AlbumCastManager, then marked checked, and the
            // drag starts from it.
            override fun onSwipeStart(selectView: View): Boolean {
                // 切换该条目的选中状态并开始滑动多选
                val position = recyclerView.getChildAdapterPosition(selectView)
                val data = albumDetailAdapter.getItemOrNull(position)
                if (data == null) return false
                updateSelection(!data.isCheck, data)
                if (data.isCheck) {
                    albumDetailAdapter.setItemChecked(position, false)
                } else {
                    albumDetailAdapter.setItemChecked(position, true)
                }
                touchListener?.startDragSelect(position)
                return false
            }

            override fun onItemClick(position: Int) {
                // Outside select mode a tap opens the preview at that position; inside it, tapping
                // does nothing here and check changes arrive through onItemCheckChanged.
                if (!isSelectMode) {
                    PreviewActivity.start(context, fileType, position)
                }
            }

            override fun onItemCheckChanged(isSelected: Boolean, mediaData: FileData) {
                updateSelection(isSelected, mediaData)
                // 处理选中状态变化
            }
        })
        // 添加触摸监听器
        touchListener = DragSelectTouchListener()
        recyclerView.addOnItemTouchListener(touchListener!!)
        // Range changes from dragging go only to the adapter's toggleRange; this fragment's
        // updateSelection is not called for them.
        touchListener!!.setOnDragSelectListener { startIndex, endIndex, select -> albumDetailAdapter.toggleRange(startIndex, endIndex, select) }

        // Button on the no-permission layout: loadFiles asks for the permission and, once granted,
        // scans the current page.
        startAppPermisionBtn.setOnClickListener {
            loadFiles()
        }

        mSelectOperateBtn.setOnClickListener {
            // Entering select mode sends false to the shared view model, and leaving sends true.
            // exitSelectMode also sends true.
            if (!isSelectMode) {
                mSelectOperateBtn.text = "取消"
                albumDetailAdapter.setSelectMode(true)
                // Shows the bar even with nothing selected; updateSelectBar then greys out the
                // cast button and makes it unclickable.
                updateSelectBar()
                shareViewModel.setUserInput(false)
                isSelectMode = true
            } else {
                mSelectOperateBtn.text = "选择"
                AlbumCastManager.getInstance().clearFiles()
                albumDetailAdapter.setSelectMode(false)
                hideSelectBar()
                shareViewModel.setUserInput(true)
                isSelectMode = false
            }
        }

        startCastBtn.setOnClickListener {
            // Opens the controller only when logged in, while the click event below is tracked
            // either way.
            startCast()
            AnalyticsHub.track("LocalScreencastClick", ParamsBuilder.create().put("click_pos", "非预览页").params)
        }
    }

    /**
     * A missing context is treated like a missing permission: the no-permission layout is shown.
     * The page-show event is tracked on each call, that is on each resume while pageIndex is 0.
     */
    private fun checkPermission() {
        context.let { ctx ->
            if (ctx != null && PermissionRequester.hasPermission(
                    ctx,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                loadFiles()
                AnalyticsHub.track("LocalScreencastPageShow", ParamsBuilder.create().put("permission_result", "开启").params)
            } else {
                updatePermissionView(false)
                AnalyticsHub.track("LocalScreencastPageShow", ParamsBuilder.create().put("permission_result", "未开启").params)
            }
        }
    }


    private fun loadFiles() {
        if (isLoading) return

        PermissionRequester.requestPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            object : PermissionCallback {
                override fun onGranted() {
                    isLoading = true
                    MediaStoreScanner.getInstance()
                        .scanAsync(BaseApplication.getContext(), fileType, pageIndex, pageSize) { data ->
                            MainThreadExecutor.execute {
                                isLoading = false
                                // A null or empty result only clears isLoading; the permission
                                // view is not switched and pageIndex stays.
                                if (data != null && !data.isEmpty()) {
                                    updatePermissionView(true)
                                    if (pageIndex == 0) {
                                        albumDetailAdapter.setList(data)
                                    } else {
                                        albumDetailAdapter.addData(data)
                                    }
                                    // Reapplied so newly added rows are drawn in the current mode.
                                    albumDetailAdapter.setSelectMode(isSelectMode)
                                    pageIndex++
                                }
                            }
                        }
                }

                // Denial changes nothing, so the view stays as checkPermission last set it.
                override fun onDenied(permission: String) {
                }
            })
    }

    /**
     * Swaps between the no-permission layout and the grid with its select button; the granted side
     * is only shown after a non-empty page has loaded.
     */
    private fun updatePermissionView(granted: Boolean) {
        if (granted) {
            noPermisionLayout?.setVisibility(View.GONE)
            recyclerview?.setVisibility(View.VISIBLE)
            mSelectOperateBtn?.setVisibility(View.VISIBLE)
        } else {
            noPermisionLayout?.setVisibility(View.VISIBLE)
            recyclerview?.setVisibility(View.GONE)
            mSelectOperateBtn?.setVisibility(View.GONE)
        }
    }

    private lateinit var shareViewModel: MediaTabFragment.UserInputViewModel

    /**
     * order is read from fileCount after the change. Example: adding a third file gives it order
     * 3; removing one of three leaves 2 and sets the removed item's order to 1; removing the last
     * sets 0. The bar is then refreshed with the new count.
     */
    private fun updateSelection(isSelected: Boolean, mediaData: FileData) {
        if (isSelected) {
            AlbumCastManager.getInstance().files.add(mediaData)
            mediaData.order = AlbumCastManager.getInstance().fileCount
        } else {
            AlbumCastManager.getInstance().removeFile(mediaData)
            if (AlbumCastManager.getInstance().fileCount > 0) {
                mediaData.order = AlbumCastManager.getInstance().fileCount - 1
            } else {
                mediaData.order = 0
            }
        }
        updateSelectBar()
    }

    private fun setSelectCountText(tv: TextView, count: Int) {
        val text = "已选择" + count + "个"
        // 设置要更改颜色的文字
        val styledText = SpannableStringBuilder(text)

        // 设置字体颜色为橙色
        val greenSpan = ForegroundColorSpan(Color.parseColor("#EF6100"))
        // The span runs from after the three-character prefix to before the last character, so
        // only the number is colored: with count 12 the text has length 6 and the span covers
        // indices 3 to 5, that is "12".
        styledText.setSpan(greenSpan, 3, text.length - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // 将设置后的文字设置给 TextView
        tv.text = styledText
    }

    private fun updateSelectBar() {
        mSelectPhotosLayout.setVisibility(View.VISIBLE)
        // 使 RecyclerView 的底部与 mSelectPhotosLayout 的顶部对齐
        run {
            val recyclerViewLayoutParams =
                recyclerview.getLayoutParams() as RelativeLayout.LayoutParams
            // The 64dp bottom margin keeps the last grid row above the bar; the cast throws if the
            // RecyclerView's parent is not a RelativeLayout.
            recyclerViewLayoutParams.bottomMargin = DensityUtils.dp2px(context, 64f)
            recyclerview.setLayoutParams(recyclerViewLayoutParams)
        }

        val count = AlbumCastManager.getInstance().fileCount
        val tv = selectPhotoCountTv
        if (tv != null) {
            setSelectCountText(tv, count)
        }

        // With nothing selected the cast button is greyed and stops taking clicks; any selection
        // restores it.
        if (count == 0) {
            startCastBtn.setBackgroundResource(R.drawable.bg_miracast_gray)
            startCastBtn.setClickable(false)
        } else {
            startCastBtn.setBackgroundResource(R.drawable.selector_bg_yellow_round_40)
            startCastBtn.setClickable(true)
        }
    }

    private fun hideSelectBar() {
        mSelectPhotosLayout.setVisibility(View.GONE)
        // 去掉 RecyclerView 底部为选择栏预留的边距
        run {
            val recyclerViewLayoutParams =
                recyclerview.getLayoutParams() as RelativeLayout.LayoutParams
            // A margin of 0 lets the grid reach the bottom again, undoing updateSelectBar.
            recyclerViewLayoutParams.bottomMargin = DensityUtils.dp2px(context, 0f)
            recyclerview.setLayoutParams(recyclerViewLayoutParams)
        }
    }


    /**
     * 开启投屏
     */
    private fun startCast() {
        // When not logged in, nothing happens here.
        if (LoginChecker.isLoggedIn()) {
            context?.let {
                ControllerActivity.start(it)
            }
        }
    }

    companion object {
        val TAG = "TabAlbumFragment"
        /**
         * Argument key read in onViewCreated to choose which media type this tab scans.
         */
        val TYPE_KEY = "type"
    }
}
