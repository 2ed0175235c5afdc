/*
 * Links BpServiceCallback objects across the Java–native boundary by numeric handle.
 * pushGlobalCallback files a Java callback in a static table; native code calls the r2j methods
 * with that handle to reach it, and r2jFreeCallback to drop it. The nested wrapper works the other
 * way, forwarding each call to native code through a j2r method with its own index.
 */
package com.selsarix.obrr.ffi;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class InternalBpServiceCallback implements Serializable {
    /**
     * Proxy for a callback held on the native side; index only has meaning to the native layer.
     */
    public static class J2RBpServiceCallbackWrapper implements BpServiceCallback {
        private long index;

        public J2RBpServiceCallbackWrapper(long index) {
            this.index = index;
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
            // Frees the native entry for this index once the proxy is collected.
            j2rFreeCallback(this.index);
        }

        /**
         * LinkSDK 完成订阅的回调方法
         */
        public long onBpServiceReady(final String ip, final String port, final String app_id, final String service_name) {
            return j2rOnBpServiceReady(this.index, ip, port, app_id, service_name);
        }

        /**
         * LinkSDK 终止订阅的回调方法
         */
        public long onBpServiceStoped() {
            return j2rOnBpServiceStoped(this.index);
        }
    }

    private static AtomicLong globalIndex = new AtomicLong(0);
    private static ConcurrentHashMap<Long, Object> globalCallbacks = new ConcurrentHashMap<>();

    public InternalBpServiceCallback() {
    }

    public static long pushGlobalCallback(BpServiceCallback callback) {
        // Handles start at 1 because incrementAndGet runs before use, so 0 is never issued.
        long cb_offset = globalIndex.incrementAndGet();
        globalCallbacks.put(cb_offset, callback);
        return cb_offset;
    }

    public static void r2jFreeCallback(long cb_offset) {
        globalCallbacks.remove(cb_offset);
    }

    public static long r2jOnBpServiceReady(long cb_offset, final String ip, final String port, final String app_id, final String service_name) {
        // cb_offset must still be registered; otherwise get returns null and the call throws
        // NullPointerException.
        BpServiceCallback cb = (BpServiceCallback) globalCallbacks.get(cb_offset);
        return cb.onBpServiceReady(ip, port, app_id, service_name);
    }

    public static long r2jOnBpServiceStoped(long cb_offset) {
        BpServiceCallback cb = (BpServiceCallback) globalCallbacks.get(cb_offset);
        return cb.onBpServiceStoped();
    }

    private static native void j2rFreeCallback(long index);

    private static native long j2rOnBpServiceReady(long index, final String ip, final String port, final String app_id, final String service_name);

    private static native long j2rOnBpServiceStoped(long index);
}
