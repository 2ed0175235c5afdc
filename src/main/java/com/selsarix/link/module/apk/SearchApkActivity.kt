/*
 * Lists the APK files found on the phone, tells a connected TV which packages they hold, and lets
 * the user open an app on the TV or push an APK there to install. A pull-to-refresh asks for
 * storage permission and then runs the view-model search. Each result is sent as one comma-joined
 * list of package names and is shown about 3 seconds later, unless a package status event from the
 * TV cancels that wait and redraws the list with updated installed flags. A file picked in the
 * system picker is turned into a package name in selectPath, so the next list refresh handles that
 * entry as if the user had tapped it. Install and download status events update the adapter and
 * show toasts.
 */
package com.selsarix.link.module.apk

import app.analytics.AnalyticsHub
import app.analytics.ParamsBuilder
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.apps.adapter.DeviceAdapter3
import app.common.FilePathUtils
import app.common.PermissionCallback
import app.common.PermissionRequester
import common.UriUtils
import app.delegates.DensityUtils
import app.delegates.ToastUtil2
import app.ui.binding.SearchApkBinding
import app.websocket.ConnectionListener
import app.device2.CyridexApi
import apk.search.AppInfo
import apk.search.ApkInfoWrapper
import apk.search.ApkSearchViewModel
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.commonlib.refresh.classics.header.CyridexHeader
import com.selsarix.link.cyridex.data.AppManagerData
import com.selsarix.link.cyridex.data.InvokeIntentData
import com.selsarix.link.event.PackageStatusEvent
import com.selsarix.link.home.LoadApkExplainActivity
import com.selsarix.obrr_sdk.easyinterface.IObrrSDKEasy
import com.scwang.smart.refresh.layout.api.RefreshLayout
import cyridex.sender.DeviceSender
import dialogs.InstallTipsDialogFragment
import login.LoginChecker
import decoration.SpaceItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import json.JsonParser
import java.io.File

/**
 * Shared state (selectPath, packageInfos, refreshJob) is read and written only on the main thread,
 * apart from the IO block in handleActivityResult that sets selectPath.
 */
class SearchApkActivity : BaseActivity() {

    private val TAG = "SearchApkActivity"

    /**
     * 安装弹窗
     */
    private var installDialog: dialogs.InstallTipsDialogFragment? = null

    /**
     * Assigned in onCreate before initView, so every view access after that point relies on this
     * order.
     */
    private lateinit var binding: SearchApkBinding

    private val viewModel: ApkSearchViewModel by lazy { ViewModelProvider(this)[ApkSearchViewModel::class.java] }

    //待安装的包名，用来回立刻执行安装的
    private var selectPath: String? = null
    //整理的可以成功安装的列表
    private var packageInfos: List<AppInfo>? = null

    /**
     * Handles a tap on a row and also runs when refreshApkList replays a picked file. It does
     * nothing while the user is not logged in, opens installed packages on the TV, and otherwise
     * asks before installing.
     */
    private val adapter: DeviceAdapter3 by lazy {
        DeviceAdapter3(this) {
            Log.d(TAG, "OnItemClick:${it} ")
            if (!LoginChecker.isLoggedIn()) {
                return@DeviceAdapter3
            }
            if (it.installed) {//已安装
                openApkToTV(it)
            } else {
                showInstallDialog(it)
            }
        }
    }

    companion object {

        fun launch(context: Context) {
            context.startActivity(Intent(context, SearchApkActivity::class.java))
        }

        /**
         * Sent as the button_name analytics value after a push to install.
         */
        const val TYPE_INSTALL = "install"

        /**
         * Reads the DATA column of the first row the resolver returns for the URI. It returns null
         * only for a null URI, and an empty string when the query fails, returns no row, or lacks
         * that column.
         */
        fun getFilePathFromUri(contentUri: Uri?, context: Context): String? {
            if (null == contentUri) return null
            var filePath = ""
            try {
                val filePathColumn = arrayOf(
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME
                )
                val cursor = context.contentResolver.query(
                    contentUri, filePathColumn, null, null, null
                )
                cursor?.let {
                    // The result of moveToFirst is not checked: on an empty cursor the next
                    // getString throws, and the inner catch turns that into an empty path.
                    it.moveToFirst()
                    try {
                        // getColumnIndex gives -1 for a missing column, which makes getString
                        // throw and leaves the path empty.
                        val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                        filePath = cursor.getString(columnIndex)
                        // This logging has its own try, so a failure reading column 0 cannot
                        // discard the path that was already read.
                        try {
                            Log.d(
                                "Search",
                                "filePath=$filePath index=$columnIndex ===== ${cursor.getString(0)}"
                            )
                        } catch (e: Exception) {
                        }
                    } catch (e: Exception) {
                        filePath = ""
                    }
                    cursor.close()
                }
                return filePath
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                filePath = ""
                return filePath
            }
        }
    }

    /**
     * Set by initView during onCreate, since result launchers must be registered before the
     * activity starts. It is null before then, so the picker launch is skipped.
     */
    var fileChooserLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * The pending delayed list refresh. A newer search result replaces it, and
     * onPackageStatusEvent cancels it.
     */
    private var refreshJob: Job? = null
    /**
     * Keeps the list for later status events and sends the package names joined by commas, e.g. a,
     * b, c gives "a,b,c". It then schedules refreshApkList 3000 ms later, replacing any refresh
     * still waiting.
     */
    private fun onRefreshDataChanged(apkInfoWrapper: ApkInfoWrapper?) {
        Log.d(TAG, "initAndDoRefreshDataObserver: ${apkInfoWrapper}")
        packageInfos = apkInfoWrapper?.apkInfoList

        val size = apkInfoWrapper?.apkInfoList?.size ?: 0
        // An empty or null result sends nothing to the TV but still schedules a refresh, which
        // then shows the empty-state views.
        if (size > 0) {
            val buffer = StringBuffer()
            apkInfoWrapper?.apkInfoList?.forEachIndexed { index, apkInfo ->
                if (index == size - 1) {
                    buffer.append(apkInfo.packageName)
                } else {
                    buffer.append(apkInfo.packageName).append(",")
                }
            }
            Log.d(TAG, "initAndDoRefreshDataObserver buffer=$buffer")
            DeviceSender.sendContent(buffer.toString())
        }
        refreshJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        // The inner launch belongs to lifecycleScope and is not a child of this job. Cancelling
        // refreshJob therefore stops the refresh only while it is still inside the 3000 ms delay.
        refreshJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(3000)
            // The list update touches views, so it goes back to the main dispatcher.
            lifecycleScope.launch(Dispatchers.Main) {
                Log.d(
                    TAG, "initAndDoRefreshDataObserver delay 5 s do doRefreshSearchApk method"
                )
                refreshApkList(apkInfoWrapper?.apkInfoList)
            }
        }
    }

    /**
     * One observer instance, created once and reused by every search.
     */
    private val searchObserver = Observer<ApkInfoWrapper> { t -> onRefreshDataChanged(t) }

    /**
     * Results are delivered only while this activity's lifecycle is active.
     */
    private fun searchApk() {
        viewModel.searchApks(this, arrayOf(".apk")).observe(
            this, searchObserver
        )
    }

    /**
     * For a content URI it tries three ways to get a file path in turn: the MediaStore DATA
     * column, then UriUtils.parseContentPath, then the URI's own path. It then parses that file to
     * get a package name for selectPath. For any other scheme it only logs a path and leaves
     * selectPath as it was.
     */
    private fun handleActivityResult(result: ActivityResult) {
        Log.i(TAG, "activityResult: $result")
        // A cancelled picker returns no OK result and changes nothing.
        if (result.resultCode != RESULT_OK) return
        result.data?.data?.let {
            Log.i(TAG, "onActivityResult uri: ${result.data?.dataString}")
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    val compat = TextUtils.equals(it.scheme, "content")
                    Log.d(TAG, "compat=$compat")
                    if (compat) {
                        var path: String? = getFilePathFromUri(it!!, baseContext)
                        Log.d(TAG, "compat path = $path")
                        if (TextUtils.isEmpty(path)) {
                            // 从 content uri 解析文件路径
                            path = UriUtils.parseContentPath(baseContext, it)
                            Log.d(TAG, "compat parseContentPath = $path")
                        }

                        // Last fallback: the raw path part of the URI, which may not point to a
                        // readable file.
                        if (TextUtils.isEmpty(path)) {
                            path = it.path
                        }
                        Log.d(TAG, "compat final path=$path")
                        // If the file cannot be parsed, the view model's null result clears
                        // selectPath and no search follows.
                        if (path != null) {
                            val apkInfo = viewModel.parseApkInfo(this@SearchApkActivity, path)
                            selectPath = apkInfo?.packageName
                        } else {
                            selectPath = null
                        }
                    } else {
                        try {
                            val newUri = result.data?.data
                            val path = FilePathUtils.getPath(baseContext, newUri)
                            Log.d(TAG, "raw path = $path")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // This runs on the main thread after the IO block. It searches without asking for
                // permission (isRefresh is false), and the resulting refresh replays the pick.
                if (!selectPath.isNullOrEmpty()) {
                    requestPermissionAndSearch()
                }
            }
        }
    }

    /**
     * Registered in onCreate and removed in onDestroy. A result code of 0 starts a search without
     * a permission prompt.
     */
    private val connectCallback = object : ConnectionListener {
        override fun onResult(code: Int, id: String?, msg: String?) {
            Log.d(TAG, "ConnectCallback onResult $code $id $msg")
            if (code == 0) {
                requestPermissionAndSearch()
            }
        }

        override fun onDisconnect(s: String?) {
            Log.d(TAG, "ConnectCallback onDisconnect $s")
        }

        override fun onUnStable(s: String?) {
            Log.d(TAG, "ConnectCallback onUnStable $s")
        }
    }

    /**
     * Joins two string resources and makes only the second part clickable and coloured. For
     * example, with lengths 5 and 4 the spans cover offsets 5 to 9. Tapping that part opens the
     * system file picker.
     */
    private fun buildLinkText(): SpannableStringBuilder {
        val downloads = getString(com.selsarix.link.R.string.cyridex_download_file)
        val systems = getString(com.selsarix.link.R.string.cyridex_system_file)
        val str = downloads + systems

        val ssb = SpannableStringBuilder()
        ssb.append(downloads).append(systems)

        val systemClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openSystemFilePicker()
            }

            // Overriding without calling super also drops the default link colour, so the colour
            // comes only from the ForegroundColorSpan below.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false //去掉下划线
            }
        }

        ssb.setSpan(
            systemClickableSpan, downloads.length, str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            ForegroundColorSpan(resources.getColor(com.selsarix.link.R.color.c_188cff)),
            downloads.length, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssb
    }

    //刷新列表，支持刷新后执行安装
    private fun refreshApkList(originPackageList: List<AppInfo>?) {
        var hasFound = false
        Log.d(TAG, "doRefreshSearchApk: $originPackageList")
        var size = originPackageList?.size ?: 0

        // Ends the pull-to-refresh animation whether or not the list has entries.
        binding.smartRefreshLayout.finishRefresh()

        //有数据就隐藏，没有数据就显示
        if (size <= 0) {
            // The empty state shows systemLabel and the second tips text and hides the first, so
            // exactly one of the two link texts is visible.
            binding.systemLabel.visibility = View.VISIBLE
            if (binding.agreementTipsSecond.visibility != View.VISIBLE) {
                binding.agreementTipsSecond.visibility = View.VISIBLE
            }
            if (binding.agreementTips.visibility == View.VISIBLE) {
                binding.agreementTips.visibility = View.GONE
            }
        } else {
            binding.systemLabel.visibility = View.GONE
            if (binding.agreementTips.visibility != View.VISIBLE) {
                binding.agreementTips.visibility = View.VISIBLE
            }
            if (binding.agreementTipsSecond.visibility == View.VISIBLE) {
                binding.agreementTipsSecond.visibility = View.GONE
            }
        }

        Log.d(TAG, "doRefreshSearchApk: selectPath$selectPath")
        // If the package picked in the file chooser is in the new list, the same click handling as
        // a user tap runs. That opens the app on the TV or shows the install dialog. Only the first
        // entry with that package name triggers it.
        originPackageList?.forEachIndexed { index, apkInfo ->
            if (!hasFound && TextUtils.equals(selectPath, apkInfo.packageName)) {
                // This goes through the same login check as a real tap.
                adapter.onItemClick.invoke(apkInfo)
                hasFound = true
            }
        }

        if (selectPath != null && !hasFound) {
            Log.e(TAG, "doRefreshSearchApk: 选中的安装包路径未在列表中找到： $selectPath")
        }
        // Cleared whether or not a match was found, so a picked file is handled on only one
        // refresh.
        selectPath = null
        // The list is replaced after the replayed click, so the install dialog can open before the
        // rows are redrawn.
        adapter.setData(originPackageList)
    }

    /**
     * Opens the document picker limited to the APK MIME type. The chosen document comes back
     * through fileChooserLauncher to handleActivityResult.
     */
    private fun openSystemFilePicker() {
        Log.d(TAG, "enterSystemFiles")
        val i = Intent(Intent.ACTION_OPEN_DOCUMENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "application/vnd.android.package-archive"
        i.putExtra(
            Intent.EXTRA_MIME_TYPES,
            arrayOf(
                "application/vnd.android.package-archive"
            )
        )
        Log.d(TAG, "start file chooser launch = $fileChooserLauncher")
        fileChooserLauncher?.launch(i)
    }


    /**
     * 动态申请： 权限
     */
    fun requestPermissionAndSearch(isRefresh: Boolean = false) {
        // Pull-to-refresh and the retry button pass true, so READ_EXTERNAL_STORAGE is requested
        // first. A denial shows the no-permission layout and stops the refresh animation. The
        // connection callback and the picker result pass false and search directly.
        if (isRefresh) {
            val permission = Manifest.permission.READ_EXTERNAL_STORAGE
            PermissionRequester.requestPermission(this, permission, object : PermissionCallback {
                override fun onGranted() {
                    binding.noPermissionLayout.visibility = View.GONE
                    searchApk()
                }

                override fun onDenied(permission: String) {
                    binding.noPermissionLayout.visibility = View.VISIBLE
                    binding.smartRefreshLayout.finishRefresh()
                }
            })
        } else {
            searchApk()
        }
    }

    /**
     * 安装包到 TV 端
     */
    private fun installLocalApkToTV(apkInfo: AppInfo) {
        Log.d(TAG, "installLocalApkToTV: apkInfo=${apkInfo}")

        // The file check runs on IO. The send and the toasts run on the main coroutine.
        lifecycleScope.launch {
            val isApkFile = withContext(Dispatchers.IO) {
                // A null path counts as not an APK, so the user gets the broken-package toast and
                // nothing is sent.
                apkInfo.path?.let { FilePathUtils.isApkFile(File(it)) } ?: false
            }
            if (!isApkFile) {
                val stringId = "安装包已损坏"
                ToastUtil2.instance().show(stringId)
                return@launch
            }
            // Nulls are sent as empty strings. The user gets a toast for success or failure of the
            // push, and the result is tracked.
            DeviceSender.installApk(
                apkInfo.path.orEmpty(), apkInfo.packageName.orEmpty(), apkInfo.appName.orEmpty(),
                object : IObrrSDKEasy.ISendContentResult {
                    override fun onResult(
                        isSuccess: Boolean, sentID: String?, errMsg: String?
                    ) {
                        Log.d(
                            TAG,
                            "installLocalApkToTV onResult: isSuccess=$isSuccess sentID=$sentID errMsg=$errMsg"
                        )
                        if (isSuccess) {
                            val str = "已推送至TV端，请注意TV端提示"
                            ToastUtil2.instance().show(
                                str
                            )
                        } else {
                            val str = "推送失败，请稍后重试"
                            ToastUtil2.instance().show(str)
                        }
                        AnalyticsHub.track(
                            "AppButtonClick",
                            ParamsBuilder.create()
                                .put("button_name", TYPE_INSTALL)
                                .put("app_name", apkInfo.appName)
                                .put(
                                    "result", if (isSuccess) {
                                        "success"
                                    } else {
                                        "failed"
                                    }
                                )
                                .params
                        )
                    }
                })
        }
    }


    private fun openApkToTV(apkInfo: AppInfo) {
        Log.d(
            TAG, "openApkToTV: apkInfo=${apkInfo}"
        )
        // Builds a startActivity request for the package, sends it to the TV as JSON, and only
        // logs and tracks the result; the user sees no toast.
        var data = InvokeIntentData()
        data.dowhat = "startActivity"
        data.packagename = apkInfo.packageName
        DeviceSender.sendMessage(
            JsonParser().toJson(data),
            object : IObrrSDKEasy.ISendContentResult {
                override fun onResult(
                    isSuccess: Boolean, sentID: String?, errMsg: String?
                ) {
                    Log.d(
                        TAG,
                        "openApkToTV onResult: isSuccess=$isSuccess sentID=$sentID errMsg=$errMsg"
                    )
                    AnalyticsHub.track(
                        "AppButtonClick",
                        ParamsBuilder.create()
                            .put("button_name", "open")
                            .put("app_name", apkInfo.appName)
                            .put(
                                "result", if (isSuccess) {
                                    "success"
                                } else {
                                    "failed"
                                }
                            )
                            .params
                    )
                }

            })
    }

    private fun showInstallDialog(apkItem: AppInfo) {
        // One dialog instance is reused across taps.
        if (installDialog == null) {
            installDialog = dialogs.InstallTipsDialogFragment()
        }
        // Reassigned on every show, so the callback always installs the most recently tapped item.
        // Only a result of false starts the install.
        installDialog!!.resultCallback = {
            if (it == false) {
                installLocalApkToTV(apkItem)
            }
        }
        installDialog?.show(supportFragmentManager, "installToTV")
    }

    private fun initView() {
        binding.appIcon.setOnClickListener { this.onBackClick(it) }
        binding.installAppExplain.setOnClickListener { this.onExplainClick(it) }

        binding.smartRefreshLayout.setRefreshHeader(CyridexHeader(this))
        binding.smartRefreshLayout.setOnRefreshListener { refreshLayout ->
            this.onRefreshLoad(refreshLayout)
        }
        // The first search starts from this refresh: nothing else searches when the screen opens.
        binding.smartRefreshLayout.autoRefresh(500)

        // 设置不同的 显示
        binding.agreementTips.text = buildLinkText()
        // 控制 TextView 使用响应式的 movement 方法， 可以响应点击等事件。
        binding.agreementTips.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the tap background on the clickable span.
        binding.agreementTips.highlightColor = resources.getColor(com.selsarix.link.R.color.transparent)
        binding.agreementTipsSecond.text = buildLinkText()
        binding.agreementTipsSecond.movementMethod = LinkMovementMethod.getInstance()
        binding.agreementTipsSecond.highlightColor =
            resources.getColor(com.selsarix.link.R.color.transparent)

        binding.apkRecycler.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.apkRecycler.adapter = adapter
        // Spacing values are given in dp (0, 15, 15) and converted to pixels for this device.
        binding.apkRecycler.addItemDecoration(
            SpaceItemDecoration(
                DensityUtils.toPx(this, 0F),
                DensityUtils.toPx(this, 15F),
                DensityUtils.toPx(this, 15F)
            )
        )

        binding.startAppPermissionButton.setOnClickListener { this.onRetryClick(it) }

        // Registered here because this runs inside onCreate, before the activity is started.
        fileChooserLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                handleActivityResult(it)
            }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onExplainClick(view: View) {
        LoadApkExplainActivity.start(this)
    }

    private fun onRefreshLoad(refreshLayout: RefreshLayout) {
        requestPermissionAndSearch(true)
    }

    private fun onRetryClick(view: View) {
        requestPermissionAndSearch(true)
    }

    /**
     * Runs on the main thread. An event with a null status is ignored entirely; any other status
     * updates the adapter first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppManagerDataEvent(appManagerData: AppManagerData) {
        /**
         *  String status; 当前的所处的状态（包含错误状态）：DOWNLOADING--下载、INSTALLING--安装中、DOWNLOAD_FAILED -- 下载失败、 INSTALL_FAILED--安装失败、INSTALL_SUCCESS -- 安装成功
         */
        Log.d(TAG, "onAppManagerDataEvent=${appManagerData.toJson()}")

        appManagerData.status?.let { status ->
            adapter.updateStatus(appManagerData)
            // There is no else branch, so unknown statuses only reach the adapter, and some listed
            // ones show no toast.
            when (status) {
                "INSTALLER_BUSY" -> {
                    val str =
                        "当前TV端有应用正在安装中，请稍后重试"
                    ToastUtil2.instance().show(str)
                }
                "INSTALL_SUCCESS" -> {
                    val str =
                        "安装成功"
                    ToastUtil2.instance().show(str)
                }
                "INSTALL_FAILED" -> {
                    val str =
                        "安装失败"
                    ToastUtil2.instance().show(str)
                }
                "USER_REFUSE" -> {
                    val str =
                        "用户拒绝安装"
                    ToastUtil2.instance().show(str)
                }
                "DOWNLOAD_FAILED" -> {

                }
                "DOWNLOADING" -> {
                    //TODO:显示进度条？
                }
                "INSTALLING" -> {
                    //TODO:显示进度条？
                }
                "DOWNLOAD_CANCEL" -> {
                    val str =
                        "下载取消"
                    ToastUtil2.instance().show(str)
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both registrations are undone in onDestroy.
        CyridexApi.getInstance().addResultListener(connectCallback)
        EventBus.getDefault().register(this)
        // Must come before initView, which reads binding everywhere.
        binding = SearchApkBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        CyridexApi.getInstance().removeResultListener(connectCallback)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. It cancels a refresh still in its delay and marks each listed
     * package: status "0" means not installed, and any other value, null included, means
     * installed. For example, content {pkg a, "0"}, {pkg b, "1"} sets a to false and b to true,
     * and leaves other packages as they were. The list is then redrawn at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPackageStatusEvent(packageStatusEvent: PackageStatusEvent) {
        Log.d(TAG, "onPackageStatusEvent=${packageStatusEvent.toJson()}")
        refreshJob?.let {
            if (it.isActive) {
                Log.d(TAG, "onPackageStatusEvent: cancel do refresh")
                it.cancel()
            }
        }
        Log.d(TAG, "onPackageStatusEvent packageInfos size=${packageInfos?.size}")
        if (packageInfos?.isNotEmpty() == true) {
            packageStatusEvent.content?.forEach { statusItem ->
                packageInfos?.forEach {
                    if (TextUtils.equals(statusItem.pkg, it.packageName)) {
                        it.installed = !TextUtils.equals(statusItem.status, "0")
                    }
                }
            }
        }
        // With no stored list this shows the empty state.
        refreshApkList(packageInfos)
    }

}
