/*
 * Exposes a single IHttpService instance for an HTTP service on the local network. startHttpServer
 * returns true at once if the started flag is set. Otherwise it wraps its arguments in a
 * CustomerHttpServiceListener, submits it to a two-thread pool and returns true without waiting
 * for the task. The started flag is read and written only through the synchronized getter and
 * setter, under the instance's monitor.
 */
package com.selsarix.obrr_sdk.api;

import android.util.Log;

import com.selsarix.obrr_sdk.apiinterface.IHttpCallBack;
import com.selsarix.obrr_sdk.apiinterface.IHttpService;
import com.selsarix.obrr_sdk.easyapi.models.FileInLanHttpAddress;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * http 局域网服务
 */
public class ObrrHttpOnP2PServiceApi implements IHttpService {



    /**
     * Holder class: the instance is built on the first getInstance call, when this nested class is
     * initialised, and JVM class initialisation makes that creation happen once even with
     * concurrent callers.
     */
    public static class ObrrHttpOnP2PServiceInstance {
        private static final ObrrHttpOnP2PServiceApi instance = new ObrrHttpOnP2PServiceApi();

        private ObrrHttpOnP2PServiceInstance() {}
    }

    private ObrrHttpOnP2PServiceApi (){}

    public static ObrrHttpOnP2PServiceApi getInstance() {

        return ObrrHttpOnP2PServiceInstance.instance;
    }
    private boolean isHttpServiceStarted = false;

    /**
     * With two fixed threads, at most two submitted listeners run at the same time; further
     * submissions wait in the pool's queue.
     */
    public ExecutorService httpExecService = Executors.newFixedThreadPool(2);

    private synchronized void setHttpServiceStatus(boolean status) {
        this.isHttpServiceStarted = status;
    }

    public synchronized boolean getHttpServiceStatus() {
        return this.isHttpServiceStarted;
    }

    public static final String TAG = "obrr_sdk";

    @Override
    public boolean startHttpServer(String rootPath, String webDir, String mRemotePath, String mRemoteFileMapPath,
            IHttpCallBack callback) {
        if (getHttpServiceStatus()) {
            Log.i(TAG, "startHttpServer already start!");
            return true;
        }

        //here just prepare http server and submit to thread's routine
        httpExecService.submit(new CustomerHttpServiceListener(rootPath, webDir, mRemotePath, mRemoteFileMapPath, callback));
        // True here means only that the task was submitted; the Future from submit is dropped, so
        // the listener's result is not reported through this return value.
        return true;
    }

    @Override
    public String getHostAddress() {
        return null;
    }

    @Override
    public FileInLanHttpAddress getHostAddressV2(String fileId, String mRemotePath, String mRemoteFileMapPath) {
        return null;
    }

    @Override
    public void stopServer() {

    }

    public class CustomerHttpServiceListener implements Callable<Boolean> {

        public short port;
        public String host;
        public String mRootPath;
        public String mRootDirPath;

        public String mRemotePath;
        public String mRemoteFileMapPath;
        public IHttpCallBack mCallback;
        public CustomerHttpServiceListener(String mRootPath, String mRootDirPath,
                String remotePath, String mRemoteFileMapPath,
                IHttpCallBack callback) {
            this.mCallback = callback;
            this.host = "0.0.0.0";
            this.port = 0;

            this.mRootPath = mRootPath;
            this.mRootDirPath = mRootDirPath;

            this.mRemotePath = remotePath;
            this.mRemoteFileMapPath = mRemoteFileMapPath;
        }

        @Override
        public Boolean call() throws Exception {
           return false;
        }
    }
}
