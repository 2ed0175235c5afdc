/*
 * Runs a home-list request and a secondary home-detail request, waits up to a timeout on the
 * CountDownLatch that the builder also hands to both, and then either reports failure on the main
 * thread or merges the results and passes them to a DataParser. Only the primary result decides
 * success; a missing secondary result is tolerated. The builder wires the last HomeListRequest and
 * SecondaryHomeDetailInfoRequest added into the built request, and callers set the callback and
 * listener before run().
 */
package com.tuya.sdk.home;

import android.os.Handler;
import android.os.Looper;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HomeDetailInfoComposeRequest implements Runnable {

    public static final String TAG = "HomeDetailInfoComposeRequest";

    public final long homeId;
    public final long timeout;
    /**
     * Bound to the main looper in both constructor branches, so failure callbacks posted through
     * it run on the main thread.
     */
    public final Handler handler;
    public DataParser listener;
    public CountDownLatch latch;
    public HomeCallback<HomeBean> callback;
    public @NonNull HomeListRequest primaryRequest;
    public @NonNull SecondaryHomeDetailInfoRequest secondaryRequest;

    public HomeDetailInfoComposeRequest(@NonNull CountDownLatch latch,
                                        long homeId, long timeout) {
        this.latch = latch;
        this.homeId = homeId;
        this.timeout = timeout;
        // On the main thread the no-argument Handler binds to the current looper, which is the
        // main one; elsewhere the main looper is passed explicitly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handler = new Handler();
        } else {
            handler = new Handler(Looper.getMainLooper());
        }

    }

    public void setCallback(final HomeCallback<HomeBean> callback) {
        this.callback = callback;
    }

    public void setListener(DataParser listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Each sub-request is started in its own try, so an exception from the primary still lets
        // the secondary start, and neither stops the wait below.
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
            // Returns false if the timeout elapses first; that is only logged, and whatever
            // results the requests have stored by then are used.
            boolean result = latch.await(timeout, TimeUnit.MILLISECONDS);
            L.i(TAG, "await result: " + result + ", continue running...");
            TuyaListDataBean _primaryData = primaryRequest.get();
            TuyaSecondaryListDataBean _secondaryData = secondaryRequest.get();
            // No primary data, e.g. after a timeout or a reported error, means nothing can be
            // built: the primary's error, or a default, goes to the callback on the main thread
            // and parsing is skipped.
            if (_primaryData == null) {
                if (callback != null) {
                    final HomeListRequest.RequestFailure failure = primaryRequest.getError();
                    handler.post(() -> notifyFailure(failure));
                }

                return;
            }
            // The relation from the secondary bean is copied onto the primary only when the
            // secondary result exists.
            if (_secondaryData != null) {
                _primaryData.setRelation(_secondaryData.getRelation());
            }
            HomeDetailInfoComposeRequest request = this;
            // Parsing is handed to TuyaExecutor's single-thread executor instead of running on
            // this thread.
            TuyaExecutor.getInstance().executeSingleThread(() ->  request.parseData(_primaryData, _secondaryData));
        } catch (InterruptedException e) {
            L.e(TAG, e.getMessage(), e);
        }
    }

    // Reports the primary request's error, or a default one if it gave none.
    private void notifyFailure(HomeListRequest.RequestFailure failure) {
        callback.onFailure(failure != null ? failure.errCode: "1203431",
                failure != null ? failure.errMsg: "get home failure");
    }

    private void parseData(final TuyaListDataBean primary,
                           final TuyaSecondaryListDataBean secondary) {
        // Without a listener nothing is parsed and the callback is never invoked; otherwise
        // parseHomeDetail runs before buildHomeDetail, which receives the callback.
        if (listener != null) {
            listener.parseHomeDetail(this.homeId, primary, secondary);
            L.d(TAG, "parse data 1");
            listener.buildHomeDetail(primary, secondary, this.callback);

            // After building, the device plugin, if registered, clears its cached product panel
            // info.
            ITuyaDevicePlugin service = PluginManager.service(ITuyaDevicePlugin.class);
            if (null != service) {
                service.getSyteNoDeviceInstance().clearAllDeviceProductPanelInfo();
            }
        }
    }

    public static class HomeDetailInfoComposeRequestBuilder {

        public static final long DEFAULT_TIMEOUT = 30000;

        public CountDownLatch latch;
        public List<Runnable> tasks;

        public long timeout;

        public HomeDetailInfoComposeRequestBuilder(@NonNull CountDownLatch latch) {
            this.timeout = DEFAULT_TIMEOUT;
            this.latch = latch;
            this.tasks = new CopyOnWriteArrayList<>();
        }

        /**
         * Null tasks are ignored; only the two known request types receive this builder's latch,
         * and other runnables are stored but never used by build().
         */
        public HomeDetailInfoComposeRequestBuilder addTask(final Runnable task) {
            if (task != null) {
                tasks.add(task);
                if (task instanceof HomeListRequest) {
                    ((HomeListRequest) task).setLatch(latch);
                } else if (task instanceof SecondaryHomeDetailInfoRequest) {
                    ((SecondaryHomeDetailInfoRequest) task).setLatch(latch);
                }
            }

            return this;
        }

        /**
         * Tasks are scanned in insertion order, so if several of one type were added the last one
         * wins.
         */
        public HomeDetailInfoComposeRequest build(final long homeId) {
            HomeDetailInfoComposeRequest request = new HomeDetailInfoComposeRequest(latch, homeId, timeout);
            for (Runnable runnable : tasks) {
                if (runnable instanceof HomeListRequest) {
                    request.primaryRequest = (HomeListRequest) runnable;
                } else if (runnable instanceof SecondaryHomeDetailInfoRequest) {
                    request.secondaryRequest = (SecondaryHomeDetailInfoRequest) runnable;
                }
            }

            return request;
        }

        public HomeDetailInfoComposeRequestBuilder setTimeout(long timeout) {
            // Zero or negative falls back to the default: setTimeout(0) gives 30000 ms, while
            // setTimeout(5000) keeps 5000.
            this.timeout = timeout <= 0L ? DEFAULT_TIMEOUT: timeout;
            return this;
        }
    }
}
