/*
 * Carries LinkWebSocketCallback events across the Java–native boundary in both directions by
 * numeric handle. pushGlobalCallback stores a Java callback under a fresh index. Native code then
 * calls the r2j methods with that index, which look up the callback and forward the event, and
 * r2jFreeCallback drops the entry. The nested wrapper is the reverse path: it holds an index into
 * a native callback table and forwards each event through a j2r native method. Booleans cross the
 * boundary as ints in both directions.
 */
package com.selsarix.obrr.ffi;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class InternalLinkWebSocketCallback implements Serializable {
    /**
     * Proxy for a callback that lives on the native side; its index is a handle that only native
     * code can resolve.
     */
    public static class J2RLinkWebSocketCallbackWrapper implements LinkWebSocketCallback {
        private long index;

        public J2RLinkWebSocketCallbackWrapper(long index) {
            this.index = index;
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
            // Runs when the proxy is garbage collected and tells native code to release the
            // callback stored under this index.
            j2rFreeCallback(this.index);
        }

        /**
         * 当 ws 发生异常时回调
         */
        public long onWsError(final String err) {
            return j2rOnWsError(this.index, err);
        }

        /**
         * 当 ws 收到消息时回调
         */
        public long onWsMessage(final String json) {
            return j2rOnWsMessage(this.index, json);
        }

        /**
         * 当 ws 需要重连时回调
         */
        public long onWsNeedReconnect(final String reason) {
            return j2rOnWsNeedReconnect(this.index, reason);
        }

        /**
         * 当 ws 处于在线状态时回调
         */
        public long onWsOnline(final String online_file_path, final String current_offline_file_path, final String last_online_file_path, final String last_offline_file_path) {
            return j2rOnWsOnline(this.index, online_file_path, current_offline_file_path, last_online_file_path, last_offline_file_path);
        }

        /**
         * 当 ws 受到 Ping 消息时回调
         */
        public void onWsPing() {
            j2rOnWsPing(this.index);
        }

        /**
         * 当 ws 发送结果通知时回调
         */
        public long onWsSendResult(final String target_id, final boolean status, final String reason) {
            // The native signature takes an int, so true is sent as 1 and false as 0.
            int status_value_0 = status ? 1 : 0;
            return j2rOnWsSendResult(this.index, target_id, status_value_0, reason);
        }
    }

    /**
     * Static counter that keeps handles unique across the process; concurrent registrations each
     * get a distinct value.
     */
    private static AtomicLong globalIndex = new AtomicLong(0);
    /**
     * Values are stored as Object and cast back on every lookup. The table is static, so every
     * registered websocket callback in the process shares it.
     */
    private static ConcurrentHashMap<Long, Object> globalCallbacks = new ConcurrentHashMap<>();

    public InternalLinkWebSocketCallback() {
    }

    public static long pushGlobalCallback(LinkWebSocketCallback callback) {
        // The first handle issued is 1, then 2, 3 and so on, so 0 never identifies a callback.
        long cb_offset = globalIndex.incrementAndGet();
        globalCallbacks.put(cb_offset, callback);
        return cb_offset;
    }

    public static void r2jFreeCallback(long cb_offset) {
        // Removing an unknown or already removed handle changes nothing, because
        // ConcurrentHashMap.remove just returns null.
        globalCallbacks.remove(cb_offset);
    }

    public static long r2jOnWsError(long cb_offset, final String err) {
        // The handle must still be registered: a removed handle yields null, and the forwarding
        // call then throws NullPointerException.
        LinkWebSocketCallback cb = (LinkWebSocketCallback) globalCallbacks.get(cb_offset);
        return cb.onWsError(err);
    }

    public static long r2jOnWsMessage(long cb_offset, final String json) {
        LinkWebSocketCallback cb = (LinkWebSocketCallback) globalCallbacks.get(cb_offset);
        return cb.onWsMessage(json);
    }

    public static long r2jOnWsNeedReconnect(long cb_offset, final String reason) {
        LinkWebSocketCallback cb = (LinkWebSocketCallback) globalCallbacks.get(cb_offset);
        return cb.onWsNeedReconnect(reason);
    }

    public static long r2jOnWsOnline(long cb_offset, final String online_file_path, final String current_offline_file_path, final String last_online_file_path, final String last_offline_file_path) {
        LinkWebSocketCallback cb = (LinkWebSocketCallback) globalCallbacks.get(cb_offset);
        return cb.onWsOnline(online_file_path, current_offline_file_path, last_online_file_path, last_offline_file_path);
    }

    public static void r2jOnWsPing(long cb_offset) {
        LinkWebSocketCallback cb = (LinkWebSocketCallback) globalCallbacks.get(cb_offset);
        cb.onWsPing();
    }

    public static long r2jOnWsSendResult(long cb_offset, final String target_id, int status, final String reason) {
        LinkWebSocketCallback cb = (LinkWebSocketCallback) globalCallbacks.get(cb_offset);
        // Any positive int means true, so 1 maps to true while 0 or a negative value maps to
        // false, matching the 1/0 encoding used by the wrapper.
        boolean status_arg_0 = status > 0;
        return cb.onWsSendResult(target_id, status_arg_0, reason);
    }

    private static native void j2rFreeCallback(long index);

    private static native long j2rOnWsError(long index, final String err);

    private static native long j2rOnWsMessage(long index, final String json);

    private static native long j2rOnWsNeedReconnect(long index, final String reason);

    private static native long j2rOnWsOnline(long index, final String online_file_path, final String current_offline_file_path, final String last_online_file_path, final String last_offline_file_path);

    private static native void j2rOnWsPing(long index);

    private static native long j2rOnWsSendResult(long index, final String target_id, int status, final String reason);
}
