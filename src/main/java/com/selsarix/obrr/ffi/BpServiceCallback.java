/*
 * Callback contract driven by the native layer: one method reports the subscribed service's
 * address and identifiers, and the other reports that the subscription has ended.
 */
package com.selsarix.obrr.ffi;

import java.io.Serializable;

public interface BpServiceCallback extends Serializable {
    /**
     * LinkSDK 完成订阅的回调方法
     */
    public long onBpServiceReady(final String ip, final String port, final String app_id, final String service_name);

    /**
     * LinkSDK 终止订阅的回调方法
     */
    public long onBpServiceStoped();
}
