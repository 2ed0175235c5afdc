/*
 * Shows video records in a two-column grid that supports pull-to-refresh and paged load-more.
 * onCreate builds the view, starts a refresh load, and then subscribes to the view model's status
 * messages. Each load sets the shared isRefresh flag and then observes the LiveData returned by
 * getVideoRecord with listObserver. When data or a status message arrives, both observers read
 * that flag to decide whether to replace or append items and which refresh-layout finish call to
 * make.
 */
package com.selsarix.link.module.family.video

import adapter.VideoRecordAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.commonlib.refresh.classics.header.CyridexHeader
import com.selsarix.link.module.views.CommonTitleBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import app.ui.binding.VideoRecordActivityBinding
import app.family.vm.VideoRecordModel
import app.family.vm.VideoRecordWrapper

class VideoRecordActivity : BaseActivity() {
    private lateinit var binding: VideoRecordActivityBinding
    private val tag = "VideoRecordActivity"

    private val viewModel: VideoRecordModel by viewModels()
    /**
     * The observers read this flag when a result arrives, not when the request starts, so it
     * always holds the type of the most recent loadData call.
     */
    private var isRefresh = false

    private val adapter: VideoRecordAdapter by lazy { VideoRecordAdapter() }

    /**
     * A refresh result replaces the adapter's items, while a load-more result appends to them.
     */
    private val listObserver = Observer<VideoRecordWrapper> { wrapper ->
        if (isRefresh) {
            adapter.setData(wrapper.data)
            binding.refreshLayout.finishRefresh()
            // The empty placeholder is only updated on refresh, so a load-more that returns zero
            // items leaves the current list and placeholder as they are.
            if (wrapper.data.isEmpty()) {
                binding.emptyGroup.visibility = View.VISIBLE

            } else {
                binding.emptyGroup.visibility = View.GONE
            }
        } else {
            adapter.addData(wrapper.data)
            // hasMore decides whether the footer may trigger another page.
            // finishLoadMoreWithNoMoreData stops further load-more requests until the next
            // refresh.
            if (wrapper.hasMore) {
                binding.refreshLayout.finishLoadMore()
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    // Ends the pending refresh or load-more when a status message arrives
    private val statusObserver = Observer<String> { status ->
        if (isRefresh) {
            binding.refreshLayout.finishRefresh()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, VideoRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoRecordActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        loadData(true)
        // Status messages are observed only after the first load has been requested.
        observeData()
    }

    private fun loadData(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        // The same listObserver is attached to the LiveData returned for each request.
        viewModel.getVideoRecord(isRefresh).observe(this, listObserver)
    }

    private fun initView() {
        binding.titleBar.setOnClickListener { buttonSide: CommonTitleBar.ButtonSide ->
            onBackClick(buttonSide)
        }
        binding.recyclerView.apply {
            // The span count of 2 is the width that full-span items take in the lookup below.
            val gm = GridLayoutManager(context, 2)
            gm.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                // Full-width items span both columns
                override fun getSpanSize(position: Int): Int {
                    // For example, a position where isFullSpan is true gets 2 of 2 spans and fills
                    // its row, while any other item takes one column.
                    return if (this@VideoRecordActivity.adapter.isFullSpan(position)) {
                        2
                    } else {
                        1
                    }
                }
            })
            layoutManager = gm
            // The qualified name is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own adapter property.
            adapter = this@VideoRecordActivity.adapter
        }
        binding.refreshLayout.apply {
            setRefreshHeader(CyridexHeader(context))
            // A pull down reloads from the start, and scrolling to the footer requests the next
            // page.
            setOnRefreshListener {
                loadData(true)
            }
            setRefreshFooter(ClassicsFooter(context))
            setOnLoadMoreListener {
                loadData(false)
            }
        }
    }

    private fun observeData() {
        viewModel.messages.observe(this, statusObserver)
    }

    /**
     * The screen closes whichever title-bar side was tapped.
     */
    private fun onBackClick(buttonSide: CommonTitleBar.ButtonSide) {
        finish()
    }
}
