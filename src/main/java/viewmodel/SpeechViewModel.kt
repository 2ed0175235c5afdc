package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2

import app.request.BaseViewModel2

class SpeechViewModel: BaseViewModel2() {

    private val openState = n0_2<Boolean>()
    private val progressState = n0_2<Int>()
    private val mutedState = n0_2<Boolean>()

    /**
     * Exposed as LiveData so callers only observe; only this class posts values.
     */
    val progressData:LiveData<Int> = progressState
    val mutedData:LiveData<Boolean> = mutedState
    val openData:LiveData<Boolean> = openState

    fun setProgress(progress:Int){
        progressState.q(progress)
    }

    fun setOpen(open:Boolean){
        openState.q(open)
    }

    fun muteSpeech(){
        mutedState.q(true)
    }

}
