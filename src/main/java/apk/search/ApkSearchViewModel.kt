/*
 * Finds APK files on the device, parses each into an AppInfo and delivers the list through
 * LiveData. searchApks first scans the app's external cache directory, then queries MediaStore for
 * files whose path ends with one of the given extensions, passing each path through parseApkInfo,
 * which sizes the file with formatFileSize. Entries sharing a package name are kept once, so a
 * cached APK wins over a MediaStore copy. The scan runs on the IO dispatcher in viewModelScope and
 * posts its result to the one apkInfos LiveData, which searchApks returns at once.
 */
package apk.search

import android.content.Context
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.httperror.createHandler
import app.request.BaseViewModel2
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApkSearchViewModel : BaseViewModel2() {
    private val tag = "SearchApkViewModel"



    /**
     * Shared by every searchApks call: each scan posts its finished list here, and callers all
     * observe this same instance.
     */
    private val apkInfos = MutableLiveData<ApkInfoWrapper>()


    //提取解析apk文件
    fun parseApkInfo(context: Context, absolutePath: String): AppInfo? {
        // Returns null when the package manager cannot read the file as an archive; otherwise
        // returns an AppInfo even if a field read throws, leaving the later fields null.
        val packageManager = context.packageManager
        val packageArchiveInfo = packageManager.getPackageArchiveInfo(absolutePath, PackageManager.GET_ACTIVITIES)
        if (packageArchiveInfo != null) {
            val apkInfo = AppInfo()
            val appInfo = packageArchiveInfo.applicationInfo
            // Pointing both source paths at the archive lets loadIcon and loadLabel read resources
            // from this file rather than from an installed package.
            appInfo.sourceDir = absolutePath
            appInfo.publicSourceDir = absolutePath
            try {
                apkInfo.icon = appInfo.loadIcon(packageManager)
                apkInfo.appName = appInfo.loadLabel(packageManager).toString()
                apkInfo.packageName = appInfo.packageName
                apkInfo.versionName = packageArchiveInfo.versionName
                apkInfo.versionCode = packageArchiveInfo.versionCode
                apkInfo.path = absolutePath
                val file = File(absolutePath)
                if (file.exists()) {
                    apkInfo.size = formatFileSize(file.length())
                }
            } catch (e: Exception) {
                Log.e(tag, "getApkInfo:$e")
            }
            return apkInfo
        }
        return null
    }


    /**
     * Converts a byte count to a two-decimal string in 1024-based units, rounding up: 500 gives
     * 500B, 1536 gives 1.50KB, 1,500,000 gives 1.44MB (1.4305 rounded up). Negative input counts
     * as zero, and one TiB or more yields the text size: error.
     */
    fun formatFileSize(i : Long): String? {
        //传入参数单位为 B，返回带单位的大小字符串
        var fileSize = i
        if (fileSize < 0) {
            fileSize = 0L
        }
        val df = DecimalFormat("####.00")
        df.roundingMode = RoundingMode.UP
        return if (fileSize < 1024) { //<1KB;Byte
            "${fileSize}B";
        } else if (fileSize < 1024 * 1024) { //<1MB;KiloByte/KB
            "${df.format(fileSize / 1024.0f)}KB"
        } else if (fileSize < 1024 * 1024 * 1024) { //<1GB;MegaByte/MB
            "${df.format(fileSize / 1024.0f / 1024.0f)}MB"
        } else if (fileSize < 1024L * 1024 * 1024 * 1024) { //<1TB;GigaByte/GB
            "${df.format(fileSize / 1024.0f / 1024.0f / 1024.0f)}GB"
        } else {
            "size: error"
        }
    }


    /**
     * Starts a background scan and returns the shared LiveData immediately; the list arrives later
     * through postValue.
     */
    fun searchApks(context: Context, extension : Array<String>):LiveData<ApkInfoWrapper>{

        viewModelScope.launch(createHandler() + Dispatchers.IO) {

            //获取应用存储的Apk Remote
            val listApks = ArrayList<AppInfo>()
            val cacheDir = context.externalCacheDir
            cacheDir?.absolutePath?.apply {
                val cacheFile = File(this)
                if (cacheFile.exists() && cacheFile.isDirectory) {
                    val listFiles = cacheFile.listFiles() as Array<File>
                    if (listFiles.isNotEmpty()) {
                        listFiles.forEach {
                            // Matches .apk anywhere in the absolute path, not only as a suffix.
                            if (it.isFile && it.absolutePath.contains(".apk")) {
                                Log.d(tag, "path=${it.absolutePath}")
                                val absolutePath = it.absolutePath
                                val apkInfo = parseApkInfo(context, absolutePath)
                                Log.d(tag, "apkInfo=$apkInfo")
                                if (apkInfo != null) {
                                    // A candidate is rejected when a listed entry has the same
                                    // package name or its own name is empty; with an empty list it
                                    // is added directly.
                                    if (listApks.size > 0) {
                                        var canAdd = true
                                        for (fileInfo in listApks) {
                                            if (TextUtils.isEmpty(apkInfo.appName) || TextUtils.equals(
                                                    fileInfo.packageName, apkInfo.packageName)) {
                                                canAdd = false
                                            }
                                        }
                                        if (canAdd) {
                                            // Inserting at the front reverses the directory
                                            // listing order.
                                            listApks.add(0, apkInfo)
                                        }
                                    } else {
                                        listApks.add(0, apkInfo)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            //获取全部的已安装和未安装的应用本地文件（系统安装包）
            val cursor = context.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE),
                run {

                    Log.d(tag, "extension=${extension[0]}")
                    // For two extensions this builds "_data LIKE ? OR _data LIKE ?", one
                    // placeholder per extension, each bound to an argument like "%.apk" so only
                    // path suffixes match.
                    var selection = ""
                    for (i in extension.indices) {
                        if (i != 0){
                            selection = "$selection OR "
                        }
                        selection = "${selection}_data LIKE ?"
                    }
                    selection
                },
                Array(extension.size) { "%${extension[it]}" },
                MediaStore.Files.FileColumns.DATE_MODIFIED //按时间升序
            )

            // Without a cursor the coroutine ends before posting, so the cache results above are
            // not delivered.
            if (cursor == null) { Log.d(tag, "cursor is null")
                return@launch }
            Log.d(tag, "last = ${cursor.moveToLast()}")
            // Rows are sorted by modification time ascending, so walking backwards from the last
            // row yields the newest files first.
            if (cursor.moveToLast()) { //从最后一条数据开始读取
                do {
                    val data = cursor.getString(0) //文件路径
                    Log.d(tag, "data: $data")
                    val apkInfo = parseApkInfo(context, data)
                    Log.d(tag, "apkInfo: $apkInfo")
                    if (apkInfo != null) {
                        // Same duplicate rule as for cache files, so a package already found in
                        // the cache is skipped; MediaStore entries are appended after the cache
                        // entries.
                        if (listApks.size > 0) {
                            var canAdd = true
                            for (fileInfo in listApks) {
                                if (TextUtils.isEmpty(apkInfo.appName) || TextUtils.equals(
                                        fileInfo.packageName, apkInfo.packageName)) {
                                    //名称为空或包名相同的应用(视为同一个应用)不重复添加
                                    canAdd = false
                                }
                            }
                            if (canAdd) {
                                listApks.add(apkInfo)
                            }
                        } else {
                            listApks.add(apkInfo)
                        }
                    }
                } while (cursor.moveToPrevious()) //向前移动游标,到达开头时结束循环
            }
            //关闭cursor
            cursor.close()
            // postValue is needed because this runs on an IO thread rather than the main thread.
            apkInfos.postValue(ApkInfoWrapper(listApks))
        }
        return apkInfos
    }

    //按扩展名查询本地文件
    fun queryMediaFiles(context: Context, extension : Array<String>): ArrayList<File>? {
        // Runs the same suffix query on the calling thread and returns files newest first, without
        // parsing or removing duplicates; returns null when the query yields no cursor.
        val files = ArrayList<File>()
        val cursor = context.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE),
            run {
                var selection = ""
                for (i in extension.indices) {
                    if (i != 0){
                        selection = "$selection OR "
                    }
                    selection = "${selection}_data LIKE ?"
                }
                selection
            },
            Array(extension.size) { "%${extension[it]}" },
            MediaStore.Files.FileColumns.DATE_MODIFIED //按时间升序

        ) ?: return null
        if (cursor.moveToLast()) { //从最后一条数据开始读取
            do {
                val data = cursor.getString(0) //文件路径
                files.add(File(data))
                Log.d("tag", data)
            } while (cursor.moveToPrevious()) //向前移动游标,到达开头时结束循环
        }
        cursor.close()
        Log.d(tag, "size=${files.size}")
        return files
    }



}
