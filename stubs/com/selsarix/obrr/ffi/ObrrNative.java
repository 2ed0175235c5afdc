// Stand-in for the link SDK's native library libobrr (loaded by RustLib; no registry serves it):
// Robolectric shadows of the native methods of com.selsarix.obrr.ffi that the app's code reaches,
// registered in src/test/resources/robolectric.properties. Each call does its work against the
// relay on the loopback server (loopback.LinkRoutes, which also plays the TV) and answers in the
// JSON form its Java caller decodes; events go back through the r2j methods of the callback tables
// that the Java side registered, from the stand-in's own thread, as the native side calls back.
package com.selsarix.obrr.ffi;

import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import loopback.LinkRoutes;
import loopback.LoopbackServer;

public final class ObrrNative {
    /** The native side's own thread: callbacks reach Java from here once the relay has answered. */
    private static final ScheduledExecutorService EVENTS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "obrr-native");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicLong IDS = new AtomicLong();
    /** Open tunnels: tunnel id -> {origin, remote}. */
    private static final Map<String, String[]> TUNNELS = new ConcurrentHashMap<>();
    /** Index of the WebSocket callback in InternalLinkWebSocketCallback's table. */
    private static volatile long wsCallback;
    /** Index of the tunnel service's callback in InternalRtmSdkServiceCallback's table. */
    private static volatile long rtmCallback;
    /** This phone's id on the relay while it is connected, else null. */
    private static volatile String clientId;

    private ObrrNative() {
    }

    static String answer(long code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o.toString();
    }

    static void later(Runnable event) {
        EVENTS.schedule(() -> {
            try {
                event.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, 20, TimeUnit.MILLISECONDS);
    }

    /** An event of [tunnel], dropped if the tunnel is gone by then, as the native side reports nothing of a dropped tunnel. */
    static void later(String tunnel, Runnable event) {
        later(() -> {
            if (TUNNELS.containsKey(tunnel)) event.run();
        });
    }

    static LoopbackServer relay() {
        return LoopbackServer.start();
    }

    static String newId() {
        return "obrr-" + IDS.incrementAndGet();
    }

    /** A message a TV sent through the relay: a relay event goes to the WebSocket, content to its content (link) tunnel. */
    static boolean fromTv(JsonObject m) {
        String from = m.get("from").getAsString();
        if (m.has("event")) {
            JsonObject ws = new JsonObject();
            ws.addProperty("id", newId());
            ws.addProperty("event", m.get("event").getAsString());
            ws.addProperty("target_id", from);
            ws.addProperty("data", m.has("data") ? m.get("data").getAsString() : "");
            long cb = wsCallback;
            later(() -> InternalLinkWebSocketCallback.r2jOnWsMessage(cb, ws.toString()));
            return true;
        }
        for (Map.Entry<String, String[]> t : TUNNELS.entrySet()) {
            if (t.getValue()[1].equals(from) && t.getKey().startsWith("link-")) {
                long cb = rtmCallback;
                String id = newId();
                later(() -> InternalRtmSdkServiceCallback.r2jOnRemoteContent(cb, t.getKey(), from, clientId, id,
                        m.get("key").getAsString(), m.get("content").getAsString()));
                return true;
            }
        }
        return false;
    }

    /** Nothing to load: the shadows below stand in for the library. */
    @Implements(RustLib.class)
    public static class Lib {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(InternalLinkSdkContract.class)
    public static class LinkSdk {
        @Implementation
        protected static String nativeLinkSdkInit(String logLevel) {
            return answer(0, "ok");
        }
    }

    @Implements(InternalLinkWebSocketContract.class)
    public static class LinkWebSocket {
        /** ObrrWebSocketLinkApi passes host, query path, app key and secret, package, device id, user id, ... */
        @Implementation
        protected static String nativeSyncConnect(String host, String path, String appKey, String appSecret, String pkg,
                                                  String deviceId, String userId, long callback, int autoReconnect, String storePath) {
            String id = "phone-" + deviceId;
            wsCallback = callback;
            clientId = id;
            LinkRoutes.attach(relay(), ObrrNative::fromTv);
            String relayUrl = relay().baseUrl();
            later(() -> InternalLinkWebSocketCallback.r2jOnWsOnline(callback, id, relayUrl, appKey, appSecret));
            return answer(1, "connected");
        }

        @Implementation
        protected static int nativeHasConnect() {
            return clientId == null ? 0 : 1;
        }

        @Implementation
        protected static String nativeDisconnect() {
            clientId = null;
            return answer(0, "disconnected");
        }

        /** The last argument is the id asked about; online is "1". */
        @Implementation
        protected static String nativeSyncQueryIsOnline(String host, String path, String appKey, String appSecret, String target) {
            return answer(0, LinkRoutes.online(relay(), target) ? "1" : "0");
        }

        /** ObrrWebSocketLinkApi passes the target, the message and its event id. */
        @Implementation
        protected static String nativeSendTargetWithUniqueId(String target, String msg, String eventId, int retries) {
            JsonObject m = new JsonObject();
            m.addProperty("from", clientId);
            m.addProperty("content", msg);
            boolean ok = LinkRoutes.deliver(relay(), target, m);
            long cb = wsCallback;
            later(() -> InternalLinkWebSocketCallback.r2jOnWsSendResult(cb, eventId, ok ? 1 : 0, ok ? "sent" : "target offline"));
            return ok ? answer(0, eventId) : answer(-1, "target offline");
        }
    }

    @Implements(InternalRtmSdkServiceContract.class)
    public static class RtmSdkService {
        @Implementation
        protected static String nativeRtmSdkInit(String appAlias) {
            return answer(0, "ok");
        }

        /** ObrrRtmServiceApi passes host, path, app key and secret, store path, callback and TURN options. */
        @Implementation
        protected static String nativeSyncStartTonicServer(String host, String path, String appKey, String appSecret,
                                                           String storePath, long callback, String turnOptions) {
            String id = clientId;
            if (id == null) return answer(-1, "relay not connected");
            rtmCallback = callback;
            later(() -> InternalRtmSdkServiceCallback.r2jOnTonicServerCreated(callback, id));
            return answer(1, "started");
        }

        @Implementation
        protected static String nativeStopTonicServer() {
            for (String tunnel : TUNNELS.keySet()) nativeDropTonicTunnel(tunnel);
            return answer(0, "stopped");
        }

        /** ObrrRtmServiceApi passes this phone's id, the remote's id and the tunnel id. */
        @Implementation
        protected static String nativeSyncConnectTonicTunnel(String origin, String remote, String tunnel, String schema, String peerInfo) {
            if (!LinkRoutes.online(relay(), remote)) return answer(-1, "target offline");
            TUNNELS.put(tunnel, new String[]{origin, remote});
            long cb = rtmCallback;
            later(tunnel, () -> {
                InternalRtmSdkServiceCallback.r2jOnTunnelConnectCreated(cb, tunnel, origin, remote, 1);
                InternalRtmSdkServiceCallback.r2jOnTunnelStateChanged(cb, tunnel, origin, remote, "Connected", "relay");
            });
            return answer(0, tunnel);
        }

        @Implementation
        protected static String nativeSelectTonicTunnelAsContentStream(String tunnel, String peerInfo) {
            String[] t = TUNNELS.get(tunnel);
            if (t == null) return answer(-1, "no tunnel");
            long cb = rtmCallback;
            later(tunnel, () -> InternalRtmSdkServiceCallback.r2jOnContentTunnelStart(cb, tunnel, t[0], t[1]));
            return answer(0, "ok");
        }

        @Implementation
        protected static String nativeSelectTonicTunnelAsBytebufStream(String tunnel) {
            String[] t = TUNNELS.get(tunnel);
            if (t == null) return answer(-1, "no tunnel");
            long cb = rtmCallback;
            later(tunnel, () -> InternalRtmSdkServiceCallback.r2jOnBytebufferTunnelStart(cb, tunnel, t[0], t[1]));
            return answer(0, "ok");
        }

        @Implementation
        protected static String nativeRecallTonicTunnelAsContentStream(String tunnel) {
            if (!TUNNELS.containsKey(tunnel)) return answer(-1, "no tunnel");
            long cb = rtmCallback;
            later(tunnel, () -> InternalRtmSdkServiceCallback.r2jOnContentTunnelStop(cb, tunnel));
            return answer(0, "ok");
        }

        @Implementation
        protected static String nativeRecallTonicTunnelAsBytebufStream(String tunnel) {
            if (!TUNNELS.containsKey(tunnel)) return answer(-1, "no tunnel");
            long cb = rtmCallback;
            later(tunnel, () -> InternalRtmSdkServiceCallback.r2jOnBytebufferTunnelStop(cb, tunnel));
            return answer(0, "ok");
        }

        /** Reports the tunnel destroyed even when it was gone already, so the Java side forgets it too. */
        @Implementation
        protected static String nativeDropTonicTunnel(String tunnel) {
            String[] t = TUNNELS.remove(tunnel);
            String[] ends = t == null ? new String[]{"", ""} : t;
            long cb = rtmCallback;
            later(() -> InternalRtmSdkServiceCallback.r2jOnTunnelConnectDestroy(cb, tunnel, ends[0], ends[1]));
            return t == null ? answer(-1, "no tunnel") : answer(0, "ok");
        }

        /** Hands the content to the relay for the tunnel's TV; the answer's msg is the send's id. */
        @Implementation
        protected static String nativeRequestSendContent(String tunnel, String key, String content, int forward) {
            String[] t = TUNNELS.get(tunnel);
            if (t == null) return answer(-1, "");
            JsonObject m = new JsonObject();
            m.addProperty("from", t[0]);
            m.addProperty("key", key);
            m.addProperty("content", content);
            boolean ok = LinkRoutes.deliver(relay(), t[1], m);
            String id = newId();
            long cb = rtmCallback;
            later(() -> InternalRtmSdkServiceCallback.r2jOnSendContentResult(cb, id, tunnel, ok ? 1 : 0, t[1]));
            return answer(0, id);
        }

        /** ObrrRtmServiceApi passes the tunnel, the buffer's id, the key-frame flag, the frame and its extra. */
        @Implementation
        protected static String nativeRequestSendBytebuffer(String tunnel, String bufferId, int keyFrame, byte[] frame, byte[] extra) {
            String[] t = TUNNELS.get(tunnel);
            if (t == null) return answer(-1, "no tunnel");
            JsonObject m = new JsonObject();
            m.addProperty("from", t[0]);
            m.addProperty("key", bufferId);
            m.addProperty("bytes", frame.length);
            boolean ok = LinkRoutes.deliver(relay(), t[1], m);
            long cb = rtmCallback;
            later(() -> InternalRtmSdkServiceCallback.r2jOnSendBytebufferResult(cb, bufferId, tunnel, ok ? 1 : 0, t[1]));
            return answer(0, bufferId);
        }

        @Implementation
        protected static String nativeOnNetworkChange(int ipChanged) {
            return answer(0, "ok");
        }

        /** The stand-in's tunnels all go through the relay, never straight over the LAN. */
        @Implementation
        protected static String nativeIsRemoteInLan(String tunnel, String remote) {
            return answer(1, "relay");
        }

        /** Where the phone fetches a TV's resource over the link: the relay's copy of the TV's files. */
        @Implementation
        protected static String nativeGetResourceUrl(String remote, String resource) {
            return answer(0, relay().baseUrl() + "/link/res/" + remote + "/" + resource);
        }
    }
}
