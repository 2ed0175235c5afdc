/*
 * Handles the sync request's response like the QR-login callback, but success is code 1 rather
 * than 0 and there is no separate 10002 case. It parses code from the JSON body. It finishes the
 * activity on success, logs out and opens login on 20121, and shows a failure toast otherwise. It
 * always restores the add-device layout.
 */
package com.selsarix.link.cyridex.connect.view;

import android.util.Log;
import android.view.View;

import app.common.AccountManager;

import app.delegates.ToastUtil;

import app.network.LogObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SyncCallback extends LogObserver<ResponseBody> {
    public final SyncClickListener clickListener;

    public SyncCallback(SyncClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onNext(ResponseBody value) {
        try {
            String response = value.string();
            Log.d(AddDeviceActivity.TAG, "onNext: " + response);
            JSONObject jsonObject = new JSONObject(response);
            int resultCode = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            // Because optInt yields 0 for a missing code, a body without one falls into the
            // failure branch here.
            if (resultCode == 1) {
                ToastUtil.getInstance().showToast("电视同步账号成功");
                clickListener.activity.finish();
            } else if (resultCode == 20121) {
                ToastUtil.getInstance().showToast("登录失效，请重新登录！！！");
                AccountManager.logoutAndOpenLogin();
            } else {
                ToastUtil.getInstance().showToast("登录失败，请重新扫码");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.getInstance().showToast("登录失败，请重新扫码");
        }
        clickListener.view.setVisibility(View.VISIBLE);
    }


    @Override
    public void onError(Throwable e) {
        Log.d(AddDeviceActivity.TAG, "onError: " + e.getMessage());
        clickListener.view.setVisibility(View.VISIBLE);
        ToastUtil.getInstance().showToast("登录失败，请重新扫码");
    }
}
