/*
 * Fetches recommended mini programs, search results and search predictions for the search screen,
 * each published through its own LiveData. Every method launches a request in viewModelScope,
 * reads data.list from the response and posts it. It returns the LiveData at once so callers can
 * observe it. Prediction requests are kept in predictionJob so each new keyword cancels the
 * previous one; the other two methods do not cancel earlier calls.
 */
package miniprogram

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiFactory
import app.httperror.createLocalHandler
import app.request.BaseViewModel2
import com.selsarix.link.network.toEncryptedQueryMap
import com.selsarix.network.coroutines.data.MpData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import user.UserManager

class MpSearchViewModel : BaseViewModel2() {
    companion object {
        private const val TAG_SEARCH = "MpSearch"
    }
    private val recommendedLiveData = MutableLiveData<List<MpData>>()
    private val predictionLiveData = MutableLiveData<List<String>>()
    private val searchResultsLiveData = MutableLiveData<List<MpData>>()
    /**
     * Holds only the latest prediction coroutine and is replaced on every searchPrediction call.
     */
    private var predictionJob: Job? = null

    fun getRecommendMiniPrograms(): LiveData<List<MpData>> {
        viewModelScope.launch(createLocalHandler()) {
            val queryMap = mapOf<String, String>(
                "access_token" to UserManager.getInstance().token

            ).toEncryptedQueryMap()
            val jsonObject = ApiFactory.createMiniProgramApi()
                .listRecommendedMiniPrograms(params = queryMap)
            // Logs the whole response at warning level before the list is taken out of it.
            Log.w(TAG_SEARCH,jsonObject.toString())
            val list = jsonObject.data.list
            recommendedLiveData.value = list
        }
        return recommendedLiveData
    }

    fun searchMiniProgram(searchText:String,onError:((String)->Unit)?=null): LiveData<List<MpData>> {
        // onError is handed to the local handler as its HTTP exception listener.
        viewModelScope.launch(createLocalHandler(localCoroutineHttpExceptionListener = onError)) {
            val queryMap = mapOf<String, String>(
                "access_token" to UserManager.getInstance().token,
                "search_text" to searchText
            ).toEncryptedQueryMap()
            val jsonObject = ApiFactory.createMiniProgramApi()
                .searchMiniPrograms(params = queryMap)
            Log.w(TAG_SEARCH,jsonObject.toString())
            val list = jsonObject.data.list
            // Earlier searches are not cancelled, so the response that finishes last sets the
            // results.
            searchResultsLiveData.value = list
        }
        return searchResultsLiveData
    }

    fun searchPrediction(searchText:String,): LiveData<List<String>> {
        // A newer keyword cancels the earlier request, so a stale list never overwrites it.
        predictionJob?.cancel()
        predictionJob = viewModelScope.launch(createLocalHandler()) {
            // Same query as searchMiniProgram, so predictions and results are requested with the
            // same access token and text.
            val queryMap = mapOf<String, String>(
                "access_token" to UserManager.getInstance().token,
                "search_text" to searchText
            ).toEncryptedQueryMap()
            val jsonObject = ApiFactory.createMiniProgramApi()
                .searchPredictions(params = queryMap)
            Log.w(TAG_SEARCH,jsonObject.toString())
            val list = jsonObject.data.list
            predictionLiveData.value = list
        }
        return predictionLiveData
    }

}
