/*
 * Holds the ready state of an alias file set and provides a static test for whether a remote ID
 * carries the symbol-link prefix.
 */
package com.selsarix.obrr_sdk.models;

public class AliasFileReady {
    public boolean isReady;                   // 软连接是否已经准备好
    public String filePath;               // 文件数据存放路径
    public String aliasFilePathID;            // 表示软链接文件集合ID外界给出的值
    public String tunnel_id;

    public static String SYMBOL_PREFIX = "_sym_";
    public static boolean isSupportSymbolLinkFile(String remoteID){
        boolean rlt =false;
        // A null ID yields false. Otherwise only IDs that start with the current SYMBOL_PREFIX
        // pass, compared case-sensitively, e.g. "_sym_abc" passes and "_SYM_abc" fails.
        if(remoteID!=null){
            rlt = remoteID.startsWith(SYMBOL_PREFIX);
        }
        return  rlt;
    }

    public AliasFileReady(boolean isReady, String filePath, String aliasFilePathID, String tunnel_id) {
        this.isReady = isReady;
        this.filePath = filePath;
        this.aliasFilePathID = aliasFilePathID;
        this.tunnel_id = tunnel_id;
    }
}
