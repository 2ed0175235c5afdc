/*
 * Supplies a mini program's JS bundle to the engine: it first reads a disk cache keyed by mini
 * program id and URL, and on a miss downloads the bundle, caches it, saves its version and reports
 * the download. The result goes to the callback with code 0, or -1 when the loading coroutine
 * throws. All work runs in a main-thread scope that is cancelled when an observed lifecycle owner
 * is destroyed, so the loader has to be registered as an observer for that cancellation to happen.
 */
package com.selsarix.link.miniprogram.loader

import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import api.ApiFactory
import app.cache.MiniAppCache
import com.selsarix.link.base.BaseApplication
import com.selsarix.link.network.ofEncryptedQueryMap
import app.engine.ThreshEngineOptions
import io.peldelix.frontend.thresh.runtime.jscore.bundle.BundleLoader
import io.peldelix.frontend.thresh.runtime.jscore.bundle.BundleLoadCallback
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.httperror.toJsonRequestBody
import miniapp.upgrade.MpUpgradeStateChecker
import user.UserManager
import java.io.InputStream

/**
 * 小程序jsBundle加载器. 从服务端获取小程序jsBundle业务脚本, 有缓存时使用缓存
 */
class MpJsBundleLoader : BundleLoader(), DefaultLifecycleObserver {
    private val scope = MainScope()
    override fun onDestroy(owner: LifecycleOwner) {
        Log.d(TAG, "$owner destroy, cancel scope")
        // Cancelling drops loads still in flight, and their callbacks are never invoked because
        // cancellation does not reach the exception handler.
        scope.cancel()
    }

    override fun loadJsBundle(options: ThreshEngineOptions, callback: BundleLoadCallback?) {
        val mpId = options.bundleId
        val url = options.bundleUrl
        val version = options.moduleVersion
        // Receives uncaught exceptions from the launched coroutine and reports -1 with an empty
        // bundle.
        val handler = CoroutineExceptionHandler { _, exception ->
            Log.e(TAG, "Load js bundle failed:" + exception.message)
            callback?.onResult(-1, "failed:" + exception.message, "")
        }
        scope.launch(handler) {
            val key = MiniAppCache.CacheKeys.buildKey(mpId, url)
            val diskCache = MiniAppCache.CacheSelector.selectCache(url)
            var jsBundle = diskCache.loadFromDisk(key)
            Log.d(TAG, "Load js bundle from disk: ${key}->${jsBundle?.length}")
            // A null or empty cached bundle counts as a miss and triggers a download.
            if (jsBundle.isNullOrEmpty()) {
                val bundle = loadJsBundleFromServer(url)
                Log.d(TAG, "Load js bundle from server: $url->$bundle")
                // The callback gets the string returned by the cache, not the raw stream.
                jsBundle = diskCache.cacheToDisk(key, bundle)
                Log.d(TAG, "Cache js bundle to disk: ${key}->${jsBundle.length}")
                val context = BaseApplication.getContext()
                // The version is saved only after a fresh download; a cache hit skips this.
                cacheJsBundleVersionToLocal(context, mpId, version)
                Log.d(TAG, "Cache js bundle version to local: $mpId->$version")
                // 上报下载js bundle
                launch(Dispatchers.Main) {
                    reportUserDownloadJsBundleToServer(mpId)
                    Log.d(TAG, "Report user download js bundle to server:$mpId")
                }
            }
            Log.d(TAG, "Load js bundle success")
            callback?.onResult(0, "success", jsBundle)
        }
    }

    /**
     * 从服务端获取小程序jsbundle
     */
    private suspend fun loadJsBundleFromServer(url: String): InputStream {
        val response = ApiFactory.createMiniProgramApi().fetchUrl(url)
        // The caller consumes this stream by passing it to the cache.
        return response.byteStream()
    }

    /**
     * 向服务端上报用户下载小程序
     */
    private suspend fun reportUserDownloadJsBundleToServer(mpId: Long) {
        // A failed report is only logged, so it cannot turn an already delivered bundle into a -1
        // result.
        try {
            val api = ApiFactory.createMiniProgramApi()
            val query = ofEncryptedQueryMap()
            val accessToken = UserManager.instance.accessToken
            val body = mapOf("access_token" to accessToken, "mp_id" to mpId).toJsonRequestBody()
            api.reportDownload(query, body)
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * 缓存js bundle版本到本地
     */
    private suspend fun cacheJsBundleVersionToLocal(
        context: Context,
        mpId: Long,
        mpVersion: String
    ) {
        // Runs the version write on the IO dispatcher rather than the main thread.
        withContext(Dispatchers.IO) {
            MpUpgradeStateChecker.saveVersionIfNewer(context, mpId, mpVersion)
        }
    }

    companion object {
        const val TAG = "MiniApp-JsBundleLoader"
    }
}
