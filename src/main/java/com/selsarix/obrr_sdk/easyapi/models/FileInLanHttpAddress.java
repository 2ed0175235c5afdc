/*
 * Address value returned by IHttpService.getHostAddressV2: a LAN flag and a host string, which
 * fromJsonString fills from JSON through fastjson.
 */
package com.selsarix.obrr_sdk.easyapi.models;

import com.alibaba.fastjson.JSON;

public class FileInLanHttpAddress {
    public boolean is_in_lan;
    public String host;
    public static FileInLanHttpAddress fromJsonString(String jsonStr) {
        FileInLanHttpAddress intlHttpAddr = JSON.parseObject(jsonStr, FileInLanHttpAddress.class);

        return intlHttpAddr;
    }

    public String getHost() {
        return host;
    }

    public boolean isInLan() {
        return is_in_lan;
    }

}
