/*
 * Handles the response to the QR-login request started by QrLoginClickListener. It reads the JSON
 * code from the body to choose a toast. Code 0 finishes the activity, 20121 logs out and opens
 * login, and 10002 and every other code show failure messages. After any parsed response, parse
 * failure or network error, it makes the add-device layout visible again.
 */
package com.selsarix.link.cyridex.connect.view;

import android.util.Log;
import android.view.View;

import app.common.AccountManager;

import app.delegates.ToastUtil;

import app.network.LogObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class QrLoginCallback extends LogObserver<ResponseBody> {
    public final QrLoginClickListener clickListener;

    public QrLoginCallback(QrLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onNext(ResponseBody value) {
        try {
            // string() reads the whole body at once, and the body cannot be read again afterwards.
            String response = value.string();
            Log.d(AddDeviceActivity.TAG, "onNext: " + response);
            JSONObject jsonObject = new JSONObject(response);
            // optInt returns 0 when code is missing or not numeric, so a body without a code takes
            // the success branch.
            int resultCode = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (resultCode == 0) {
                ToastUtil.getInstance().showToast("电视同步账号成功");
                clickListener.activity.finish();
            } else if (resultCode == 20121) {
                ToastUtil.getInstance().showToast("登录失效，请重新登录！！！");
                AccountManager.logoutAndOpenLogin();
            } else if (resultCode == 10002) {
                ToastUtil.getInstance().showToast("二维码失效，请升级你的云桥助手TV端");
            } else {
                ToastUtil.getInstance().showToast("登录失败，请重新扫码");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.getInstance().showToast("登录失败，请重新扫码");
        }
        // This runs after every outcome in onNext, restoring the layout that showQrConfirm hid,
        // even when the activity is already finishing.
        clickListener.view.setVisibility(View.VISIBLE);
    }


    @Override
    public void onError(Throwable e) {
        Log.d(AddDeviceActivity.TAG, "onError: " + e.getMessage());
        clickListener.view.setVisibility(View.VISIBLE);
        ToastUtil.getInstance().showToast("登录失败，请重新扫码");

    }
}
