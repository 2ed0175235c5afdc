/*
 * Starts a device-list request and a secondary home-detail request, waits up to a timeout on the
 * latch the builder also hands to both, then reports failure on the main thread or passes both
 * results to a DataParser. Success depends only on the device-list result; a null secondary result
 * is passed on as is. Parsing runs on TuyaExecutor's single-thread executor. The builder wires the
 * last HomeDeviceListRequest and SecondaryHomeDetailInfoRequest added into the built request, and
 * callers set the callback and listener before run().
 */
package com.tuya.sdk.home;

import android.os.Handler;
import android.os.Looper;

import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;

import androidx.annotation.WorkerThread;
import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HomeDeviceListComposeRequest implements Runnable {

    public static final String TAG = "HomeDeviceListComposeRequest";

    public final long homeId;
    public final long timeout;
    /**
     * Bound to the main looper either way, so the failure callback is delivered on the main
     * thread.
     */
    public final Handler handler;
    public DataParser listener;
    public CountDownLatch latch;
    public HomeCallback<Boolean> callback;
    public @NonNull  HomeDeviceListRequest primaryRequest;
    public @NonNull  SecondaryHomeDetailInfoRequest secondaryRequest;

    public HomeDeviceListComposeRequest(@NonNull CountDownLatch latch,
                                        long homeId, long timeout) {
        this.latch = latch;
        this.homeId = homeId;
        this.timeout = timeout;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handler = new Handler();
        } else {
            handler = new Handler(Looper.getMainLooper());
        }

    }

    public void setCallback(final HomeCallback<Boolean> callback) {
        this.callback = callback;
    }

    public void setListener(DataParser listener) {
        this.listener = listener;
    }

    @Override
    @WorkerThread
    public void run() {
        // Separate try blocks keep an exception in the device-list request from stopping the
        // secondary request or the wait.
        try {
            primaryRequest.run();
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        }
        try {
            secondaryRequest.run();
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        }
        //Wait for the data nofity and go on.
        try {
            // A false result means the timeout passed; the code continues with whatever each
            // request has stored.
            boolean result = latch.await(timeout, TimeUnit.MILLISECONDS);
            L.i(TAG, "await result: " + result + ", continue running...");
            TuyaListDataBean _primaryData = primaryRequest.get();
            TuyaSecondaryListDataBean _secondaryData = secondaryRequest.get();
            // A null device list, whether from a reported error or a timeout, posts the failure to
            // the callback and skips parsing.
            if (_primaryData == null) {
                if (callback != null) {
                    final HomeDeviceListRequest.RequestFailure failure = primaryRequest.getError();
                    handler.post(() -> notifyFailure(failure));
                }

                return;
            }
            HomeDeviceListComposeRequest request = this;
            // Note the argument order: parseData takes the secondary bean first and the device
            // list second.
            TuyaExecutor.getInstance().executeSingleThread(() ->  request.parseData(_secondaryData, _primaryData));
        } catch (InterruptedException e) {
            L.e(TAG, e.getMessage(), e);
        }
    }

    private void notifyFailure(HomeDeviceListRequest.RequestFailure failure) {
        // Without a recorded error, e.g. when the wait timed out, a fixed default code and message
        // are reported.
        callback.onFailure(failure != null ? failure.errCode: "10011",
                failure != null ? failure.errMsg: "get device list failure");
    }

    private void parseData( final TuyaSecondaryListDataBean secondary,
                            final TuyaListDataBean _primaryData) {

        // Without a listener the callback is never called; otherwise the secondary list is parsed
        // for this home before buildDeviceList, which receives the callback.
        if (listener != null) {
            listener.parseSecondaryList(this.homeId, secondary);

            listener.buildDeviceList(_primaryData, secondary, this.callback);
        }
    }

    public static class HomeDeviceListComposeRequestBuilder {

        public static final long DEFAULT_TIMEOUT = 30000;

        public CountDownLatch latch;
        public List<Runnable> tasks;

        public long timeout;

        public HomeDeviceListComposeRequestBuilder(@NonNull CountDownLatch latch) {
            this.timeout = DEFAULT_TIMEOUT;
            this.latch = latch;
            this.tasks = new CopyOnWriteArrayList<>();
        }

        /**
         * Null tasks are skipped; only HomeDeviceListRequest and SecondaryHomeDetailInfoRequest
         * get the shared latch, and other runnables are kept but ignored by build().
         */
        public HomeDeviceListComposeRequestBuilder addTask(final Runnable task) {
            if (task != null) {
                tasks.add(task);
                if (task instanceof HomeDeviceListRequest) {
                    ((HomeDeviceListRequest) task).setLatch(latch);
                } else if (task instanceof SecondaryHomeDetailInfoRequest) {
                    ((SecondaryHomeDetailInfoRequest) task).setLatch(latch);
                }
            }

            return this;
        }

        /**
         * Later tasks of the same type replace earlier ones as the list is scanned in insertion
         * order.
         */
        public HomeDeviceListComposeRequest build(final long homeId) {
            HomeDeviceListComposeRequest request = new HomeDeviceListComposeRequest(latch, homeId, timeout);
            for (Runnable runnable : tasks) {
                if (runnable instanceof HomeDeviceListRequest) {
                    request.primaryRequest = (HomeDeviceListRequest) runnable;
                } else if (runnable instanceof SecondaryHomeDetailInfoRequest) {
                    request.secondaryRequest = (SecondaryHomeDetailInfoRequest) runnable;
                }
            }

            return request;
        }

        public HomeDeviceListComposeRequestBuilder setTimeout(long timeout) {
            // Non-positive timeouts become 30000 ms; a positive value such as 5000 is kept.
            this.timeout = timeout <= 0L ? DEFAULT_TIMEOUT: timeout;
            return this;
        }
    }
}
