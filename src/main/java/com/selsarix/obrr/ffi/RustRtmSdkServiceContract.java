/*
 * Implements RtmSdkServiceContract by forwarding each call to the static method of the same name
 * on InternalRtmSdkServiceContract, with its arguments unchanged and in the same order, and
 * returns that method's ClientResult as is. The class keeps no state of its own. Argument
 * checking, any required order of calls and all error reporting therefore come from
 * InternalRtmSdkServiceContract.
 */
package com.selsarix.obrr.ffi;

public class RustRtmSdkServiceContract implements RtmSdkServiceContract{


@Override
public ClientResult rtmSdkInit(String appId){
	return InternalRtmSdkServiceContract.rtmSdkInit(appId);
}

@Override
public ClientResult isRemoteInLan(String appId,String remoteFingerPrint){
	return InternalRtmSdkServiceContract.isRemoteInLan(appId,remoteFingerPrint);
}

@Override
public ClientResult getResourceUrl(String resourceId,String resourceType){
	return InternalRtmSdkServiceContract.getResourceUrl(resourceId,resourceType);
}

/**
 * The download target path is handed over exactly as given; this layer neither creates nor checks
 * it.
 */
@Override
public ClientResult  requestDownloadFile(String appId,String urlInfo,String path){
return InternalRtmSdkServiceContract.requestDownloadFile(appId,urlInfo,path);
}


@Override
public ClientResult  requestBrowseFile(String appId,String urlInfo,boolean recursive,String reporter){
return InternalRtmSdkServiceContract.requestBrowseFile( appId, urlInfo,recursive,reporter);
}
@Override
public ClientResult requestSendContent(String  appId,String mimeType,String payload,boolean async){
return InternalRtmSdkServiceContract.requestSendContent(appId,mimeType, payload, async);
}

@Override
public  ClientResult  requestSendContentWithCid(String  capabilityId,String mimeType,String payload,String contentId,boolean async){
return InternalRtmSdkServiceContract.requestSendContentWithCid(capabilityId, mimeType, payload, contentId, async);
}



/**
 * Header and body arrive as separate byte arrays and are passed on separately, not joined here.
 */
@Override
public ClientResult requestSendBytebuffer(String appId,String mimeType,boolean async,byte[] headbuffer,byte[] bodyBuffer){
return InternalRtmSdkServiceContract.requestSendBytebuffer(appId, mimeType, async, headbuffer, bodyBuffer);
}

@Override
public ClientResult onNetworkChange(boolean enabled){
return InternalRtmSdkServiceContract.onNetworkChange( enabled);
}

/**
 * The callback object and the reserved string are passed straight through, so the thread that
 * calls back into serviceCallback is chosen by the callee, not by this wrapper.
 */
@Override
public ClientResult  syncStartTonicServer(String appId, String remoteAddr, String appUserNameHash, String appPasswordHash, String rootPath, RtmSdkServiceCallback serviceCallback, String reserved){
return InternalRtmSdkServiceContract.syncStartTonicServer( appId, remoteAddr, appUserNameHash, appPasswordHash, rootPath, serviceCallback, reserved);
}

@Override
public ClientResult  stopTonicServer(){
return InternalRtmSdkServiceContract.stopTonicServer();
}


/**
 * The op byte is forwarded without validation; InternalRtmSdkServiceContract decides which values
 * it accepts.
 */
@Override
public ClientResult operateDownloadFilePathMap(String realUrl, byte op, String fixedDownloadPath){
return InternalRtmSdkServiceContract.operateDownloadFilePathMap( realUrl, op, fixedDownloadPath);
}


/**
 * Host and port are both strings and are not parsed here, so a non-numeric port reaches the callee
 * unchanged.
 */
@Override
public ClientResult syncConnectTonicTunnel(String  appId,String appUserNameHash, String appPasswordHash, String host, String port){
return InternalRtmSdkServiceContract.syncConnectTonicTunnel( appId, appUserNameHash, appPasswordHash, host, port);
}

/**
 * The select, drop and recall tunnel methods all take a key string and forward it; nothing here
 * records which keys have been selected.
 */
@Override
public ClientResult selectTonicTunnelAsBytebufStream(String key){
return InternalRtmSdkServiceContract.selectTonicTunnelAsBytebufStream( key);
}


@Override
public ClientResult selectTonicTunnelAsContentStream(String appId, String method){
return InternalRtmSdkServiceContract.selectTonicTunnelAsContentStream(appId, method);
}


@Override
public ClientResult dropTonicTunnel(String key){
return InternalRtmSdkServiceContract.dropTonicTunnel( key);
}


@Override
public ClientResult recallTonicTunnelAsBytebufStream(String key){
return InternalRtmSdkServiceContract.recallTonicTunnelAsBytebufStream( key);
}



@Override
public ClientResult recallTonicTunnelAsContentStream(String key){
return InternalRtmSdkServiceContract.recallTonicTunnelAsContentStream( key);
}

}
