/*
 * Bound service that owns one TrpcClient link to a host IP and exposes connect, send and status
 * through an ITvService binder. Connect attempts run one at a time on a single-thread executor.
 * Handler message 2 triggers an attempt against whatever connectedHost holds at that moment. A new
 * host from connectHost and each network-change broadcast both go through onNetworkConnected,
 * which resets the retry count and starts an attempt. Failed attempts are retried after 5 seconds
 * until the round's limit is reached. Outgoing messages are sent only while the client reports
 * connected.
 */
package com.obbetia.voice.mtcsdk.policy;

import aidl.ITvService;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import trpc.TrpcClient;

import com.obbetia.voice.mtcsdk.util.NetworkChangeReceiver;

import common.ChannelListener;

import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地服务类，用于提供客户端与设备之间的连接服务。
 */
public class LanClientService extends Service {
    private static final String TAG = LanClientService.class.getSimpleName();

    /**
     * The host the client should be connected to. It stays empty until connectHost runs, and every
     * attempt and retry reads it.
     */
    private String connectedHost = "";
    /**
     * Counts attempts in the current round; onNetworkConnected resets it to 1. Retries are
     * scheduled only while it is below 3, so values 1 and 2 schedule one and 3 stops: at most
     * three connect calls per round.
     */
    public int connectRetries = 1;

    private TrpcClient trpcClient;

    private NetworkChangeReceiver networkReceiver;

    private ExecutorService executor;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:

                    connectToHostAsync(connectedHost);

                    break;
            }
        }
    };


    private ITvService.Stub binder = new ITvService.Stub() {
        @Override
        public void connectHost(String ip) {
            Log.d(TAG, "connect: " + ip);

            // A repeated IP returns here, so reconnecting to the same host relies on the retry
            // timer or a network change rather than this call.
            if (TextUtils.isEmpty(ip) || ip.equals(connectedHost)) {
                return;
            }
            connectedHost = ip;

            // Disconnecting first makes isConnected false, so the attempt below connects to the
            // new host instead of logging that it is already connected.
            if (trpcClient != null) {
                trpcClient.disconnect();
            }
            onNetworkConnected();
        }

        @Override
        public void sendMessage(String type, String value) {

            // The JSON header holds type, package name and send time and is passed as the key,
            // while value is passed on unchanged.
            JSONObject jb = new JSONObject();

            try {
                jb.put("type", type);
                jb.put("pkg", LanClientService.this.getPackageName());
                jb.put("time", System.currentTimeMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendToTv(jb.toString(), value);
        }

        @Override
        public boolean isConnected() {
            if (trpcClient != null)
                return trpcClient.isConnected();
            return false;
        }

        public String getValue(String key) {
            return "";
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        trpcClient = new TrpcClient();
        executor = Executors.newSingleThreadExecutor();
        registerNetworkReceiver();

        // Posts an immediate attempt, which stops at the empty-host check unless connectHost has
        // set a host by the time it runs.
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }
        handler.sendEmptyMessage(2);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending retries so no attempt is posted after destruction.
        handler.removeCallbacksAndMessages(null);
        unregisterNetworkReceiver();

    }

    public void unregisterNetworkReceiver() {
        if (networkReceiver != null)
            unregisterReceiver(networkReceiver);
    }

    /**
     * 异步连接到设备
     *
     * @param host 设备地址
     */
    private void connectToHostAsync(String host) {

        // The single-thread executor runs attempts in order, so two connect calls never overlap.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(host)) {
                    Log.d(TAG, "connectip: host is empty ");

                    return;
                }

                if (!trpcClient.isConnected()) {

                    Log.d(TAG, "mTrpcClient not connected now start connect ");
                    trpcClient.connect(LanClientService.this, host);
                    // The retry is scheduled right after connect, without waiting for its outcome.
                    // If the client is connected when the retry fires, the attempt only logs.
                    if (connectRetries < 3) {
                        handler.removeMessages(2);
                        handler.sendEmptyMessageDelayed(2, 5 * 1000);
                        connectRetries++;
                    }
                } else {

                    Log.d(TAG, "mTrpcClient already connect");

                }
            }
        });

    }


    public void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver(this::onNetworkConnected);
        registerReceiver(networkReceiver, filter);
    }


    public void sendToTv(String key, String value) {
        try {
            Log.d(TAG, "sendMsgToTV key: " + key + " value: " + value);

            if (trpcClient == null) {

                Log.d(TAG, "mTrpcClient is null");
                return;
            }

            // Messages sent while disconnected are dropped, not queued.
            if (!trpcClient.isConnected()) {
                Log.d(TAG, "sendMsgToTV connect disconnect");

                return;
            }
            if (trpcClient.isConnected()) {

                Log.d(TAG, "sendMsgToTV apost");
                trpcClient.sendMessage(key, value);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onNetworkConnected() {
        Log.d(TAG, "networkConnectedSucceed: ");
        // The retry count resets only when the network reports connected; otherwise no attempt
        // starts.
        if (ChannelListener.isNetworkConnected(this)) {
            connectRetries = 1;
            connectToHostAsync(connectedHost);
        }
    }
}
