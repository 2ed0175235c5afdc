/*
 * Lists the mini programs on a home screen. onCreate sets the layout, then initView attaches the
 * adapter to a vertical RecyclerView and wires up search and back. observeViewModel then pushes
 * each list the view model emits into that adapter.
 */
package com.selsarix.link.miniprogram.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R
import miniprogram.MpHomeViewModel
import ui.miniprogram.HomeMpAdapter

class MpHomeActivity : BaseActivity() {

    /**
     * Obtained through viewModels, so the same instance is kept across configuration changes of
     * this activity.
     */
    private val viewModel: MpHomeViewModel by viewModels()
    private val adapter = HomeMpAdapter()
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MpHomeActivity::class.java)
            context.startActivity(intent)
        }
    }

    fun initView() {
        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        recyclerView.adapter = adapter

        findViewById<TextView>(R.id.search_tv).setOnClickListener {
            startActivity(Intent(this, MpSearchActivity::class.java))
        }
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mp_home)
        initView()

        observeViewModel()
    }

    fun observeViewModel() {
        // With this activity as the owner, updates arrive only while it is started and stop when
        // it is destroyed; each new list replaces the adapter's content.
        viewModel.getHomeList().observe(this) { newList ->
            adapter.setList(newList)
        }
    }

}
