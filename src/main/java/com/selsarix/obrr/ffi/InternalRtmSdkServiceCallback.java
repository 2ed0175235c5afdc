/*
 * Routes SDK events between Java callback objects and native code through a static registry keyed
 * by a long index. pushGlobalCallback stores a callback and returns its index, which
 * syncStartTonicServer passes to the native side. Each r2j method later takes such an index,
 * fetches the callback from globalCallbacks and forwards its arguments, turning int flags back
 * into booleans. J2RRtmSdkServiceCallbackWrapper works the other way: it holds an index and
 * forwards every interface method to a native j2r method, with booleans sent as 1 or 0. An entry
 * stays registered until r2jFreeCallback removes it.
 */
package com.selsarix.obrr.ffi;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class InternalRtmSdkServiceCallback implements Serializable {

    /**
     * Counter for registry keys. incrementAndGet runs before each use, so the first key handed out
     * is 1, and 0 is not produced until the counter wraps past Long.MAX_VALUE. The atomic
     * increment keeps keys unique when several threads register at once.
     */
    private static AtomicLong globalIndex = new AtomicLong(0);
    /**
     * Registry shared by pushGlobalCallback, the r2j lookups and r2jFreeCallback. Values are typed
     * Object, so each lookup casts back to RtmSdkServiceCallback, which holds for everything
     * pushGlobalCallback stores. ConcurrentHashMap lets registration, lookup and removal run on
     * different threads without extra locking.
     */
    private static ConcurrentHashMap<Long, Object> globalCallbacks = new ConcurrentHashMap<>();

    /**
     * Takes the next key first and then stores the callback under it, so the r2j methods can
     * already resolve the key when the caller receives it. Registering the same callback twice
     * yields two keys and two entries. A null callback makes ConcurrentHashMap.put throw
     * NullPointerException after the counter has already advanced.
     */
    public static long pushGlobalCallback(RtmSdkServiceCallback callback) {
        long i = globalIndex.incrementAndGet();
        globalCallbacks.put(i, callback);
        return i;
    }

    /**
     * Java-side RtmSdkServiceCallback that does no work of its own: every method passes its index
     * as the first argument to the matching native j2r method and returns that method's long
     * unchanged.
     */
    public static class J2RRtmSdkServiceCallbackWrapper implements RtmSdkServiceCallback {
        /**
         * Key that identifies this wrapper to the native side. It is set once in the constructor
         * and sent with every call, including the closing j2rFreeCallback.
         */
        private long index;

        public J2RRtmSdkServiceCallbackWrapper(long index) {
            this.index = index;
        }

        /**
         * Calls the parent finalize first and then hands this index to j2rFreeCallback. This runs
         * only when the garbage collector finalizes the wrapper, and the JVM chooses that timing,
         * so the release cannot be counted on to happen promptly.
         */
        @Override
        public void finalize() throws Throwable {
            super.finalize();
            j2rFreeCallback(this.index);
        }

        @Override
        public long onBytebufferTunnelStart(String deviceId, String deviceCategoryCode, String appCategoryCode) {
            return j2rOnBytebufferTunnelStart(this.index, deviceId, deviceCategoryCode, appCategoryCode);
        }

        
        @Override
        public long onBytebufferTunnelStop(String deviceId) {
            return j2rOnBytebufferTunnelStop(this.index, deviceId);
        }
        
        @Override
        public long onContentTunnelStart(String deviceId, String deviceCategoryCode, String appCategoryCode) {
            return j2rOnContentTunnelStart(this.index, deviceId, deviceCategoryCode, appCategoryCode);
        }
        
        @Override
        public long onContentTunnelStop(String deviceId) {
            return j2rOnContentTunnelStop(this.index, deviceId);
        }
        
        @Override
        public long onHttpSrvReady(short port, String logid) {
            return j2rOnHttpSrvReady(this.index, port, logid);
        }
        
        @Override
        public long onRemoteBytebuffer(String deviceId, String protoVersion, byte[] msgBytes, byte[] bodyBytes) {
            return j2rOnRemoteBytebuffer(this.index, deviceId, protoVersion, msgBytes, bodyBytes);
        }
        
        @Override
        public long onRemoteContent(String deviceId, String protoTitle, String protoVersion, String body, String actionTitle, String idempotentKey) {
            return j2rOnRemoteContent(this.index, deviceId, protoTitle, protoVersion, body, actionTitle, idempotentKey);
        }

        @Override
        public long onSendBytebufferResult(String deviceId, String protoVersion, boolean isSucc, String idempotentKey) {
            // Booleans cross into native code as int, with true as 1 and false as 0, which matches
            // the isSucc > 0 test in r2jOnSendBytebufferResult.
            return j2rOnSendBytebufferResult(this.index, deviceId, protoVersion, isSucc ? 1: 0, idempotentKey);
        }
        
        @Override
        public long onSendContentResult(String deviceId, String actionName, boolean isSucc, String idempotentKey) {
            return j2rOnSendContentResult(this.index, deviceId, actionName, isSucc ? 1 : 0, idempotentKey);
        }
        
        @Override
        public long onTonicServerCreated(String logid) {
            return j2rOnTonicServerCreated(this.index, logid);
        }
        
        @Override
        public long onTonicServerDroped(String logid) {
            return j2rOnTonicServerDroped(this.index, logid);
        }
        
        @Override
        public long onTunnelConnectCreated(String logid, String obrrId, String deviceId, boolean isInLan) {
            return j2rOnTunnelConnectCreated(this.index, logid, obrrId, deviceId, isInLan ? 1 : 0);
        }
        
        @Override
        public long onTunnelConnectDestroy(String logid, String obrrId, String deviceId) {
            return j2rOnTunnelConnectDestroy(this.index, logid, obrrId, deviceId);
        }
        
        @Override
        public long onTunnelPairChanged(String deviceId, String device_category_code, String app_category_code, String selected_bytebuf_tunnel, String selected_content_tunnel) {
            return j2rOnTunnelPairChanged(this.index, deviceId, device_category_code, app_category_code, selected_bytebuf_tunnel, selected_content_tunnel);
        }
        
        @Override
        public long onTunnelStateChanged(String deviceId, String state, String selfObrrId, String remoteObrrId, String stateLabel) {
            return j2rOnTunnelStateChanged(this.index, deviceId, state, selfObrrId, remoteObrrId, stateLabel);
        } 
    }

    /**
     * Native entry points called only by the wrapper above. Each takes the wrapper's index as oidx
     * and returns the long that the wrapper passes back to its caller.
     */
    private static native long j2rOnBytebufferTunnelStart(long oidx, String deviceId, String deviceCategoryCode, String appCategoryCode);
    private static native long j2rOnBytebufferTunnelStop(long oidx, String deviceId);
    private static native long j2rOnContentTunnelStart(long oidx, String deviceId, String deviceCategoryCode, String appCategoryCode);
    private static native long j2rOnContentTunnelStop(long oidx, String deviceId);
    private static native long j2rOnHttpSrvReady(long oidx, short port, String logid);
    private static native long j2rOnRemoteBytebuffer(long oidx, String deviceId, String protoVersion, byte[] msgBytes, byte[] bodyBytes);
    private static native long j2rOnRemoteContent(long oidx, String deviceId, String protoTitle, String protoVersion, String body, String actionTitle, String idempotentKey);
    private static native long j2rOnSendBytebufferResult(long oidx, String deviceId, String protoVersion, int isSucc, String idempotentKey);
    private static native long j2rOnSendContentResult(long oidx, String deviceId, String actionName, int isSucc, String idempotentKey);
    private static native long j2rOnTonicServerCreated(long oidx, String logid);
    private static native long j2rOnTonicServerDroped(long oidx, String logid);
    private static native long j2rOnTunnelConnectCreated(long oidx, String logid, String obrrId, String deviceId, int isInLan);
    private static native long j2rOnTunnelConnectDestroy(long oidx, String logid, String obrrId, String deviceId);
    private static native long j2rOnTunnelPairChanged(long oidx, String deviceId, String device_category_code, String app_category_code, String selected_bytebuf_tunnel, String selected_content_tunnel);
    private static native long j2rOnTunnelStateChanged(long oidx, String deviceId, String state, String selfObrrId, String remoteObrrId, String stateLabel);
    private static native void j2rFreeCallback(long oidx);

    /**
     * Looks up the callback registered under oidx and returns its result directly. An oidx that
     * was never pushed, or was already freed, makes get return null, and the call that follows
     * throws NullPointerException. Every r2j event method below follows the same
     * lookup-then-forward pattern.
     */
    public static long r2jOnBytebufferTunnelStart(long oidx, String deviceId, String deviceCategoryCode, String appCategoryCode) {
        RtmSdkServiceCallback callback = (RtmSdkServiceCallback) globalCallbacks.get(oidx);
        return callback.onBytebufferTunnelStart(deviceId, deviceCategoryCode, appCategoryCode);
    }

    public static long r2jOnBytebufferTunnelStop(long oidx, String deviceId) {
        RtmSdkServiceCallback callback = (RtmSdkServiceCallback) globalCallbacks.get(oidx);
        return callback.onBytebufferTunnelStop(deviceId);
    }

    public static long r2jOnContentTunnelStart(long oidx, String deviceId, String deviceCategoryCode, String appCategoryCode) {
        RtmSdkServiceCallback callback = (RtmSdkServiceCallback) globalCallbacks.get(oidx);
        return callback.onContentTunnelStart(deviceId, deviceCategoryCode, appCategoryCode);
    }

    public static long r2jOnContentTunnelStop(long oidx, String deviceId) {
        RtmSdkServiceCallback callback = (RtmSdkServiceCallback) globalCallbacks.get(oidx);
        return callback.onContentTunnelStop(deviceId);
    }

    public static long r2jOnHttpSrvReady(long oidx, short port, String logid) {
        RtmSdkServiceCallback callback = (RtmSdkServiceCallback) globalCallbacks.get(oidx);
        return callback.onHttpSrvReady(port, logid);
    }

    public static long r2jOnRemoteBytebuffer(long oidx, String deviceId, String protoVersion, byte[] msgBytes, byte[] bodyBytes) {
        RtmSdkServiceCallback callback = (RtmSdkServiceCallback) globalCallbacks.get(oidx);
        return callback.onRemoteBytebuffer(deviceId, protoVersion, msgBytes, bodyBytes);
    }

    public static long r2jOnRemoteContent(long oidx, String deviceId, String protoTitle, String protoVersion, String body, String actionTitle, String idempotentKey) {
        RtmSdkServiceCallback callback = (RtmSdkServiceCallback) globalCallbacks.get(oidx);
        return callback.onRemoteContent(deviceId, protoTitle, protoVersion, body, actionTitle, idempotentKey);
    }

    public static long r2jOnSendBytebufferResult(long oidx, String deviceId, String protoVersion, int isSucc, String idempotentKey) {
        RtmSdkServiceCallback callback = (RtmSdkServiceCallback) globalCallbacks.get(oidx);
        // Any positive int counts as success: 1 or 2 becomes true, while 0 or -1 becomes false.
        return callback.onSendBytebufferResult(deviceId, protoVersion, isSucc > 0, idempotentKey);
    }
    
    public static long r2jOnSendContentResult(long oidx, String deviceId, String actionName, int isSucc, String idempotentKey) {
        RtmSdkServiceCallback callback = (RtmSdkServiceCallback) globalCallbacks.get(oidx);
        return callback.onSendContentResult(deviceId, actionName, isSucc > 0, idempotentKey);
    }

    public static long r2jOnTonicServerCreated(long oidx, String logid) {
        RtmSdkServiceCallback callback = (RtmSdkServiceCallback) globalCallbacks.get(oidx);
        return callback.onTonicServerCreated(logid);
    }

    public static long r2jOnTonicServerDroped(long oidx, String logid) {
        RtmSdkServiceCallback callback = (RtmSdkServiceCallback) globalCallbacks.get(oidx);
        return callback.onTonicServerDroped(logid);
    }

    public static long r2jOnTunnelConnectCreated(long oidx, String logid, String obrrId, String deviceId, int isInLan) {
        RtmSdkServiceCallback callback = (RtmSdkServiceCallback) globalCallbacks.get(oidx);
        // Uses the same int-to-boolean rule as the send-result methods, so an isInLan of 1 yields
        // true and 0 yields false.
        return callback.onTunnelConnectCreated(logid, obrrId, deviceId, isInLan > 0);
    }

    public static long r2jOnTunnelConnectDestroy(long oidx, String logid, String obrrId, String deviceId) {
        RtmSdkServiceCallback callback = (RtmSdkServiceCallback) globalCallbacks.get(oidx);
        return callback.onTunnelConnectDestroy(logid, obrrId, deviceId);
    }

    public static long r2jOnTunnelPairChanged(long oidx, String deviceId, String device_category_code, String app_category_code, String selected_bytebuf_tunnel, String selected_content_tunnel) {
        RtmSdkServiceCallback callback = (RtmSdkServiceCallback) globalCallbacks.get(oidx);
        return callback.onTunnelPairChanged(deviceId, device_category_code, app_category_code, selected_bytebuf_tunnel, selected_content_tunnel);
    }

    public static long r2jOnTunnelStateChanged(long oidx, String deviceId, String state, String selfObrrId, String remoteObrrId, String stateLabel) {
        RtmSdkServiceCallback callback = (RtmSdkServiceCallback) globalCallbacks.get(oidx);
        return callback.onTunnelStateChanged(deviceId, state, selfObrrId, remoteObrrId, stateLabel);
    }

    /**
     * Removes the registry entry for oidx, so later lookups with that key return null. Removing a
     * key that is absent does nothing.
     */
    public static void r2jFreeCallback(long oidx) {
        globalCallbacks.remove(oidx);
    }
    
}
