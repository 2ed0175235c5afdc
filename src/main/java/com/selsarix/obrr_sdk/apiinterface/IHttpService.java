/*
 * Contract for a local HTTP server. It is started with root, root-directory, remote and file-map
 * paths plus an IHttpCallBack, asked for its address (getHostAddressV2 returns a
 * FileInLanHttpAddress), and stopped.
 */
package com.selsarix.obrr_sdk.apiinterface;

import com.selsarix.obrr_sdk.easyapi.models.FileInLanHttpAddress;

/**
 * @Introduce: 启动Http服务
 */
public interface IHttpService {


    boolean startHttpServer(String intentRootPath, String intentRootDirPath,
                              String intentRemotePath, String remoteFileMapPath,
                              IHttpCallBack callBack);

    FileInLanHttpAddress getHostAddressV2(String ak, String as, String dp);

    String getHostAddress();

    void stopServer();

}
