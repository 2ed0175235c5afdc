/*
 * Base request callback that logs results, shows every error message as a toast and sends the user
 * to login when an ApiException carries a configured code.
 */
package app.request;

import android.util.Log;

import java.util.List;

import app.common.AccountManager;

import app.delegates.ToastUtil2;

import app.error.ApiException;

import callback3.Callback2;

public class RequestCallback<T> implements Callback2<T> {
    public static final String TAG = "a";
    /**
     * -1 means no single logout code is set.
     */
    public int errorCode = -1;
    public List<Integer> retryCodes;

    public RequestCallback(){
    }
    public RequestCallback(int errorCode) {
        this.errorCode = errorCode;
    }

    public RequestCallback(List<Integer> retryCodes) {
        this.retryCodes = retryCodes;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(T t) {
        Log.d(TAG, "onSuccess: t->"+t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onFailed: e->"+e.getMessage());
        if(e instanceof ApiException){
            int errorCode = ((ApiException) e).getCode();
            // Example: with new RequestCallback(401), an ApiException with code 401 logs out; the
            // list constructor instead checks membership in retryCodes.
            if(this.errorCode!=-1 && errorCode==this.errorCode){
                AccountManager.logoutAndOpenLogin();
            }else if(retryCodes!=null){
                if(retryCodes.contains(errorCode)){
                    AccountManager.logoutAndOpenLogin();
                }
            }

        }

        // Runs for every error, including those that also triggered logout.
        ToastUtil2.getInstance().showToast(e.getMessage());

    }
}
