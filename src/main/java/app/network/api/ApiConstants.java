/*
 * Holds the account and device domain names used in Domain-Name headers, plus server URLs and a
 * key read from AppConfig.
 */
package app.network.api;

import config2.AppConfig;

public interface ApiConstants {
    String accountDomain = "selsarix_account";
    String accountServerUrl = AppConfig.getAccountServerUrl();

    String deviceDomain = "cyridex";
    String deviceServerUrl = AppConfig.getDeviceServerUrl();
    String serverKey = AppConfig.getServerKey();

}
