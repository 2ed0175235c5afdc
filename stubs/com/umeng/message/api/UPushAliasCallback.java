// Stand-in for the Umeng push SDK's alias callback (not served by any registry).
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
