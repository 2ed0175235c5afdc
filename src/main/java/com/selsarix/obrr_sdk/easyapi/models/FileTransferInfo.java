/*
 * Builds and recognises file-transfer control messages sent over a tunnel. Each message is a
 * command key plus a string map holding a download path and a download state, and in responses
 * also a JSON-serialised FileDownloadBase subtype. The factories create request, cancel,
 * state-response and interrupt messages. On the sending side getContentKey and getContentMapString
 * flatten a message, and genFileTransferInfo rebuilds it from those two strings. The static is*Cmd
 * helpers classify an incoming key.
 */
package com.selsarix.obrr_sdk.easyapi.models;

import com.alibaba.fastjson.JSON;
import com.selsarix.obrr_sdk.models.EDownloadState;
import com.selsarix.obrr_sdk.models.FileDownloadBase;
import com.selsarix.obrr_sdk.models.FileDownloadFinish;
import com.selsarix.obrr_sdk.models.FileDownloadProgress;
import com.selsarix.obrr_sdk.models.FileDownloadStart;

import java.util.HashMap;

public class FileTransferInfo {

    /*-------------------------------- 下载请求响应******************************************************/

    // channel character, rtm cmd
    public static final String CMD_REQUEST_SEND_FILE = "__cc_cmd_REQUEST_SEND_FILE";
    public static final String CMD_RESPONSE_REQUEST_SEND_FILE = "__cc_cmd_RESPONSE_REQUEST_SEND_FILE";
    public static final String CMD_RESPONSE_INTERRUPT_SEND_FILE = "__cc_cmd_RESPONSE_INTERRUPT_SEND_FILE";

    /**
     * Command constant naming the message type; the is*Cmd helpers compare against it without
     * regard to case.
     */
    private String contentKey;
    /**
     * CONTENT_KEY_DOWNLOAD_STATE
     * CONTENT_KEY_DOWNLOAD_INFO
     * CONTENT_KEY_DOWNLOAD_PATH
     */
    private HashMap<String, String> contentMap = new HashMap<>();

    /**
     * Private, so instances come only from the factories below and genFileTransferInfo.
     */
    private FileTransferInfo() {

    }

    // create download file request
    public static final String CONTENT_KEY_DOWNLOAD_STATE = "__cc_content_key_state";
    public static final String CONTENT_KEY_DOWNLOAD_INFO = "__cc_content_key_info";
    public static final String CONTENT_KEY_DOWNLOAD_PATH = "__cc_content_key_download_path";

    /**
     * Has the same map shape as createRequestDownloadInfo, the path plus the OnDownloadInit state,
     * and differs only in its key, CMD_REQUEST_CANCEL_SEND_FILE.
     */
    public static FileTransferInfo createCancelReqDownloadInfo(String downloadPath) {
        FileTransferInfo info = new FileTransferInfo();
        info.contentKey = CMD_REQUEST_CANCEL_SEND_FILE;
        info.contentMap.put(CONTENT_KEY_DOWNLOAD_PATH, downloadPath);
        info.contentMap.put(CONTENT_KEY_DOWNLOAD_STATE, EDownloadState.OnDownloadInit.toString());

        return info;
    }

    /**
     * For example, createRequestDownloadInfo("/a/b.txt") gives key CMD_REQUEST_SEND_FILE and a map
     * holding the path "/a/b.txt" and the OnDownloadInit state text.
     */
    public static FileTransferInfo createRequestDownloadInfo(String downloadPath) {
        FileTransferInfo info = new FileTransferInfo();
        info.contentKey = CMD_REQUEST_SEND_FILE;
        info.contentMap.put(CONTENT_KEY_DOWNLOAD_PATH, downloadPath);
        info.contentMap.put(CONTENT_KEY_DOWNLOAD_STATE, EDownloadState.OnDownloadInit.toString());

        return info;
    }

    /**
     * The state decides which subtype downloadBase must be; a mismatched subtype throws
     * ClassCastException at the cast. OnDownloadInit ignores downloadBase, so it may be null
     * there. A null downloadState throws NullPointerException in the switch.
     */
    public static FileTransferInfo createResDownloadStateInfo(String downloadPath,
                    EDownloadState downloadState, FileDownloadBase downloadBase) {
        FileTransferInfo info = new FileTransferInfo();
        info.contentKey = CMD_RESPONSE_REQUEST_SEND_FILE;

        switch (downloadState) {
            case OnDownloadInit:{
                info.contentMap.put(CONTENT_KEY_DOWNLOAD_STATE, EDownloadState.OnDownloadInit.toString());
                info.contentMap.put(CONTENT_KEY_DOWNLOAD_PATH, downloadPath);
            }
            break;
            case OnDownloadStart: {
                info.contentMap.put(CONTENT_KEY_DOWNLOAD_STATE, EDownloadState.OnDownloadStart.toString());

                // Serialised with fastjson into the INFO entry, so the receiver must parse it back
                // as the same subtype named by the STATE entry.
                String jsonStr = JSON.toJSONString((FileDownloadStart)downloadBase);
                info.contentMap.put(CONTENT_KEY_DOWNLOAD_INFO, jsonStr);
                info.contentMap.put(CONTENT_KEY_DOWNLOAD_PATH, downloadPath);
            }
            break;
            case OnDownloadProgress: {
                info.contentMap.put(CONTENT_KEY_DOWNLOAD_STATE, EDownloadState.OnDownloadProgress.toString());

                String jsonStr = JSON.toJSONString((FileDownloadProgress)downloadBase);
                info.contentMap.put(CONTENT_KEY_DOWNLOAD_INFO, jsonStr);
                info.contentMap.put(CONTENT_KEY_DOWNLOAD_PATH, downloadPath);
            }
            break;
            case OnDownloadFinish: {
                info.contentMap.put(CONTENT_KEY_DOWNLOAD_STATE, EDownloadState.OnDownloadFinish.toString());

                String jsonStr = JSON.toJSONString((FileDownloadFinish)downloadBase);
                info.contentMap.put(CONTENT_KEY_DOWNLOAD_INFO, jsonStr);
                info.contentMap.put(CONTENT_KEY_DOWNLOAD_PATH, downloadPath);
            }
            break;
            // Any other EDownloadState leaves the map empty, so only contentKey is set and no path
            // is sent.
            default:
                break;
        }
        return info;
    }

    /**
     * Same map shape as the request: the path and the OnDownloadInit state under the
     * interrupt-response key.
     */
    public static FileTransferInfo createResInterruptDownInfo(String downloadPath) {
        FileTransferInfo info = new FileTransferInfo();
        info.contentKey = CMD_RESPONSE_INTERRUPT_SEND_FILE;
        info.contentMap.put(CONTENT_KEY_DOWNLOAD_PATH, downloadPath);
        info.contentMap.put(CONTENT_KEY_DOWNLOAD_STATE, EDownloadState.OnDownloadInit.toString());

        return info;
    }


    /**
     * Returns null when the key was never put, for example INFO on a request message.
     */
    public String getContent(String key) {
        return contentMap.get(key);
    }

    /**
     * This is the inverse of getContentKey plus getContentMapString:
     * genFileTransferInfo(m.getContentKey(), m.getContentMapString()) rebuilds an equivalent map.
     * The JSON is parsed as a raw HashMap, so values keep whatever type the JSON holds.
     */
    public static FileTransferInfo genFileTransferInfo(String contentKey, String contentMap) {
        FileTransferInfo info = new FileTransferInfo();
        info.contentKey = contentKey;
        info.contentMap.putAll(JSON.parseObject(contentMap, HashMap.class));

        return info;
    }

    /*-------------------------------- 获取信息******************************************************/
    public String getContentKey() {
        return contentKey;
    }

    /**
     * Produces a JSON object string of the map, such as
     * {"__cc_content_key_download_path":"/a/b.txt",…}; key order follows HashMap iteration.
     */
    public String getContentMapString() {
        return JSON.toJSONString(contentMap);
    }


    /*-------------------------------- 判断命令类型*****************************************************/
    public static boolean isFileTransferInfoResponseReqCmd(String contentKey) {
        // Like every is*Cmd helper here, this ignores case and returns false for a null key.
        if (CMD_RESPONSE_REQUEST_SEND_FILE.equalsIgnoreCase(contentKey)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isFileTransferInfoInterruptCmd(String contentKey) {
        if (CMD_RESPONSE_INTERRUPT_SEND_FILE.equalsIgnoreCase(contentKey)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isFileTransferInfoRequestCmd(String contentKey) {
        if (CMD_REQUEST_SEND_FILE.equalsIgnoreCase(contentKey)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Declared after its first use, but as a compile-time constant it is already usable in
     * createCancelReqDownloadInfo above.
     */
    public static final String CMD_REQUEST_CANCEL_SEND_FILE = "__cc_cmd_CANCEL_SEND_FILE";

    public static boolean isFileTransferInfoCancelCmd(String contentKey) {
        if (CMD_REQUEST_CANCEL_SEND_FILE.equalsIgnoreCase(contentKey)) {
            return true;
        } else {
            return false;
        }
    }
}
