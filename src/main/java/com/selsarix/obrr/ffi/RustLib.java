/*
 * Factory for the SDK's contract objects; every call returns a new instance.
 */
package com.selsarix.obrr.ffi;



public class RustLib {
    static {
        // Runs once, when RustLib is initialized and before any factory method executes. If the
        // library cannot be found, this raises UnsatisfiedLinkError.
        System.loadLibrary("obrr");
    }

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
