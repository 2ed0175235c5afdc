/*
 * Runs the mini-program search screen, which shows one of four views: recommendations, keyword
 * predictions, search results or an empty result. Typing into the search field asks the view model
 * for predictions for the current text, and clearing the field goes back to recommendations. The
 * keyboard search action, or a tap on a prediction, runs a full search behind a loading dialog.
 * Tapping a recommended or found mini-program opens it only when a network connection is present.
 * The showState method switches the views, and the current prediction LiveData is kept so that
 * only the latest keyword's results are observed.
 */
package com.selsarix.link.miniprogram.views

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.common.SimpleTextWatcher
import app.common.dpToPxInt
import app.delegates.NetworkUtil2
import app.delegates.ToastUtil2
import app.dialog.LoadingDialog
import app.recycler.GridEdgeSpacingDecoration
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R
import com.selsarix.link.miniprogram.MpThreshFlutterFragmentActivity
import com.selsarix.network.coroutines.data.MpData
import miniprogram.MpSearchViewModel
import ui.miniprogram.CommonMpAdapter
import ui.miniprogram.PredictionAdapter
import ui.miniprogram.SearchAdapter

class MpSearchActivity : BaseActivity() {
    /**
     * Resolved lazily on first access and scoped to this activity, so the same view model serves
     * recommendations, predictions and searches.
     */
    private val viewModel by viewModels<MpSearchViewModel>()
    private val recommendAdapter = CommonMpAdapter()
    private val predictionAdapter = PredictionAdapter()
    private val searchAdapter = SearchAdapter()

    /**
     * Created at the start of initView, which onCreate runs before any listener can call
     * performSearch.
     */
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Predictions for the latest keyword. Its observers are removed before a new keyword is observed.
     */
    private var predictionLiveData: LiveData<*>? = null

    /**
     * Shared by the recommend and search adapters, so the items of both must be MpData for the
     * cast to hold. Without a connection a toast is shown and nothing is opened.
     */
    private val onMpDataClick: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit = { adapter, view, position ->
        val mpData = adapter.getItem(position) as MpData
        if (NetworkUtil2.isNetworkConnected(this))
            MpThreshFlutterFragmentActivity.start(this, mpData)
        else
            ToastUtil2.getInstance().showToast("当前无网络")
    }

    /**
     * Prediction items are plain strings. The tapped text is searched directly and is not written
     * into the search field, so the field keeps the typed prefix.
     */
    private val onKeywordClick: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit = { adapter, view, position ->
        val text = adapter.getItem(position) as String
        performSearch(text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mp_search_activity)
        initView()
        observeViewModel()
    }

    private fun initView() {
        loadingDialog = LoadingDialog(this)
        // 推荐
        findViewById<RecyclerView>(R.id.recommendRecyclerView).apply {
            // Four columns, matching the column count passed to the spacing decoration below.
            layoutManager = GridLayoutManager(this@MpSearchActivity, 4)
            recommendAdapter.setOnItemClickListener(onMpDataClick)
            adapter = recommendAdapter
            addItemDecoration(
                GridEdgeSpacingDecoration(
                    4,
                    dpToPxInt(33),
                    dpToPxInt(10)
                )
            )
        }
        // 预测
        findViewById<RecyclerView>(R.id.predictionRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@MpSearchActivity)
            predictionAdapter.setOnItemClickListener(onKeywordClick)
            adapter = predictionAdapter
        }
        // 搜索
        findViewById<RecyclerView>(R.id.searchRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@MpSearchActivity)
            searchAdapter.setOnItemClickListener(onMpDataClick)
            adapter = searchAdapter
            addItemDecoration(
                GridEdgeSpacingDecoration(
                    4,
                    dpToPxInt(33),
                    dpToPxInt(10)
                )
            )
        }
        // 搜索框
        findViewById<EditText>(R.id.searchET).requestFocus()
        // Only IME_ACTION_SEARCH is consumed, and it returns true even for empty input, where a
        // tip is shown instead of a search. Other actions return false so the default handling
        // still runs.
        findViewById<EditText>(R.id.searchET).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                val searchContent = findViewById<EditText>(R.id.searchET).text.toString()
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(searchContent)) {
                        ToastUtil2.getInstance().showTip("请输入搜索内容")
                    } else {
                        performSearch(searchContent)
                    }
                    return true
                }
                return false
            }
        })
        findViewById<EditText>(R.id.searchET).addTextChangedListener(object : SimpleTextWatcher() {
            // Text is shown bold while the field has content and normal while it is empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    findViewById<EditText>(R.id.searchET).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                } else {
                    findViewById<EditText>(R.id.searchET).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                }
            }

            // Also runs when the clear button sets the text to "", which brings back the
            // recommendation view. Any non-empty edit requests a fresh prediction.
            override fun afterTextChanged(s: Editable?) {
                Log.d(TAG, "afterTextChanged: ")
                val keyword = findViewById<EditText>(R.id.searchET).text.toString()
                if (TextUtils.isEmpty(keyword)) {
                    showState(STATE_RECOMMEND)
                } else {
                    doPrediction(keyword)
                }
            }
        })
        // 清空按钮
        findViewById<ImageView>(R.id.deleteSearchIV).setOnClickListener {
            // Relies on the text watcher above to switch the view, rather than calling showState
            // here.
            findViewById<EditText>(R.id.searchET).setText("")
        }
        // 返回
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
    }

    private fun observeViewModel() {
        viewModel.getRecommendMiniPrograms()
            .observe(this) { recommendAdapter.setList(it) }
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard through the window token of the focused view, which the search field
        // normally is after the focus request in initView.
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun doPrediction(keyword: String) {
        predictionAdapter.keyword = keyword
        // Detaching the previous keyword's LiveData stops its results from arriving. For example,
        // typing "ab" then "abc" removes the "ab" observer before "abc" is observed. The text
        // check below still drops an emission whose keyword no longer matches the field.
        predictionLiveData?.removeObservers(this)
        // The LiveData is stored before observing so that the next call can detach it.
        viewModel.searchPrediction(keyword)
            .also { predictionLiveData = it }
            .observe(this) {
                // Results for a keyword that no longer matches the input are ignored.
                if (findViewById<EditText>(R.id.searchET).text.toString() != keyword) return@observe
                predictionAdapter.setList(it)
                showState(STATE_PREDICTION)
            }
    }

    /**
     * Unlike doPrediction, earlier search LiveData is not detached here, so each search adds its
     * own observer tied to this activity's lifecycle.
     */
    private fun performSearch(keyword: String) {
        hideKeyboard()
        loadingDialog.show()
        // The lambda passed to the view model also dismisses the dialog, so the dialog closes
        // whether that callback or the observer runs first.
        viewModel.searchMiniProgram(keyword) {
            loadingDialog.dismiss()
        }
            .observe(this) {
                searchAdapter.setList(it)
                // A result list with zero items shows the empty group. Any other list shows the
                // search results, even while the field still holds a prediction prefix.
                showState(if (it.isEmpty()) STATE_EMPTY else STATE_SEARCH)
                loadingDialog.dismiss()
            }
    }

    /**
     * Each branch sets all four views, so exactly one of them is visible afterwards. A value
     * outside the four constants leaves the visibility unchanged.
     */
    private fun showState(state: Int) {
        when (state) {
            STATE_RECOMMEND -> {
                findViewById<Group>(R.id.recommendGroup).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.predictionRecyclerView).visibility = View.GONE
                findViewById<RecyclerView>(R.id.searchRecyclerView).visibility = View.GONE
                findViewById<Group>(R.id.emptyGroup).visibility = View.GONE
            }
            STATE_PREDICTION -> {
                findViewById<Group>(R.id.recommendGroup).visibility = View.GONE
                findViewById<RecyclerView>(R.id.predictionRecyclerView).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.searchRecyclerView).visibility = View.GONE
                findViewById<Group>(R.id.emptyGroup).visibility = View.GONE
            }
            STATE_SEARCH -> {
                findViewById<Group>(R.id.recommendGroup).visibility = View.GONE
                findViewById<RecyclerView>(R.id.predictionRecyclerView).visibility = View.GONE
                findViewById<RecyclerView>(R.id.searchRecyclerView).visibility = View.VISIBLE
                findViewById<Group>(R.id.emptyGroup).visibility = View.GONE
            }
            STATE_EMPTY -> {
                // Only the empty group is revealed. The other views are hidden.
                findViewById<Group>(R.id.recommendGroup).visibility = View.GONE
                findViewById<RecyclerView>(R.id.predictionRecyclerView).visibility = View.GONE
                findViewById<RecyclerView>(R.id.searchRecyclerView).visibility = View.GONE
                findViewById<Group>(R.id.emptyGroup).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The state values are compared only inside showState. TAG is used by the log call in
     * afterTextChanged.
     */
    companion object {
        private const val TAG = "MpSearch"
        private const val STATE_RECOMMEND = 1
        private const val STATE_PREDICTION = 2
        private const val STATE_SEARCH = 3
        private const val STATE_EMPTY = 4
    }
}
