/*
 * Keeps the current HomeBean in memory and mirrors it as a JSON string in private shared
 * preferences, so it outlives the process. getHome reads preferences only while the in-memory copy
 * is null, setHome writes both, and clear empties both.
 */
package app.camera.ipc

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.fastjson.JSON
import com.tuya.smart.home.sdk.bean.HomeBean

object HomeManager {

    /**
     * Built on first access: if IPCManager.application is still null then, the lazy keeps null for
     * good and all later calls skip the store.
     */
    val homeStore by lazy {
        val context = IPCManager.application ?: return@lazy null
        HomeStore(context)
    }
    var cachedHome: HomeBean? = null

    fun getHome(): HomeBean? {
        if (cachedHome == null) {
            val store = homeStore
            store?.getHome()?.apply { cachedHome = this }
        }
        return cachedHome
    }

    fun setHome(bean: HomeBean?) {
        // A null bean is ignored; clear is the way to drop the home.
        if (bean == null) return
        cachedHome = bean
        val store = homeStore
        store?.saveHome(cachedHome)
    }

    fun clear() {
        cachedHome = null
        val store = homeStore
        store?.clearHome()
    }

    class HomeStore(context: Context) {
        val preference by lazy<SharedPreferences> {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        }

        fun saveHome(home: HomeBean?) {
            home?.apply {
                val editor = preference.edit()
                editor.putString(KEY_HOME, JSON.toJSONString(this))
                // commit writes to disk before returning, on the calling thread.
                editor.commit()
            }
        }

        fun getHome(): HomeBean? {
            val value = preference.getString(KEY_HOME, "")
            val homeBean = if (value.isNullOrBlank()) null else JSON.parseObject(value, HomeBean::class.java)
            return homeBean
        }

        fun clearHome() {
            val editor = preference.edit()
            // An empty string, not a removal; getHome treats a blank value as no home.
            editor.putString(KEY_HOME, "")
            editor.commit()
        }

        companion object {
            private const val PREFS_NAME = "tuyaHome"
            private const val KEY_HOME = "home"
            private const val HELPER_NAME = "tuyaHomeSpHelper"
        }
    }
}
