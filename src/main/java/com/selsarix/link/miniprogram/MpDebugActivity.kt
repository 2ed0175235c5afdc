/*
 * A debug screen where a developer types a URL and opens it either in a Flutter container or in
 * MpWebActivity, with a list of recently loaded URLs. The nested HistoryStore keeps up to 10 URLs
 * as a Gson JSON array in SharedPreferences under one key. Its init must run before any other
 * store call, which is why onCreate calls it before initView. Each load or removal first writes
 * the store, and then refreshHistory reads it back and hands it to the adapter. The environment
 * radio group sets useFlutter, and openUrl reads it when a URL is opened.
 */
package com.selsarix.link.miniprogram

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.CacheHelper
import app.delegates.StatusBarHelper
import app.delegates.ToastUtil2
import app.utils.KeyboardUtil
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R
import com.selsarix.link.miniprogram.views.MpSearchActivity
import com.selsarix.network.coroutines.data.MpData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.miniprogram.DebugHistoryAdapter
import java.util.Random

class MpDebugActivity : BaseActivity() {
    /**
     * Starts true, so the Flutter container is used until the radio group picks something else.
     */
    private var useFlutter = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_miniprogram_debug)
        StatusBarHelper.apply(this)
        // Must come before initView, because initView ends in refreshHistory, and getHistory
        // throws IllegalStateException if the store has no prefs yet.
        HistoryStore.init(applicationContext)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackClick(it)
        }

        findViewById<EditText>(R.id.etSearch).setOnClickListener {
            onSearchClick(it)
        }

        findViewById<TextView>(R.id.tvClearCache).setOnClickListener {
            onClearCacheClick(it)
        }

        findViewById<TextView>(R.id.tvLoad).setOnClickListener {
            onLoadClick(it)
        }

        findViewById<ImageView>(R.id.ivClearHistory).setOnClickListener {
            onClearHistoryClick(it)
        }

        findViewById<RadioGroup>(R.id.rgEnv).setOnCheckedChangeListener { group, i ->
            onEnvChecked(group, i)
        }

        val rv = findViewById<RecyclerView>(R.id.rvHistory)
        rv.layoutManager = LinearLayoutManager(this)
        // The first callback copies a tapped entry into the URL field without loading it. The
        // second deletes the entry and then redraws the list from storage.
        val adapter = DebugHistoryAdapter(
            { url ->
                findViewById<EditText>(R.id.etDebugUrl).setText(url)
            },
            { url ->
                HistoryStore.removeHistory(url)
                refreshHistory()
            }
        )
        rv.adapter = adapter
        refreshHistory()
    }


    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MpDebugActivity::class.java))
        }
    }

    private fun refreshHistory() {
        // This is null when nothing has been stored yet or after clearHistory, and it is passed to
        // setList unchanged.
        val list = HistoryStore.getHistory()
        (findViewById<RecyclerView>(R.id.rvHistory).adapter as? DebugHistoryAdapter)?.setList(list)
    }


    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSearchClick(view: View) {
        startActivity(Intent(this, MpSearchActivity::class.java))
    }


    private fun onClearCacheClick(view: View) {
        //清除缓存
        lifecycleScope.launch(Dispatchers.Main) {
            CacheHelper.clearAllCache()
        }

        ToastUtil2.getInstance().show("缓存已清除")
    }

    private fun onLoadClick(view: View) {
        val url = findViewById<EditText>(R.id.etDebugUrl).text.toString()
        // An empty field is rejected first. Then the text must begin with "http", which also
        // admits "https".
        if (url.isEmpty()) {
            ToastUtil2.getInstance().show("请输入调试地址")
            return
        } else if (!url.startsWith("http")) {
            ToastUtil2.getInstance().show("请输入正确的调试地址")
            return
        } else {
            // The URL is opened first and then recorded, so a reloaded URL moves to the top of the
            // history.
            openUrl(url)
            HistoryStore.addHistory(url)
            refreshHistory()
            hideKeyboard()
        }
    }

    private fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(findViewById<EditText>(R.id.etDebugUrl), applicationContext)
    }


    //清除加载历史
    private fun onClearHistoryClick(view: View) {
        HistoryStore.clearHistory()
        ToastUtil2.getInstance().show("历史记录已清除")
        refreshHistory()
    }


    // 选中 rbFlutter 时用 Flutter 容器加载，否则用 WebView
    private fun onEnvChecked(group: RadioGroup?, checkedId: Int) {
        // Any other id, including -1 when the group is cleared, selects the WebView path.
        useFlutter = checkedId == R.id.rbFlutter
    }

    private fun openUrl(url: String) {
        if (useFlutter) {
            val id = randomId()
            // Only the random id and the URL (eighth argument) change between calls; the other
            // fields are fixed text.
            MpThreshFlutterFragmentActivity.start(this, MpData(id, "", "这里只是容器写的名字", "", "",
                "这里只是容器写的介绍", "0.0.1", url, "这里只是容器写的开发者名字", ""))
        } else {
            MpWebActivity.start(this, url)
        }
    }

    /**
     * Appends six random digits and parses them, so leading zeros are lost: "004217" becomes 4217.
     * The result lies between 0 and 999999 and may repeat.
     */
    private fun randomId(): Long {
        val random = Random()
        val sb = StringBuffer()
        for (i in 0..5) {
            sb.append(random.nextInt(10))
        }
        return sb.toString().toLong()
    }

    object HistoryStore {
        private const val HISTORY_KEY = "history_key"
        private var prefs: SharedPreferences? = null

        fun init(context: Context) {
            prefs = context.getSharedPreferences("MpDebugHistoryPrefs", Context.MODE_PRIVATE)
        }

        fun addHistory(history: String): Boolean {
            // Every store method fails the same way if init was never called.
            val p = prefs ?: throw IllegalStateException("Call init() first")
            val storedHistory = p.getString(HISTORY_KEY, null)
            var histories: MutableList<String> =
                if (storedHistory != null) {
                    Gson().fromJson(storedHistory, HistoryAddType().type)
                } else ArrayList()

            // A URL that is already present moves to the front instead of being duplicated. A new
            // URL added to a full list of 10 first drops the oldest entry at index 9, so the list
            // stays at 10.
            if (histories.contains(history)) {
                histories.remove(history)
                histories.add(0, history)
            } else {
                if (histories.size >= 10) {
                    histories.removeAt(histories.size - 1)
                }
                histories.add(0, history)
            }

            val result1 = Gson().toJson(histories)
            // commit writes synchronously and returns whether the write succeeded.
            val updateRet = prefs?.edit()?.putString(HISTORY_KEY, result1)?.commit() ?: false
            return updateRet
        }

        fun clearHistory() {
            val p = prefs ?: throw IllegalStateException("Call init() first")
            // clear empties the whole MpDebugHistoryPrefs file, which this object writes only
            // under HISTORY_KEY.
            p.edit()?.clear()?.commit()
        }

        fun removeHistory(history: String):Boolean {
            val p = prefs ?: throw IllegalStateException("Call init() first")
            val storedHistory = p.getString(HISTORY_KEY, null)
            var histories: MutableList<String> =
                if (storedHistory != null) {
                    Gson().fromJson(storedHistory, HistoryRemoveType().type)
                } else ArrayList()

            // If the URL is absent, the unchanged list is still written back.
            if (histories.contains(history)) {
                histories.remove(history)
            }

            val result1 = Gson().toJson(histories)
            return prefs?.edit()?.putString(HISTORY_KEY, result1)?.commit() ?: false


        }

        fun getHistory(): MutableList<String>? {
            val p = prefs ?: throw IllegalStateException("Call init() first")
            val s = p.getString(HISTORY_KEY, null)
            if (s != null) {
                return Gson().fromJson(s,HistoryLoadType().type)
            } else return null
        }


       /**
        * The three token subclasses are identical; each captures List<String> so Gson can rebuild
        * the generic list type.
        */
       internal class HistoryAddType : TypeToken<List<String>>()
      internal class  HistoryRemoveType : TypeToken<List<String>>()
      internal class  HistoryLoadType : TypeToken<List<String>>()
    }

}
