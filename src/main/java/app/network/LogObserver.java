/*
 * Observer that only writes each lifecycle callback and each emitted item to Log.d under tag "c".
 */
package app.network;

import android.util.Log;

import app.observer.BaseObserver;

public class LogObserver<T> extends BaseObserver<T> {
    private static final String TAG = "c";

    @Override
    public void onStart() {
        Log.d(TAG, "onStart");
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete");
    }

    @Override
    public void onError(Throwable e) {
        Log.d(TAG, "onError" + e.toString());
    }

    @Override
    public void onNext(T entity) {
        // The entity must be non-null, because toString() is called on it directly.
        Log.d(TAG, "onNext: " + entity.toString());
    }
}
