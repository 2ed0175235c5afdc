/*
 * Loads video history ten records at a time and publishes each page together with whether more
 * remain. getVideoRecord launches the fetch under a mutex, getVideoRecordFromServer updates the
 * shared page and count fields, and failures surface as text on messages.
 */
package app.family.vm

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiFactory
import app.httperror.createLocalHandler
import app.httperror.toJsonRequestBody
import app.request.BaseViewModel2
import app.video.VideoRecord
import app.video.VideoRecordResponse
import com.google.gson.Gson
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class VideoRecordModel : BaseViewModel2() {

    private val tag = "VideoRecordModel"
    private val recordLiveData: MutableLiveData<VideoRecordWrapper> = MutableLiveData()
    private val messageLiveData: MutableLiveData<String> = MutableLiveData()
    private var pageIndex = 0
    private var receivedCount = 0
    private var totalCount = 0
    /**
     * Serializes fetches so a refresh and a load-more never interleave their updates to pageIndex,
     * receivedCount and totalCount.
     */
    private val mutex = Mutex()

    val messages: LiveData<String>
        get() = messageLiveData

    fun getVideoRecord(isRefresh: Boolean): LiveData<VideoRecordWrapper> {
        val exceptionHandler = createLocalHandler {
            Log.d(tag, "getVideoRecord: $it")
            messageLiveData.postValue(it)
        }
        viewModelScope.launch(exceptionHandler) {
            mutex.lock()
            try {
                val list = getVideoRecordFromServer(isRefresh)
                // The flag is true while fewer records have arrived than the server's total: with
                // a total of 25, pages of 10, 10 and 5 give true, true, false.
                recordLiveData.postValue(VideoRecordWrapper(list, receivedCount < totalCount))
            } finally {
                mutex.unlock()
            }
        }
        return recordLiveData
    }

    private suspend fun getVideoRecordFromServer(isRefresh: Boolean): MutableList<VideoRecord> {
        val start: Int
        if (isRefresh) {
            start = 0
            pageIndex = 0
        } else {
            // start is a page number, not an offset: after a refresh the next load asks for page
            // 1, then page 2.
            start = pageIndex + 1
        }
        val query = VideoRecordBody.PageQuery(mapOf("start" to start, "size" to 10))
        val body = VideoRecordBody(query).toJsonRequestBody()
        val jsonBody = ApiFactory.instance.createHistoryApi().getHistory(body)

        Log.d(tag, "getGuardConfigFromServer: $jsonBody")
        val result = Gson().fromJson(jsonBody, VideoRecordResponse::class.java)

        // a refresh starts counting again from the first page
        if (isRefresh) {
            receivedCount = 0
        }
        // Counts change only after a successful parse, so a request that throws leaves the paging
        // state as it was.
        pageIndex = start
        receivedCount += result.result.size
        totalCount = result.total
        Log.d(tag,"getVideoRecordFromServer: data count = $receivedCount total = $totalCount")
        return result.result.toMutableList()
    }
}
