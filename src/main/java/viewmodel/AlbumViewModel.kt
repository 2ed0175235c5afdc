/*
 * Loads album files page by page through MediaStoreScanner and exposes them through one LiveData.
 * getAlbumDataByType starts a scan in viewModelScope. The scan's callback logs the result,
 * switches to the main thread and posts the list.
 */
package viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.album2.MediaStoreScanner
import app.httperror.createLocalHandler
import app.request.BaseViewModel2
import app.executor.MainThreadExecutor

import com.selsarix.link.base.BaseApplication
import com.selsarix.link.module.album.bean.FileData

import kotlinx.coroutines.launch

class AlbumViewModel : BaseViewModel2() {
    private val albumList = MutableLiveData<List<FileData>>()

    /**
     * Every call returns the same LiveData, so each finished scan replaces the previous list
     * instead of adding a page to it; if several scans run at once, the last one to post wins.
     */
    fun getAlbumDataByType(
        fileType: Int,
        pageIndex: Int,
        pageSize: Int = 100
    ): LiveData<List<FileData>> {
        viewModelScope.launch(createLocalHandler()) {
            MediaStoreScanner.getInstance().scanAsync(
                BaseApplication.getContext(),
                fileType,
                pageIndex,
                pageSize
            ) { fileList ->
                logAndPostAlbums(fileType, pageIndex, fileList)
            }
        }
        return albumList
    }

    private fun logAndPostAlbums(fileType: Int, index: Int, fileList: ArrayList<FileData>) {
        Log.d(
            "AlbumViewModel",
            "getAlbumData: fileType:" + fileType + " index = " + index + ", " + fileList.size
        )
        MainThreadExecutor.runOnMainThread {
            postAlbumList(fileList)
        }
    }

    private fun postAlbumList(fileList: ArrayList<FileData>) {
        albumList.postValue(fileList)
    }
}
