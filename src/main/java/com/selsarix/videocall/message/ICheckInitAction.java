/*
 * Receives the result of MessageManager.startCheckInitAction: success, or the account, error text
 * and code.
 */
package com.selsarix.videocall.message;

public interface ICheckInitAction {
    void onSuccess();
    void onFailed(String account, String error, int errorCode);
}
