/*
 * Wraps a native link library in one process-wide WebSocket client object. initSDK creates the
 * native contracts and stores the server settings. connectWebSocketLocal then queues a blocking
 * connect on a small pool, and the native layer reports its events through
 * CustomLinkWebSocketCallback. That callback updates the shared connection flags and hands each
 * app notification to other threads. While retry is wanted, errors schedule reconnects on a
 * main-looper Handler with a growing delay, and the online and client-ID queries each run on a
 * fresh thread with their own callbacks.
 */
package com.selsarix.obrr_sdk.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.selsarix.obrr.ffi.ClientResult;
import com.selsarix.obrr.ffi.LinkSdkContract;
import com.selsarix.obrr.ffi.LinkWebSocketCallback;
import com.selsarix.obrr.ffi.LinkWebSocketContract;
import com.selsarix.obrr.ffi.RustLib;
import com.selsarix.obrr_sdk.apiinterface.IWebSocketLink;
import com.selsarix.obrr_sdk.apiinterface.IWebSocketLinkCallBack;
import com.selsarix.obrr_sdk.easyapi.utils.IDGenUtils;
import com.selsarix.obrr_sdk.models.LogConfig;
import com.selsarix.obrr_sdk.models.WebSocketRecMessage;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * All mutable state lives in the single instance returned by getInstance. Its fields are written
 * by callers, pool threads, the native event callbacks and the main-looper retry handler.
 */
public class ObrrWebSocketLinkApi implements IWebSocketLink {

    public static final String TAG = "obrr_sdk";

    /**
     * Retry delays are in milliseconds. Traced from 1000, each scheduling adds 1000 until 6000
     * becomes 7000. Because 7000 is above the cap it is reset to 6000, so later delays alternate
     * between 6000 and 7000.
     */
    private final long MAX_RETRY_TIME = 6000;
    private final long MIN_RETRY_TIME = 1000;

    /**
     * The delay for the next reconnect; setServerConnecting(true) puts it back to MIN_RETRY_TIME
     * whenever the server shows life.
     */
    private long mCurrentRetryTime = MIN_RETRY_TIME;

    /**
     * Held softly. isNetWorkAccessable treats a cleared reference as offline, and ConnectCallable
     * reads it for the files directory and the default user ID.
     */
    private SoftReference<Context> mContextRef;
    private CustomLinkWebSocketCallback mCallback;
    /**
     * Set true by online, message and ping events and false by errors; isWebSocketConnected needs
     * both this flag and a positive native hasConnect.
     */
    private boolean mServerConnected = false;
    /**
     * Decides whether an error schedules a reconnect. connectWebSocketLocal and a server-requested
     * reconnect set it to true, while the public disconnect sets it to false.
     */
    private boolean mNeedRetry = false;
    private RetryConnectHandler retryHandler;
    /**
     * The server-assigned ID from onWsOnline, reset to null by onWsError and returned by
     * readLocalUniqueID.
     */
    private String mLocalUniqueID;
    /**
     * The last connect parameters, with defaults already filled in by ConnectCallable; the retry
     * handler reconnects with these.
     */
    private String mLocalDeviceID;
    private String mLocalPackageName;
    private String mLocalUserID;
    private String mSrvHost;
    /**
     * Set only by a successful initSDK. A null value acts as the not-initialised check in initSDK,
     * connect, send and both queries.
     */
    private String mSrvAppKey;
    private String mSrvAppSecret;
    /**
     * executorService runs blocking connects, and callBackExecutorService delivers received
     * messages to the app.
     */
    private final ExecutorService executorService;
    private final ExecutorService callBackExecutorService;

    /**
     * Native handles created in initSDK and null until then; disconnect and isWebSocketConnected
     * test them instead of the key.
     */
    private LinkSdkContract linkSdkContract;
    private LinkWebSocketContract linkWebSocketContract;


    //初始化线程池
    private ObrrWebSocketLinkApi() {
        // At most two connect attempts run at once, and any further submissions wait in the queue.
        executorService = Executors.newFixedThreadPool(2, new CallbackExecutors.IoThreadFactory("-ws-exe-"));
        callBackExecutorService = Executors.newCachedThreadPool(new CallbackExecutors.IoThreadFactory("-ws-cb-"));

    }

    /**
     * The instance is built once, on first use, when the holder class is initialised.
     */
    public static ObrrWebSocketLinkApi getInstance() {
        return ObrrWebSocketLinkApi.WebSocketLinkApiInstance.instance;
    }


    @Override
    public boolean initSDK(Context context, LogConfig logLevel, IWebSocketLinkCallBack cb,
                           String host, String appKey, String appSecret) {
        Log.i(TAG, "initSDK() called with: context = [" + context + "], logLevel = [" + logLevel + "], cb = [" + cb + "], host = [" + host + "], appKey = [" + appKey + "], appSecret = [" + (appSecret == null ? null : "***") + "]");
        // Only the first call whose native init succeeds stores anything, and later calls log and
        // return true without applying the new arguments. After a failed native init the key stays
        // null, so the next call creates the contracts again and retries.
        if (mSrvAppKey == null) {
            Log.i(TAG, "initSDK!");
            linkSdkContract = RustLib.newLinkSdkContract();
            linkWebSocketContract = RustLib.newLinkWebSocketContract();
            // logLevel must be non-null, since getLogLevel is called on it directly.
            ClientResult clientResult = linkSdkContract.linkSdkInit(logLevel.getLogLevel());
            // Code 0 means success for every native ClientResult checked in this class.
            if (clientResult.code == 0) {
                mContextRef = new SoftReference<Context>(context);
                mSrvHost = host;
                mSrvAppKey = appKey;
                mSrvAppSecret = appSecret;

                mCallback = new CustomLinkWebSocketCallback(cb);
                // Bound to the main looper, so reconnect attempts are scheduled and started one at
                // a time on the main thread.
                retryHandler = new RetryConnectHandler(Looper.getMainLooper());

                return true;
            } else {
                mSrvAppKey = null;
                Log.w(TAG, "WebSocketLinkAPi initSDK error because of :" + clientResult.msg);
                return false;
            }
        } else {
            Log.w(TAG, "WebSocketLinkAPi already set!");
        }
        return true;
    }

    @Override
    public boolean connectWebSocketLocal(String deviceID, String packageName, String userID) {
        Log.i(TAG, "connectWebSocketLocal() called with: deviceID = [" + deviceID + "], packageName = [" + packageName + "], userID = [" + userID + "]");
        // Retry is switched on before the init check, and the retry handler calls this method, so
        // each retry keeps the flag on.
        setNeedRetry(true);
        if (mSrvAppKey == null) {
            Log.e(TAG, "Error! connectWebSocketLocal fail please call initSDK first!");
            return false;
        }
        // Connected here means both the native flag and the server-activity flag are set.
        if (isWebSocketConnected()) {
            Log.w(TAG, "Already Connected! if need reset connector params,please call disconnect first!");
            return true;
        }
        // ConnectCallable's constructor runs here on the caller's thread and fills in defaults,
        // while the blocking native connect runs on the pool. A true result only means the attempt
        // was queued; the outcome arrives through callbacks.
        executorService.submit(new ConnectCallable(deviceID, packageName, userID));
        return true;
    }

    @Override
    public boolean disconnect() {
        Log.i(TAG, "disconnect: ");
        // Passing false turns retry off, so errors that follow a user disconnect schedule no
        // reconnects.
        return disconnect_inner(false);
    }

    @Override
    public boolean isWebSocketConnected() {
        boolean result = false;
        if (linkWebSocketContract == null) {
            return result;
        }
        if (linkWebSocketContract.hasConnect() > 0 && mServerConnected) {
            result = true;
        }
        return result;
    }

    @Override
    public boolean queryClientIsOnLineInThread(String uniqueSrvID, IQueryClientIDIsOnLineCallBack callBack) {
        if (mSrvAppKey == null) {
            Log.e(TAG, "Error! queryTargetIsOnLineInThread fail please call initSDK first!");
            if (callBack != null) {
                callBack.onUniqueClientIDOnLine(false, uniqueSrvID, false);
            }
            return false;
        }
        // Each query gets a new thread, with no pooling or limit.
        new Thread(new QueryTargetOnLineRunnable(uniqueSrvID, callBack)).start();
        return true;
    }

    @Override
    public boolean queryTargetClientIDInThread(String deviceID, String packageName, String userID,
                                               IQueryTargetClientIDCallBack cb) {
        if (mSrvAppKey == null) {
            Log.e(TAG, "Error! queryTargetClientIDInThread fail please call initSDK first!");
            if (cb != null) {
                cb.onTargetClientID(false, deviceID, packageName, userID, "");
            }
            return false;
        }
        new Thread(new QueryTargetClientIDRunnable(deviceID, packageName, userID, cb)).start();
        return true;
    }

    @Override
    public String sendMessageToTargetClient(String targetUniqueID, String msg, String sendEventId) {
        if (mSrvAppKey == null) {
            Log.e(TAG, "Error! sendMessageToTargetClient fail please call initSDK first!");
            return null;
        }
        // Returns the native message when the code is 0 and null otherwise. The delivery outcome
        // arrives later in onWsSendResult under the same sendEventId.
        ClientResult res = linkWebSocketContract.sendTargetWithUniqueId(targetUniqueID,
                msg, sendEventId, 0);
        if (res.code == 0) {
            return res.msg;
        }
        return null;
    }

    @Override
    public String readLocalUniqueID() {
        return mLocalUniqueID;
    }

    private boolean disconnect_inner(boolean isNeedRetry) {
        Log.i(TAG, "disconnect_inner: " + isNeedRetry);
        // The flag is updated before the native disconnect, so any error callback that follows
        // sees the new value.
        setNeedRetry(isNeedRetry);
        if (linkWebSocketContract == null) {
            return false;
        }
        return linkWebSocketContract.disconnect().code == 0;
    }

    /**
     * Returns true if the mobile, Wi-Fi or Ethernet network reports CONNECTED. A lost context or
     * missing ConnectivityManager counts as offline, which makes the handler keep backing off.
     */
    private boolean isNetWorkAccessable() {
        if (mContextRef == null || mContextRef.get() == null) {
            return false;
        }
        boolean accessable = false;
        ConnectivityManager cm = (ConnectivityManager) mContextRef.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo netWorkInfoMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo netWorkInfoWiFi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo netWorkInfoEth = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if ((netWorkInfoMobile != null && (netWorkInfoMobile.getState() == NetworkInfo.State.CONNECTED)) ||
                (netWorkInfoWiFi != null && (netWorkInfoWiFi.getState() == NetworkInfo.State.CONNECTED)) ||
                (netWorkInfoEth != null && (netWorkInfoEth.getState() == NetworkInfo.State.CONNECTED))) {
            accessable = true;
        }
        return accessable;
    }

    /**
     * Any sign of a live server resets the backoff to 1000 ms, so the next outage starts with a
     * short delay.
     */
    private synchronized void setServerConnecting(boolean serverStatus) {
        mServerConnected = serverStatus;
        if (serverStatus) {
            mCurrentRetryTime = MIN_RETRY_TIME;
        }
    }

    private synchronized void setLocalUniqueID(String id) {
        mLocalUniqueID = id;
    }

    private synchronized void setNeedRetry(boolean retry) {
        mNeedRetry = retry;
    }

    //获取SharedPreferences，如果本地尚未持有userID,则生成一个并存储在其中。
    public String getDefaultUserID(Context c) {
        // A fresh candidate ID is generated on every call but is stored only when the key is
        // absent; otherwise the stored value wins, so later calls return the same ID. If the
        // preferences object is null, the unsaved candidate is returned.
        SharedPreferences sharedPreferences = c.getSharedPreferences("websocket_users", Context.MODE_MULTI_PROCESS);
        String ret = "default.user." + IDGenUtils.generateSentID();
        if (sharedPreferences != null) {
            if (!sharedPreferences.contains("default.user")) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("default.user", ret);
                editor.apply();
            } else {
                ret = sharedPreferences.getString("default.user", ret);
            }
        }
        return ret;
    }

    /**
     * Holder for the lazily created singleton.
     */
    public static class WebSocketLinkApiInstance {
        private static final ObrrWebSocketLinkApi instance = new ObrrWebSocketLinkApi();

        private WebSocketLinkApiInstance() {
        }
    }

    /**
     * Passes one received message through the app callback, under TimeoutTask's 5000 ms interrupt
     * timer. It returns 0 if the referenced callback object has been cleared.
     */
    public class MessageReceiveTimeoutTaskImpl extends TimeoutTask<Long> {
        private final SoftReference<CustomLinkWebSocketCallback> weakRef;
        private final WebSocketRecMessage webSocketMsg;

        public MessageReceiveTimeoutTaskImpl(CustomLinkWebSocketCallback serverCallback, WebSocketRecMessage msg) {
            super();
            webSocketMsg = msg;
            weakRef = new SoftReference<>(serverCallback);
        }

        @Override
        public Long taskWithTimeout() {
            if (weakRef.get() != null) {
                return weakRef.get().syncMessageReceived(webSocketMsg);
            }
            return 0L;
        }
    }

    /**
     * Receives native events. Each handler updates the shared state right away, passes app
     * notifications to other executors and returns 0 to the native caller.
     */
    public class CustomLinkWebSocketCallback implements LinkWebSocketCallback {
        private final IWebSocketLinkCallBack webSocketLinkCallBack;

        public CustomLinkWebSocketCallback(IWebSocketLinkCallBack cb) {
            webSocketLinkCallBack = cb;
        }

        @Override
        public long onWsError(String errMsg) {
            Log.i(TAG, "onWsError() called with: err_msg = [" + errMsg + "]");
            // The state is cleared before the app is notified, so the app sees
            // isWebSocketConnected false and no unique ID.
            setServerConnecting(false);
            setLocalUniqueID(null);
            CallbackExecutors.ioExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (webSocketLinkCallBack != null) {
                        webSocketLinkCallBack.onWSError(errMsg);
                    }
                }
            });

            if (mNeedRetry) {
                // Removing pending ones first leaves at most one queued retry per error.
                retryHandler.removeMessages(RetryConnectHandler.MSG_RETRY_CONNECT);
                Message msg = new Message();
                msg.what = RetryConnectHandler.MSG_RETRY_CONNECT;
                // The delay used is the value before it grows, so the first error waits 1000 ms
                // and the second waits 2000 ms.
                retryHandler.sendMessageDelayed(msg, mCurrentRetryTime);
                if (mCurrentRetryTime <= MAX_RETRY_TIME) {
                    mCurrentRetryTime += MIN_RETRY_TIME;
                } else {
                    mCurrentRetryTime = MAX_RETRY_TIME;
                }
            }
            return 0;
        }

        @Override
        public long onWsMessage(String message) {
            Log.i(TAG, "onWsMessage() called with: data = [" + message + "]");
            // Any incoming message counts as proof that the link is alive, which also resets the
            // backoff.
            setServerConnecting(true);

            WebSocketRecMessage wsRspMsg = WebSocketRecMessage.fromJsonString(message);
            if (wsRspMsg != null) {    //如果数据解析失败,直接丢弃

                // Each message gets its own task. The lock in syncMessageReceived lets only one
                // message reach the app at a time, but which waiting task runs next is up to the
                // lock.
                callBackExecutorService.submit(new MessageReceiveTimeoutTaskImpl(this, wsRspMsg));
            }
            return 0;
        }

        @Override
        public long onWsNeedReconnect(String reason) {
            Log.i(TAG, "onWsNeedReconnect() called with: reason = [" + reason + "]");
            // The disconnect runs off the native callback thread and keeps retry enabled, so an
            // error that follows schedules a reconnect.
            CallbackExecutors.ioExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    disconnect_inner(true);
                }
            });
            return 0;
        }

        @Override
        public long onWsOnline(String clientId, String turnAddr, String turnUserName, String turnPwd) {
            Log.i(TAG, "onWsOnline() called with: client_id = [" + clientId + "], turn_addr = [" + turnAddr + "], turn_usr_name = [" + turnUserName + "], turn_usr_pwd = [" + (turnPwd == null ? null : "***") + "]");
            // The ID is stored before the connected flag, so a caller that sees the link connected
            // also sees the new ID.
            setLocalUniqueID(clientId);
            setServerConnecting(true);
            CallbackExecutors.ioExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (webSocketLinkCallBack != null) {
                        webSocketLinkCallBack.onWSOnline(clientId, turnAddr, turnUserName, turnPwd);
                    }
                }
            });
            return 0;
        }

        @Override
        public void onWsPing() {
            // A ping only marks the server as live and resets the backoff; the app is not
            // notified.
            setServerConnecting(true);
            Log.i(TAG, "WebSocketLinkApi on_ws_ping");
        }

        @Override
        public long onWsSendResult(String sendEventId, boolean isOk, String reason) {
            Log.i(TAG, "on_ws_send_result is_ok =" + isOk + " and reason = " + reason);
            CallbackExecutors.ioExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (webSocketLinkCallBack != null) {
                        webSocketLinkCallBack.onWSSendResult(sendEventId, isOk, reason);
                    }
                }
            });
            return 0;
        }

        /**
         * Synchronized on this callback object, so tasks from the cached pool call onWSMessage one
         * at a time.
         */
        synchronized public Long syncMessageReceived(WebSocketRecMessage wsRspMsg) {
            if (webSocketLinkCallBack != null) {
                webSocketLinkCallBack.onWSMessage(wsRspMsg);
            }
            return 0l;
        }

    }

    /**
     * Runs on the main looper and drives reconnects that were delayed after an error or after an
     * offline check.
     */
    public class RetryConnectHandler extends Handler {
        /**
         * Only an identifier for the message kind; onWsError's removeMessages matches on it.
         */
        public static final int MSG_RETRY_CONNECT = 5000;

        public RetryConnectHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A stale message is ignored if retry was turned off or the connection came back in
            // the meantime.
            if (msg.what == MSG_RETRY_CONNECT && mNeedRetry && (!isWebSocketConnected())) {
                if (isNetWorkAccessable()) {

                    // Here connectWebSocketLocal returns false only before init, so only that case
                    // reschedules directly. After a true result, any further retry comes from
                    // onWsError once the queued connect fails.
                    if (!connectWebSocketLocal(mLocalDeviceID, mLocalPackageName, mLocalUserID)) {
                        Log.i(TAG, "connectWebSocketLocal false!, retry connect web socket srv!");
                        Message message = new Message();
                        message.what = MSG_RETRY_CONNECT;
                        sendMessageDelayed(message, mCurrentRetryTime);
                        if (mCurrentRetryTime <= MAX_RETRY_TIME) {
                            mCurrentRetryTime += MIN_RETRY_TIME;
                        } else {
                            mCurrentRetryTime = MAX_RETRY_TIME;
                        }
                    }
                } else {
                    // While offline, no connect is tried; the handler only reschedules itself with
                    // the same delay growth.
                    Log.i(TAG, " retry connect web socket srv!");
                    Message message = new Message();
                    message.what = MSG_RETRY_CONNECT;
                    sendMessageDelayed(message, mCurrentRetryTime);
                    if (mCurrentRetryTime <= MAX_RETRY_TIME) {
                        mCurrentRetryTime += MIN_RETRY_TIME;
                    } else {
                        mCurrentRetryTime = MAX_RETRY_TIME;
                    }
                }
            }
        }
    }

    /**
     * One connect attempt. The constructor fixes the parameters, and call performs the blocking
     * native connect.
     */
    public class ConnectCallable implements Callable<Boolean> {


        private final String queryPath;
        private final String localStorePath;
        private final String localDeviceID;
        private final String localPackageName;
        private final String localUserID;

        /**
         * Empty or null inputs become "default.device", "com.localhost.test" and the stored
         * default user ID. This needs the context to still be reachable.
         */
        public ConnectCallable(String localDeviceID, String localPackageName, String localUserID) {

            if (TextUtils.isEmpty(localDeviceID)) {
                localDeviceID = "default.device";
            }
            this.localDeviceID = localDeviceID;
            if (TextUtils.isEmpty(localPackageName)) {
                localPackageName = "com.localhost.test";
            }
            this.localPackageName = localPackageName;
            if (TextUtils.isEmpty(localUserID)) {
                localUserID = getDefaultUserID(mContextRef.get());
            }
            this.localUserID = localUserID;
            queryPath = "/ws/get_lts_addrs";
            File localStoreFile = mContextRef.get().getFilesDir();
            localStorePath = localStoreFile.getAbsolutePath();
            // The filled-in values are copied to the outer instance, so reconnects reuse the same
            // user ID instead of looking up defaults again.
            mLocalDeviceID = this.localDeviceID;
            mLocalPackageName = this.localPackageName;
            mLocalUserID = this.localUserID;
        }

        @Override
        public Boolean call() throws Exception {
            // Blocks until the native connect returns; events during the session come back through
            // mCallback.
            ClientResult res = linkWebSocketContract.syncConnect(mSrvHost, queryPath, mSrvAppKey, mSrvAppSecret,
                    localPackageName, localDeviceID, localUserID, mCallback, false, localStorePath);
            if (res.msg != null) {
                Log.w(TAG, "linkWebSocketContract.sync_connect result code = " + res.code + "  result  message = " + res.msg.replace("\r", ""));
            }
            // A code of 0 or below goes through onWsError, so the retry path runs. A positive
            // code, or a null mCallback, only logs "already connected". The method always returns
            // false.
            if (mCallback != null && res.code <= 0) {
                mCallback.onWsError(res.msg);
            } else {
                Log.w(TAG, "linkWebSocketContract.sync_connect already connected!");
            }
            return false;
        }
    }

    public class QueryTargetOnLineRunnable implements Runnable {
        private final String uniqueSrvID;
        private final IQueryClientIDIsOnLineCallBack callback;
        private final String queryPath;

        /**
         * Queries the is_online endpoint with the stored server settings.
         */
        public QueryTargetOnLineRunnable(String uniqueSrvID, IQueryClientIDIsOnLineCallBack callBack) {
            this.uniqueSrvID = uniqueSrvID;
            queryPath = "/ws/is_online";
            this.callback = callBack;
        }

        @Override
        public void run() {
            ClientResult res = linkWebSocketContract.syncQueryIsOnline(mSrvHost, queryPath, mSrvAppKey,
                    mSrvAppSecret, uniqueSrvID);
            if (res.code == 0 && callback != null) {
                boolean is_onLine;
                // Only the exact string "1" means online, and any other success message counts as
                // offline. The first callback argument tells whether the query itself succeeded.
                if ("1".equals(res.msg)) {
                    is_onLine = true;
                } else {
                    is_onLine = false;
                }
                callback.onUniqueClientIDOnLine(true, uniqueSrvID, is_onLine);
            } else {
                if (callback != null) {
                    callback.onUniqueClientIDOnLine(false, uniqueSrvID, false);
                }
            }
        }
    }

    public class QueryTargetClientIDRunnable implements Runnable {
        private final String did;
        private final String pkg;
        private final String uid;
        private final IQueryTargetClientIDCallBack callback;
        private final String query_path;


        /**
         * Null arguments become empty strings, and the callback receives these normalised values.
         */
        public QueryTargetClientIDRunnable(String did, String pkg, String uid, IQueryTargetClientIDCallBack callBack) {
            this.did = did == null ? "" : did;
            this.pkg = pkg == null ? "" : pkg;
            this.uid = uid == null ? "" : uid;
            query_path = "/ws/get_client_id";
            this.callback = callBack;
        }

        @Override
        public void run() {
            // On success the native message is passed on as the target's unique ID; on failure the
            // callback gets an empty ID.
            ClientResult res = linkWebSocketContract.syncQueryTargetUnqiueId(mSrvHost, query_path, mSrvAppKey,
                    mSrvAppSecret, pkg, did, uid);
            if (res.code == 0 && callback != null) {
                String targetUniqueID = res.msg;
                callback.onTargetClientID(true, did, pkg, uid, targetUniqueID);
            } else {
                if (callback != null) {
                    callback.onTargetClientID(false, did, pkg, uid, "");
                }
            }
        }
    }

    /**
     * Runs taskWithTimeout on the calling thread while a daemon Timer interrupts that thread after
     * 5000 ms. The timer is cancelled in finally once the task returns.
     */
    public abstract static class TimeoutTask<V> implements Callable<V> {

        /**
         * With a private constructor, only classes nested in this file can subclass it.
         */
        private TimeoutTask() {
        }

        @Override
        public V call() {

            // The interrupt only ends work that reacts to it. If InterruptedException is thrown,
            // null is returned.
            V ret = null;
            // Each call creates its own daemon timer thread, so the timer never keeps the process
            // alive.
            Timer timerTask = new Timer(true);

            final Thread currentThread = Thread.currentThread();
            timerTask.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (currentThread.isAlive()) {
                        currentThread.interrupt();
                    }
                }
            }, 5000);
            try {
                ret = taskWithTimeout();
            } catch (InterruptedException e) {
                Log.w(TAG, "MessageReceiveTimeoutTaskImpl received InterruptedException");
            } finally {
                timerTask.cancel();
                timerTask.purge();
            }
            return ret;
        }

        abstract public V taskWithTimeout() throws InterruptedException;
    }
}
