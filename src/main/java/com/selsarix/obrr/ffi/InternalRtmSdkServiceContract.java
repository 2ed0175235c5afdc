/*
 * Exposes native SDK operations as static methods, each a thin round trip: call the native method,
 * then turn its JSON text into a ClientResult. Only syncStartTonicServer touches shared state. It
 * registers the caller's callback in InternalRtmSdkServiceCallback's static registry and passes
 * the resulting index to native code, which lets later events reach that callback. The class
 * itself keeps no state.
 */
package com.selsarix.obrr.ffi;

import java.io.Serializable;

import com.google.gson.Gson;

/**
 * Each public method converts boolean arguments to 1 or 0 and calls the matching native method,
 * which returns a String. It then hands that String, with ClientResult.class, to a new Gson
 * instance and returns the result.
 */
class InternalRtmSdkServiceContract implements Serializable {

    /**
     * Native side of every operation. Each returns JSON text that the public method of the same
     * name parses; all are private, so outside code reaches them only through those methods.
     */
    private static native String nativeDropTonicTunnel(String proxy_id);
    private static native String nativeGetResourceUrl(String device_id, String resource_name);
    private static native String nativeIsRemoteInLan(String device_id, String uuid);
    private static native String nativeOnNetworkChange(int notify_ip_change);
    private static native String nativeOperateDownloadFilePathMap(String path, byte read0_write1_del2, String value);
    private static native String nativeRecallTonicTunnelAsBytebufStream(String name);
    private static native String nativeRecallTonicTunnelAsContentStream(String name);
    private static native String nativeRequestBrowseFile(String device_id, String directory, int recursive, String logid);
    private static native String nativeRequestDownloadFile(String device_id, String filepath, String logid);
    private static native String nativeRequestSendBytebuffer(String device_id, String proto_version, int forward_thru_remote_service, byte[] msg_bytes, byte[] body_bytes);
    private static native String nativeRequestSendContent(String device_id, String action_name, String body_json, int forward_thru_remote_service);
    private static native String nativeRequestSendContentWithCid(String device_id, String action_name, String body_json, String c_id, int forward_thru_remote_service);
    private static native String nativeRtmSdkInit(String app_alias);
    private static native String nativeSelectTonicTunnelAsBytebufStream(String name);
    private static native String nativeSelectTonicTunnelAsContentStream(String name, String content_module_prefix);
    private static native String nativeStopTonicServer();
    private static native String nativeSyncConnectTonicTunnel(String name, String client_label_prefix,
        String topic, String zone, String partition);
    private static native String nativeSyncStartTonicServer(String ws_server_uri, String device_id, String client_label, String auth_uri, String enable_wsp_zstd, long oidx, String logid);

    public static ClientResult rtmSdkInit(String app_alias) {
        String json = nativeRtmSdkInit(app_alias);
        // A new Gson is created on every call and none is kept in a field, so calls never share an
        // instance.
        Gson parser = new Gson();  
        // Gson returns null when json is null, so a native method that returns null produces a
        // null ClientResult rather than an exception. Text that is not valid JSON makes fromJson
        // throw JsonSyntaxException, which propagates to the caller. The same holds for every
        // method below.
        return parser.fromJson(json, ClientResult.class); 
    }

    public static ClientResult onNetworkChange(boolean notify_ip_change) {
        // The native signature takes an int, so true is sent as 1 and false as 0.
        int _notify_ip_change = notify_ip_change ? 1 : 0;
        String json = nativeOnNetworkChange(_notify_ip_change);
        Gson parser = new Gson();  
        return parser.fromJson(json, ClientResult.class); 
    }
    
    
    public static ClientResult recallTonicTunnelAsBytebufStream(String name) {
        String json = nativeRecallTonicTunnelAsBytebufStream(name);
        Gson parser = new Gson();  
        return parser.fromJson(json, ClientResult.class); 
    }
    
    public static ClientResult recallTonicTunnelAsContentStream(String name) {
        String json = nativeRecallTonicTunnelAsContentStream(name);
        Gson parser = new Gson();  
        return parser.fromJson(json, ClientResult.class); 
    }
    
    public static ClientResult isRemoteInLan(String device_id, String uuid) {
        String json = nativeIsRemoteInLan(device_id, uuid);
        Gson parser = new Gson();  
        return parser.fromJson(json, ClientResult.class); 
    }
    
    public static ClientResult getResourceUrl(String device_id, String resource_name) {
        String json = nativeGetResourceUrl(device_id, resource_name);
        Gson parser = new Gson();  
        return parser.fromJson(json, ClientResult.class); 
    }
    
    /**
     * The operation code is passed through unchanged as a byte with no range check on the Java
     * side, so every byte value reaches the native method.
     */
    public static ClientResult operateDownloadFilePathMap(String path, byte read0_write1_del2, String value) {
        String json = nativeOperateDownloadFilePathMap(path, read0_write1_del2, value);
        Gson parser = new Gson();  
        return parser.fromJson(json, ClientResult.class); 
    }
    

    public static ClientResult dropTonicTunnel(String proxy_id) {
        String json = nativeDropTonicTunnel(proxy_id);
        Gson parser = new Gson();  
        return parser.fromJson(json, ClientResult.class); 
    }

    public static ClientResult requestBrowseFile(String device_id, String directory, boolean recursive, String logid) {
        int _recursive = recursive ? 1 : 0;
        String json = nativeRequestBrowseFile(device_id, directory, _recursive, logid);
        Gson parser = new Gson();  
        return parser.fromJson(json, ClientResult.class); 
    }

    public static ClientResult requestDownloadFile(String device_id, String filepath, String logid) {
        String json = nativeRequestDownloadFile(device_id, filepath, logid);
        Gson parser = new Gson();  
        return parser.fromJson(json, ClientResult.class); 
    }
    
    /**
     * Both byte arrays go to the native method as given; this method neither copies them nor
     * checks them for null.
     */
    public static ClientResult requestSendBytebuffer(String device_id, String proto_version, boolean forward_thru_remote_service, byte[] msg_bytes, byte[] body_bytes) {
        int _forward = forward_thru_remote_service ? 1 : 0;
        String json = nativeRequestSendBytebuffer(device_id, proto_version, _forward ,msg_bytes, body_bytes);
        Gson parser = new Gson();  
        return parser.fromJson(json, ClientResult.class);
    }
    
    public static ClientResult requestSendContent(String device_id, String action_name, String body_json, boolean forward_thru_remote_service) {
        int _forward = forward_thru_remote_service ? 1 : 0;
        String json = nativeRequestSendContent(device_id, action_name, body_json, _forward);
        Gson parser = new Gson();  
        return parser.fromJson(json, ClientResult.class);
    }

    public static ClientResult requestSendContentWithCid(String device_id, String action_name, String body_json, String c_id, boolean forward_thru_remote_service) {
        int _forward = forward_thru_remote_service ? 1 : 0;
        String json = nativeRequestSendContentWithCid(device_id, action_name, body_json, c_id, _forward);
        Gson parser = new Gson();  
        return parser.fromJson(json, ClientResult.class);
    }

    public static ClientResult selectTonicTunnelAsBytebufStream(String name) {
        String json = nativeSelectTonicTunnelAsBytebufStream(name);
        Gson parser = new Gson();  
        return parser.fromJson(json, ClientResult.class);
    }

    public static ClientResult selectTonicTunnelAsContentStream(String name, String content_module_prefix) {
        String json = nativeSelectTonicTunnelAsContentStream(name, content_module_prefix);
        Gson parser = new Gson();  
        return parser.fromJson(json, ClientResult.class);
    }

    public static ClientResult stopTonicServer() {
        String json = nativeStopTonicServer();
        Gson parser = new Gson();  
        return parser.fromJson(json, ClientResult.class);
    }

    public static ClientResult syncConnectTonicTunnel(String name, String client_label_prefix, String topic, String zone, String partition) {
        String json = nativeSyncConnectTonicTunnel(name, client_label_prefix, topic, zone, partition);
        Gson parser = new Gson();  
        return parser.fromJson(json, ClientResult.class);
    }

    /**
     * Each call registers the callback anew, so starting the server twice with the same callback
     * leaves two registry entries with different indexes. Neither entry is removed here, whatever
     * the JSON reports; each stays until r2jFreeCallback receives its index.
     */
    public static ClientResult syncStartTonicServer(String ws_server_uri, String device_id, String client_label,
        String auth_uri, String enable_wsp_zstd, RtmSdkServiceCallback callback, String logid) {
        // Registering before the native call means the index already resolves in the registry when
        // nativeSyncStartTonicServer receives it.
        long oidx = InternalRtmSdkServiceCallback.pushGlobalCallback(callback);
        String json = nativeSyncStartTonicServer(ws_server_uri, device_id, client_label, auth_uri, enable_wsp_zstd, oidx, logid);
        Gson parser = new Gson();
        return parser.fromJson(json, ClientResult.class);
    }




}
