/*
 * Implements GlobalConfig by forwarding each call, with its arguments unchanged, to the static
 * method of the same name on InternalGlobalConfig and returning that result. It holds no state, so
 * any instance behaves the same.
 */
package com.selsarix.obrr.ffi;

public class RustGlobalConfig implements GlobalConfig {
    @Override
    public String[] getBuildFeatures(){
        return InternalGlobalConfig.getBuildFeatures();
    }

    @Override
    public String getSdkVersion(){
        return InternalGlobalConfig.getSdkVersion();
    }

    @Override
    public ClientResult setConfig(String key, String value){
        return InternalGlobalConfig.setConfig(key, value);
    }

    @Override
    public boolean setLogLevel(String logLevel){
        return InternalGlobalConfig.setLogLevel(logLevel);
    }

    @Override
    public ClientResult setTcpKeepalive(long tcpIdleSec, long tcpIntervalSec, int tcpCount){
        return InternalGlobalConfig.setTcpKeepalive(tcpIdleSec, tcpIntervalSec, tcpCount);
    }
}
