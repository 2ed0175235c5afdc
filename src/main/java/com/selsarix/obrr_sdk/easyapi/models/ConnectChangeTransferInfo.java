/*
 * Message model for a single command, the same-remote-ID kick-off. The factory sets contentKey to
 * the command constant and content to the caller's text, and isConnectSameIDKickOffCmd recognises
 * that key in any string.
 */
package com.selsarix.obrr_sdk.easyapi.models;

public class ConnectChangeTransferInfo {

    /*-------------------------------- 重连操作******************************************************/
    // ConnectChangeTransferInfo character
    public static final String CMD_REQUEST_CONNECT_KICK_OFF = "__cc_cmd_SAME_REMOTE_ID_KICK_OFF";

    private String contentKey;
    private String content;

    /**
     * Private, so instances come only from createSameRemoteIDKickOffInfo, which sets contentKey to
     * the command constant.
     */
    private ConnectChangeTransferInfo() {

    }
    
    public static ConnectChangeTransferInfo createSameRemoteIDKickOffInfo(String content) {
        ConnectChangeTransferInfo info = new ConnectChangeTransferInfo();
        info.contentKey = CMD_REQUEST_CONNECT_KICK_OFF;
        info.content = content;

        return info;
    }

    /*-------------------------------- 获取信息******************************************************/
    public String getContent() {
        return content;
    }

    public String getContentKey() {
        return contentKey;
    }


    /*-------------------------------- 判断命令类型*****************************************************/
    public static boolean isConnectSameIDKickOffCmd(String contentKey) {
        // The comparison ignores case, and a null key yields false because equalsIgnoreCase is
        // called on the constant.
        if (CMD_REQUEST_CONNECT_KICK_OFF.equalsIgnoreCase(contentKey)) {
            return true;
        } else {
            return false;
        }
    }
}
