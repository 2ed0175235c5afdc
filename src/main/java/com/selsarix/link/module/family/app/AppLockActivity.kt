/*
 * Shows a screen with a vertical list under a title bar. onCreate inflates the binding and sets it
 * as content, then calls initView, which sends title bar clicks to finish() and gives the list a
 * layout manager, a spacing decoration and the adapter. Because binding is lateinit, initView must
 * run only after that inflation.
 */
package com.selsarix.link.module.family.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import db.ItemAdapter
import app.permission.dpToPxInt
import app.family.vm.FamilySimpleViewModel as AppLockViewModel
import app.ui.binding.AppLockActivityBinding
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.module.views.CommonTitleBar
import decoration.SpacingItemDecoration

class AppLockActivity : BaseActivity() {
    private val TAG = "AppLockActivity"
    private val viewModel by viewModels<AppLockViewModel>()
    /**
     * Built lazily on first access, which happens when initView attaches it to the list.
     */
    private val adapter by lazy { ItemAdapter() }
    private lateinit var binding: AppLockActivityBinding


    fun initView() {
        binding.titleBar.setOnClickListener(::onBackClick)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(15.dpToPxInt()))

        binding.recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppLockActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * The side argument is ignored, so a click on either side of the title bar closes the screen.
     */
    private fun onBackClick(side: CommonTitleBar.ButtonSide) {
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The Intent carries no extras, so the screen takes no input from its caller.
            context.startActivity(Intent(context, AppLockActivity::class.java))
        }
    }
}
