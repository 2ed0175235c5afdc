package com.selsarix.obrr.ffi;

import w4.a_2;

public class RustLib {
    static {
        a_2.a("obrr");
    }

    /**
     * Each factory call returns a new instance.
     */
    public static LinkSdkContract newLinkSdkContract(){
        return new RustLinkSdkContract();
    }
    
    public static LinkWebSocketContract newLinkWebSocketContract(){
        return new RustLinkWebSocketContract();
    }

    public static RtmSdkServiceContract newRtmSdkServiceContract(){
        return new RustRtmSdkServiceContract();
    }

    public static GlobalConfig newGlobalConfig(){
        return new RustGlobalConfig();
    }
}
