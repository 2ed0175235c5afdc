/*
 * Listener handed to IHttpService.startHttpServer, told of server start, with URL, and stop.
 */
package com.selsarix.obrr_sdk.apiinterface;

public interface IHttpCallBack {

    void onHttpStarted(String url);

    void onHttpStop();
}
