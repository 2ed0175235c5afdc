/*
 * Loads the mini program home screen as two titled sections, recently used and recommended, and
 * exposes them through one LiveData. getHomeList starts both requests at once inside
 * viewModelScope, waits for both, then posts a two-item list whose order matches the section
 * titles. Each call starts a new fetch but returns the same LiveData, so observers receive every
 * completed load.
 */
package miniprogram

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiFactory
import app.httperror.createLocalHandler
import app.request.BaseViewModel2
import com.selsarix.link.network.toEncryptedQueryMap
import com.selsarix.network.coroutines.data.MpData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import user.UserManager

class MpHomeViewModel : BaseViewModel2() {
    companion object {
        const val TAG_HOME = "MpHome"

        const val recentTitle = "最近使用的小程序"
        const val recommendTitle = "为你推荐"
    }

    private val homeMpDataLiveData = MutableLiveData<List<HomeMpData>>()

    data class HomeMpData(
        val title: String,
        val list: List<MpData>
    )

    fun getHomeList(): LiveData<List<HomeMpData>> {
        val list = ArrayList<HomeMpData>()
        viewModelScope.launch(createLocalHandler()) {
            // 使用协程并行执行两个请求
            val recentUsesDeferred = async {
                val queryMap = mapOf<String, String>(
                    "access_token" to UserManager.getInstance().token

                ).toEncryptedQueryMap()
                ApiFactory.createMiniProgramApi()
                    .listRecentUses(params = queryMap)
            }

            val recommendedMiniProgramsDeferred = async {
                val queryMap = mapOf<String, String>(
                    "access_token" to UserManager.getInstance().token

                ).toEncryptedQueryMap()
                ApiFactory.createMiniProgramApi()
                    .listRecommendedMiniPrograms(params = queryMap)
            }

            // If either request throws, the launch fails before the list is posted, so observers
            // never see only one section.
            val recentJsonObject = recentUsesDeferred.await()
            val recentList = recentJsonObject.data.list
            val recommendJsonObject = recommendedMiniProgramsDeferred.await()
            val recommendList = recommendJsonObject.data.list
            list.add(
                HomeMpData(recentTitle, recentList)
            )
            list.add(
                HomeMpData(recommendTitle, recommendList)
            )
            // Setting value directly works because viewModelScope runs its coroutines on the main
            // thread.
            homeMpDataLiveData.value = list
        }
        return homeMpDataLiveData
    }

}
