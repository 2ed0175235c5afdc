/*
 * Fetches and changes the user's mini-programs through a remote API and exposes each result as
 * LiveData. Each public method launches a coroutine in viewModelScope with createLocalHandler(),
 * builds a map holding the current access token, calls an API object made fresh by ApiFactory,
 * logs the response and writes the result into its own MutableLiveData. Methods that return
 * LiveData return it at once, before the request ends, and repeated calls return the same
 * instance, so observers receive each later value. Reads send their parameters as an encrypted
 * query map, while add, remove and report send them as a JSON body.
 */
package miniprogram

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import user.UserManager
import api.ApiFactory
import app.httperror.createLocalHandler
import app.httperror.toJsonRequestBody
import app.request.BaseViewModel2
import com.selsarix.link.network.ofEncryptedQueryMap
import com.selsarix.link.network.toEncryptedQueryMap
import com.selsarix.network.coroutines.data.MpData
import kotlinx.coroutines.launch

class MiniProgramsListViewModel : BaseViewModel2() {
    companion object {
        private const val TAG = "MiniProgramsListViewModel"
    }
    
    // Loading starts on first access
    private val recommendations by lazy {
        // The first read of recommendations creates the LiveData and starts loadRecommend(), whose
        // coroutine assigns the value only after the request returns.
        MutableLiveData<List<MpData>>().also { loadRecommend() }
    }
    
    /**
     * Each holder keeps the last value written by one method; if a call throws, the assignment is
     * never reached and the earlier value stays.
     */
    private val userMiniPrograms = MutableLiveData<List<MpData>>()
    private val searchResults = MutableLiveData<List<MpData>>()
    private val addResult = MutableLiveData<Boolean>()

    private val removeResult = MutableLiveData<Boolean>()
    private val reportResult = MutableLiveData<Boolean>()
    private val miniProgramInfo = MutableLiveData<MpData>()

    // 获取小程序详细信息
    fun getMiniProgramInfo(mpId: Int): LiveData<MpData> {
        viewModelScope.launch(createLocalHandler()) {
            val mpApi = ApiFactory.createMiniProgramApi()
            val params = mapOf(
                "access_token" to UserManager.getInstance().accessToken,
                "mp_id" to mpId
            )
            val mpInfo = mpApi.getMiniProgramInfo(params.toEncryptedQueryMap())
            Log.w(TAG, mpInfo.toString())
            // Setting value directly is allowed because viewModelScope dispatches on the main
            // thread.
            miniProgramInfo.value = mpInfo.data
        }
        // The request may still be running here, so callers must observe the LiveData rather than
        // read its value at once.
        return miniProgramInfo
    }
    
    fun getRecommendationsLive(): LiveData<List<MpData>> {
        return recommendations
    }
    
    /**
     * Public so the list can be reloaded; each call writes into the same recommendations LiveData
     * that getRecommendationsLive() hands out.
     */
    fun loadRecommend() {
        viewModelScope.launch(createLocalHandler()) {
            val mpApi = ApiFactory.createMiniProgramApi()
            val params = mapOf(
                "access_token" to UserManager.getInstance().accessToken
            )
            val mpList = mpApi.listRecommendedMiniPrograms(params.toEncryptedQueryMap())
            Log.w(TAG, mpList.toString())
            recommendations.value = mpList.data.list
        }
    }
    
    // 获取用户的小程序列表
    fun fetchUserMiniPrograms(): LiveData<List<MpData>> {
        viewModelScope.launch(createLocalHandler()) {
            val mpApi = ApiFactory.createMiniProgramApi()
            val params = mapOf(
                "access_token" to UserManager.getInstance().accessToken
            )
            val mpList = mpApi.listMiniPrograms(params.toEncryptedQueryMap())
            Log.w(TAG, mpList.toString())
            userMiniPrograms.value = mpList.data.list
        }
        return userMiniPrograms
    }
    
    // 搜索小程序
    fun searchMiniProgram(searchText: String): LiveData<List<MpData>> {
        viewModelScope.launch(createLocalHandler()) {
            val mpApi = ApiFactory.createMiniProgramApi()
            val params = mapOf(
                "access_token" to UserManager.getInstance().accessToken,
                "search_text" to searchText
            )
            val mpList = mpApi.searchMiniPrograms(params.toEncryptedQueryMap())
            Log.w(TAG, mpList.toString())
            // Overlapping searches each write here when they finish, so the posted list is from
            // whichever request completed last, not the one started last.
            searchResults.value = mpList.data.list
        }
        return searchResults
    }
    
    // 添加小程序
    fun addMiniProgram(mpId: Long): LiveData<Boolean> {
        viewModelScope.launch(createLocalHandler()) {
            val mpApi = ApiFactory.createMiniProgramApi()
            val params = mutableMapOf<String, Any?>(
                "access_token" to UserManager.getInstance().accessToken,
                "mp_id" to mpId
            )
            // Token and id travel in the JSON body; the query map comes from ofEncryptedQueryMap()
            // with no arguments.
            val response = mpApi.addMiniProgram(ofEncryptedQueryMap(), params.toJsonRequestBody())
            Log.w(TAG, response.toString())
            // Only a response code of 0 posts true; any other code posts false, and a thrown error
            // posts nothing.
            addResult.value = response.code == 0
        }
        return addResult
    }
    
    // 删除小程序
    fun removeMiniProgram(mpId: Long): LiveData<Boolean> {
        viewModelScope.launch(createLocalHandler()) {
            val mpApi = ApiFactory.createMiniProgramApi()
            val params = mutableMapOf<String, Any?>(
                "access_token" to UserManager.getInstance().accessToken,
                "mp_id" to mpId
            )
            val response = mpApi.removeMiniProgram(ofEncryptedQueryMap(), params.toJsonRequestBody())
            Log.w(TAG, response.toString())
            // Same success rule as addMiniProgram: code 0 means removed.
            removeResult.value = response.code == 0
        }
        return removeResult
    }
    
    // 上报小程序使用
    fun reportUse(mpId: Long): LiveData<Boolean> {
        viewModelScope.launch(createLocalHandler()) {
            val mpApi = ApiFactory.createMiniProgramApi()
            val params = mutableMapOf<String, Any?>(
                "access_token" to UserManager.getInstance().accessToken,
                "mp_id" to mpId
            )
            val response = mpApi.reportUse(ofEncryptedQueryMap(), params.toJsonRequestBody())
            Log.w(TAG, response.toString())
            // Posts true only for code 0, so a caller can tell a rejected report from an accepted
            // one.
            reportResult.value = response.code == 0
        }
        return reportResult
    }
}
