/*
 * Adapts the SDK's send-result callback to LinkedManager.SendCLMessageCallBack and reports each
 * result under the message id given at construction, not the SDK's sendID.
 */
package com.selsarix.linksdk;

import android.util.Log;

import com.selsarix.obrr_sdk.easyinterface.IObrrSDKEasy;

public class SendContentResultWrapper implements IObrrSDKEasy.ISendContentResult {


    public String mMessageID;
    public LinkedManager.SendCLMessageCallBack mSendCLMessageCallBack;


    public SendContentResultWrapper(String mMessageID, LinkedManager.SendCLMessageCallBack mSendCLMessageCallBack) {
        this.mMessageID = mMessageID;
        this.mSendCLMessageCallBack = mSendCLMessageCallBack;

    }

    @Override
    public void onResult(boolean isSuccess, String sendID, String errorMsg) {

        // Exceptions thrown while reporting, including those from a null callback, are printed
        // instead of reaching the SDK.
        try {
            Log.i("LinkedManager", "SendContentResultWrapper onSuccess isSuccess=" + isSuccess + ", sendID=" + sendID + ", errorMsg=" + errorMsg);
            // Success maps to 0. ERROR_SENT_API_CALL_FAIL maps to -2 and
            // ERROR_DEVICE_NOT_CONNECTED to -3, both matched ignoring case. Any other error,
            // including a null message, maps to -1.
            if (isSuccess) {
                mSendCLMessageCallBack.onResult(mMessageID, 0, "success:send message target online!");
            } else {
                if ("ERROR_SENT_API_CALL_FAIL".equalsIgnoreCase(errorMsg)) {
                    mSendCLMessageCallBack.onResult(mMessageID, -2, "ERROR_API_CALL");
                } else if ("ERROR_DEVICE_NOT_CONNECTED".equalsIgnoreCase(errorMsg)) {
                    mSendCLMessageCallBack.onResult(mMessageID, -3, "ERROR_DEVICE_NOT_CONNECTED");
                } else {
                    mSendCLMessageCallBack.onResult(mMessageID, -1, "ERROR_UNKNOWN");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }
}
