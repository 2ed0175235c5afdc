/*
 * Lists log files from two directories and lets the user share one of them through the system
 * chooser. onCreate attaches the adapter and then fills logFiles, first from
 * LogcatFileManager.logDir and then from the external files directory. Only after both loads does
 * it pass the list to the adapter. Tapping an entry calls shareFile, which wraps the file in a
 * FileProvider content URI so the receiving app can read it.
 */
package com.selsarix.link.module.logcat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.delegates.ApplicationHolder
import app.ui.binding.LogcatShareBinding
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.module.views.CommonTitleBar
import pb.FileListAdapter
import pb.LogcatFileManager
import java.io.File
import kotlin.jvm.JvmStatic

class LogcatShareActivity : BaseActivity() {
    private lateinit var binding: LogcatShareBinding
    /**
     * Both loaders append to this list and nothing clears it, so calling a loader again adds
     * duplicate entries.
     */
    private val logFiles = mutableListOf<File>()
    val adapter: FileListAdapter by lazy {
        FileListAdapter { fileInfo ->
            Log.d(TAG, "share file info: ${fileInfo}")
            shareFile(fileInfo)
        }
    }

    private fun shareFile(file: File) {
        // The authority is the package name followed by ".provider". getUriForFile throws
        // IllegalArgumentException for a file outside the paths configured for that provider.
        val fileUri = FileProvider.getUriForFile(
            this, "${packageName}.provider",
            file
        )
        val intent = Intent(Intent.ACTION_SEND)
        // With the wildcard MIME type, any app that accepts ACTION_SEND can appear in the chooser.
        intent.setType("*/*")
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        startActivity(Intent.createChooser(intent, "分享文件"))
    }

    private fun initView() {
        this.binding.titleBar.setOnClickListener { _: CommonTitleBar.ButtonSide ->
            finishAfterTransition()
        }

        val recyclerView: RecyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LogcatShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // Logs are listed in load order, Cyridex first. setData runs after both loads so the
        // adapter receives the full list.
        loadCyridexLogs()
        loadAgoraLogs()
        adapter.setData(logFiles)
    }

    fun loadAgoraLogs() {
        val path = ApplicationHolder.getContext().getExternalFilesDir(null)?.absolutePath
        Log.d(TAG, "getAgoraLogcat: path = $path")
        val file = File(path)
        val files = file.listFiles()
        // Only regular files whose name contains "agora" are kept. When listFiles returns null for
        // a missing or unreadable directory, the safe calls add nothing.
        files?.asList()?.filter {
            it.isFile && it.name.contains("agora")
        }?.forEach {
            val fileName = it.name
            val path = it.absolutePath
            this.logFiles.add(it)
        }
    }

    fun loadCyridexLogs() {
        // Throws if logDir is null.
        val path = LogcatFileManager.logDir!!
        Log.d(TAG, "getCyridexLogcat: path = $path")
        val file = File(path)
        // Unlike loadAgoraLogs, this loader adds every entry in the directory, including
        // subdirectories, with no name filter.
        val files = file.listFiles()?.asList()
        files?.let {
            this.logFiles.addAll(it)
        }
        files?.forEach {
            if (it.isFile) {
                val fileName = it.name
                val path = it.absolutePath
            }
        }

    }

    companion object {
        private const val TAG = "LogcatShareActivity"

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LogcatShareActivity::class.java)
            context.startActivity(intent)
        }
    }
}
