/*
 * Implements LinkSdkContract by forwarding each call unchanged to the static method of the same
 * name on InternalLinkSdkContract. Instances carry no state.
 */
package com.selsarix.obrr.ffi;

public class RustLinkSdkContract implements LinkSdkContract {
    @Override
    public ClientResult linkSdkInit(String host){
        return InternalLinkSdkContract.linkSdkInit(host);
    }

    @Override
    public ClientResult stopWatchBpService(){
        return InternalLinkSdkContract.stopWatchBpService();
    }

    @Override
    public ClientResult syncWatchBpService(BpServiceCallback callback){
        return InternalLinkSdkContract.syncWatchBpService(callback);
    }
}
