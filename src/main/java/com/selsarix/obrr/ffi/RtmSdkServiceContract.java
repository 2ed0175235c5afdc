/*
 * Public contract for the real-time SDK service, with the same method names and parameters as the
 * static methods of InternalRtmSdkServiceContract. RustLib.newRtmSdkServiceContract returns an
 * implementation. Every operation reports its outcome as a ClientResult.
 */
package com.selsarix.obrr.ffi;

public interface RtmSdkServiceContract {

    ClientResult rtmSdkInit(String app_alias);

    ClientResult onNetworkChange(boolean notify_ip_change);

    ClientResult recallTonicTunnelAsBytebufStream(String name);

    ClientResult recallTonicTunnelAsContentStream(String name);

    ClientResult isRemoteInLan(String device_id, String uuid);

    ClientResult getResourceUrl(String device_id, String resource_name);

    /**
     * InternalRtmSdkServiceContract's version passes this byte to native code unchanged, without a
     * range check.
     */
    ClientResult operateDownloadFilePathMap(String path, byte read0_write1_del2, String value);

    ClientResult dropTonicTunnel(String proxy_id);

    ClientResult requestBrowseFile(String device_id, String directory, boolean recursive, String logid);

    ClientResult requestDownloadFile(String device_id, String filepath, String logid);

    ClientResult requestSendBytebuffer(String device_id, String proto_version, boolean forward_thru_remote_service, byte[] msg_bytes,
        byte[] body_bytes);

    ClientResult requestSendContent(String device_id, String action_name, String body_json,
        boolean forward_thru_remote_service);

    ClientResult requestSendContentWithCid(String device_id, String action_name, String body_json,
        String c_id, boolean forward_thru_remote_service);

    ClientResult selectTonicTunnelAsBytebufStream(String name);

    ClientResult selectTonicTunnelAsContentStream(String name, String content_module_prefix);

    ClientResult stopTonicServer();

    ClientResult syncConnectTonicTunnel(String name, String client_label_prefix, String topic,
        String zone, String partition);

    /**
     * The callback given here is the one that receives later events.
     * InternalRtmSdkServiceContract's version puts it in a static registry and sends only an index
     * to native code, so the callback stays reachable after this call returns.
     */
    ClientResult syncStartTonicServer(String ws_server_uri, String device_id, String client_label,
        String auth_uri, String enable_wsp_zstd, RtmSdkServiceCallback callback, String logid);
}
