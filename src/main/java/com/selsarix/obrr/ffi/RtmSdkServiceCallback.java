/*
 * Events that the SDK delivers to application code, each returning a long. An implementation
 * passed to syncStartTonicServer is stored in InternalRtmSdkServiceCallback's registry, whose r2j
 * methods call these methods by index and return their results. J2RRtmSdkServiceCallbackWrapper
 * implements the same interface by forwarding to native code. Boolean parameters travel as int
 * between the two sides, and any positive value is read back as true.
 */
package com.selsarix.obrr.ffi;

import java.io.Serializable;

public interface RtmSdkServiceCallback extends Serializable {
    long onTonicServerCreated(String logid);
    long onTonicServerDroped(String logid);
    long onTunnelConnectCreated(String logid, String obrrId, String deviceId, boolean isInLan);
    long onTunnelConnectDestroy(String logid, String obrrId, String deviceId);
    long onTunnelPairChanged(String deviceId, String device_category_code, String app_category_code, String selected_bytebuf_tunnel, String selected_content_tunnel);
    long onTunnelStateChanged(String deviceId, String state, String selfObrrId, String remoteObrrId, String stateLabel);
    long onRemoteBytebuffer(String deviceId, String protoVersion, byte[] msgBytes, byte[] bodyBytes);
    long onSendBytebufferResult(String deviceId, String protoVersion, boolean isSucc, String idempotentKey);
    long onBytebufferTunnelStart(String deviceId, String deviceCategoryCode, String appCategoryCode);
    long onBytebufferTunnelStop(String deviceId);
    long onRemoteContent(String deviceId, String protoTitle, String protoVersion, String body, String actionTitle, String idempotentKey);
    long onSendContentResult(String deviceId, String actionName, boolean isSucc, String idempotentKey);
    long onContentTunnelStart(String deviceId, String deviceCategoryCode, String appCategoryCode);
    long onContentTunnelStop(String deviceId);
    long onHttpSrvReady(short port, String logid);
}
