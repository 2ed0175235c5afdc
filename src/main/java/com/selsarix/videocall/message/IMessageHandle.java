/*
 * Receives a parsed incoming message of type T along with its optType.
 */
package com.selsarix.videocall.message;

public interface IMessageHandle<T extends BaseMessage> {
    void onHandle(int optType, T baseMessage);
}
