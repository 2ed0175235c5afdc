/*
 * Decides whether a mini program needs a new bundle and, if so, installs it. checkUpgradeState
 * reads the stored version from MpVersionStore and fetches the server version and bundle URL. It
 * compares them with isVersionNewer and stops there unless the server version is newer. Otherwise
 * it downloads the bundle into MiniAppCache, records the new version and shows a confirmation
 * dialog. A stored version that makes the comparison throw is reset to 0.0.1.
 */
package miniapp.upgrade

import android.content.Context
import android.util.Log
import api.ApiFactory
import app.cache.MiniAppCache
import app.ui.showPositiveDialog
import com.selsarix.link.network.toEncryptedQueryMap
import device.MiniAppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import user.UserManager

object MpUpgradeStateChecker {

    private const val TAG = "MiniApp-UpgradeChecker"

    /**
     * The bundle is cached before the version is saved. If the download or cache write throws, the
     * stored version does not advance, and the next check still sees the old one.
     */
    suspend fun checkUpgradeState(context: Context, mpId: Long): UpgradeResult {
        val localVersion = getLocalVersion(context, mpId)
        val (serverVersion, bundleUrl) = getServerVersionAndUrl(mpId)

        val needUpgrade = isUpgradeNeeded(context, mpId, localVersion, serverVersion)
        Log.d(TAG, "Is need upgrade: $needUpgrade")

        MiniAppLogger.checkUpgradeStart(localVersion)
        // A missing server or local version also gives false here. A mini program with no stored
        // version therefore gets NotNeededResult, and nothing is saved.
        if (!needUpgrade) {
            MiniAppLogger.checkUpgradeEnd(false)
            return UpgradeResult.NotNeededResult
        }
        val mpApi = ApiFactory.createMiniProgramApi()
        val zipBundleStream = mpApi.fetchUrl(bundleUrl).byteStream()
        Log.d(TAG, "Load js bundle from server: $zipBundleStream")

        val cacheKey = MiniAppCache.CacheKeys.buildKey(mpId, bundleUrl)
        val selectedCache = MiniAppCache.CacheSelector.selectCache(bundleUrl)
        selectedCache.cacheToDisk(cacheKey, zipBundleStream)
        Log.d(TAG, "Cache js bundle to disk: $mpId ->$bundleUrl")


        // MpVersionStore writes with commit(), which writes to disk synchronously, so the save
        // runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            saveVersionIfNewer(context, mpId, serverVersion)
            Log.d(TAG, "Cache version to sp: $mpId->$serverVersion")
        }

        val confirmId = context.showPositiveDialog(
            message = "版本已更新，请升级至最新版本使用",
            positiveBtn = "好的"
        )
        Log.d(TAG, "Click confirm upgrade button $confirmId")
        MiniAppLogger.checkUpgradeEnd(true)
        return UpgradeResult.Upgraded(bundleUrl, serverVersion)
    }

    fun getLocalVersion(context: Context, mpId: Long): String? {
        val localVersion = MpVersionStore.getValue(context.applicationContext, mpId.toString())
        Log.d(TAG, "Get local version: $mpId->$localVersion")
        return localVersion
    }

    data class MpServerVersionAndUrl(
        val version: String,
        val url: String
    )


    /**
     * The token and mp_id are encrypted into query parameters. The response's version and bundle
     * fields become the pair that checkUpgradeState destructures.
     */
    private suspend fun getServerVersionAndUrl(mpId: Long): MpServerVersionAndUrl {
        val mpApi = ApiFactory.createMiniProgramApi()
        val args = mapOf<String, Any>(
            "access_token" to UserManager.instance.token,
            "mp_id" to mpId
        ).toEncryptedQueryMap()
        val mpInfo = mpApi.getMiniProgramInfo(
            args
        )
        return MpServerVersionAndUrl(mpInfo.data.version, mpInfo.data.bundle)
    }

    /**
     * Returns true only when a non-empty server version is strictly greater than a non-empty local
     * version. If the comparison throws, the result stays false and the stored version goes to
     * repair.
     */
    private fun isUpgradeNeeded(
        context: Context,
        mpId: Long,
        localVersion: String?,
        serverVersion: String?
    ): Boolean {
        Log.d(TAG, "Is need upgrade:local version = $localVersion")
        Log.d(TAG, "Is need upgrade: server version =$serverVersion")
        var upgradeNeeded = false
        try {
            upgradeNeeded =
                if (serverVersion.isNullOrEmpty()) {
                    false
                } else if (localVersion.isNullOrEmpty()) {
                    false
                } else {
                    isVersionNewer(serverVersion, localVersion)
                }
        } catch (e: Exception) {
            Log.e(TAG, "Error occurred: clear local version and set default if need")
            resetIllegalLocalVersion(context, mpId)
        }
        return upgradeNeeded
    }

    /**
     * A stored value of "1.2" has two parts, so it becomes 0.0.1, and a server version such as
     * 1.0.0 then compares greater on the next check. A null value is reset too. "1.x.3" has three
     * parts and is kept.
     */
    private fun resetIllegalLocalVersion(context: Context, mpId: Long) {
        val applicationContext = context.applicationContext
        val currentLocalVersion = getLocalVersion(applicationContext, mpId)
        // A legal version has exactly three dot-separated parts
        val format = currentLocalVersion
            ?.split(".")
            ?.size == 3
        if (!format) {
            MpVersionStore.putValue(applicationContext, mpId.toString(), "0.0.1")
            Log.d(
                TAG,
                "Local version illegal reset local version to default:$currentLocalVersion->${"0.0.1"}"
            )
        }
    }

    /**
     * Saves when nothing is stored yet or when mpNewVersion is strictly greater; equal or older
     * versions are ignored. Comparison errors are logged and swallowed, so an unparsable stored
     * version stays.
     */
    fun saveVersionIfNewer(context: Context, mpId: Long, mpNewVersion: String) {
        val applicationContext = context.applicationContext
        val currentLocalVersion = MpVersionStore.getValue(applicationContext, mpId.toString())
        Log.d(TAG, "Set local version if needed:local exist version=$currentLocalVersion")
        Log.d(TAG, "Set local version if needed:new version=$mpNewVersion")
        if (currentLocalVersion.isNullOrEmpty()) {
            MpVersionStore.putValue(applicationContext, mpId.toString(), mpNewVersion)
            Log.d(TAG, "Local exist version is null,save new version: $mpNewVersion")
        } else {
            try {
                if (isVersionNewer(mpNewVersion, currentLocalVersion)) {
                    MpVersionStore.putValue(
                        applicationContext,
                        mpId.toString(),
                        mpNewVersion
                    )
                    Log.d(TAG, "New version is bigger,save new version:$mpNewVersion")
                } else {
                    Log.d(TAG, "New version is not bigger,do nothing")
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error occurred:$e")
            }
        }
    }
}
