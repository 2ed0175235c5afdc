/*
 * Supplies the LocalInfo that MessageManager.generateLocalInfo attaches to outgoing messages.
 */
package com.selsarix.videocall.message;

public interface ILocalInfoCreater {
    /**
     * 发送消息的时候，创建当前本地的信息。
     */
    LocalInfo getLocalInfo();
}
