/*
 * Declares initialization by host, plus starting and stopping a watch that reports through
 * BpServiceCallback.
 */
package com.selsarix.obrr.ffi;

public interface LinkSdkContract {
    ClientResult linkSdkInit(String host);
    ClientResult stopWatchBpService();
    ClientResult syncWatchBpService(BpServiceCallback callback);
}
