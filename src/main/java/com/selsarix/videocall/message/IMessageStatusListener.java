/*
 * Told of each send reported by RtmManager and of each received message that carries localInfo,
 * with its raw JSON.
 */
package com.selsarix.videocall.message;

public interface IMessageStatusListener {

    void onMessageSend(String token, String msg);

    void onMessageReceive(String token, String msg);
}
