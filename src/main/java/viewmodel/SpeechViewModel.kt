/*
 * Holds the speech open, progress and mute states as private MutableLiveData, each exposed
 * read-only; the setters use postValue, so they may be called from any thread.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.request.BaseViewModel2

class SpeechViewModel: BaseViewModel2() {

    private val openState = MutableLiveData<Boolean>()
    private val progressState = MutableLiveData<Int>()
    private val mutedState = MutableLiveData<Boolean>()

    val progressData:LiveData<Int> = progressState
    val mutedData:LiveData<Boolean> = mutedState
    val openData:LiveData<Boolean> = openState

    fun setProgress(progress:Int){
        progressState.postValue(progress)
    }

    fun setOpen(open:Boolean){
        openState.postValue(open)
    }

    /**
     * Only ever posts true; nothing in this class unmutes.
     */
    fun muteSpeech(){
        mutedState.postValue(true)
    }

}
