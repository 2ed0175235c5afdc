/*
 * Base callback for recorder events whose default methods only log the outcome; subclasses
 * override the ones they need.
 */
package com.selsarix.obrr_sdk.projection;

import android.util.Log;

public abstract class MediaRecorderCallback {
    public void onStartRecorder(boolean isSuccess, String msg) {
        Log.w("obrr_sdk", "onStartRecorder is success? " + isSuccess + ",message = " + msg);
    }

    public void onRecorderStopped(boolean isSuccess, String msg) {
        Log.i("obrr_sdk", "onRecorderStopped is success? " + isSuccess + ",message = " + msg);
    }

    public void onErrorWhileRecording(int what, int extra) {
        Log.e("obrr_sdk", "onErrorWhileRecording :what = " + what + ",extra = " + extra);
    }
}
