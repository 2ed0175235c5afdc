/*
 * Holds the four path strings that mirror the path parameters of IHttpService.startHttpServer, as
 * public mutable fields with no validation.
 */
package com.selsarix.obrr_sdk.easyapi.models;

public class EasyHttpInitOpt {
    public String rootPath;
    public String rootDirPath;
    public String remotePath;
    public String remoteFileMapPath;


    public EasyHttpInitOpt(String rootPath, String rootDirPath, String remotePath,
                       String remoteFileMapPath) {
        this.rootPath = rootPath;
        this.rootDirPath = rootDirPath;
        this.remotePath = remotePath;
        this.remoteFileMapPath = remoteFileMapPath;
    }
}
