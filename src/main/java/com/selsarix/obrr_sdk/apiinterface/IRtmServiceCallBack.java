/*
 * Callbacks through which the RTM layer reports service start and teardown, tunnel state changes,
 * the results of text and byte-buffer sends, incoming text, binary and sensor content, tunnel
 * selection and recall, and a newly chosen candidate pair. Each tunnel event carries the
 * RtmTunnelPair concerned, and data events also carry a uniqueTaskID. The nested
 * ITunnelTaskCallback is passed separately to IRtmService.createRtmLinkedTunnel and
 * createRtmFileTunnel rather than to initSDK.
 */
package com.selsarix.obrr_sdk.apiinterface;

import com.selsarix.obrr_sdk.models.BrowserRespData;
import com.selsarix.obrr_sdk.models.EDownloadState;
import com.selsarix.obrr_sdk.models.ETunnelConnectionState;
import com.selsarix.obrr_sdk.models.FileDownloadBase;
import com.selsarix.obrr_sdk.models.RtmTunnelCandidate;
import com.selsarix.obrr_sdk.models.RtmTunnelPair;

public interface IRtmServiceCallBack {

    /////////////////////////////////////////// 初始化接口 ///////////////////////////////////////////
    //  rtm 服务状态回调
    void onRtmServiceReady(String clientID);
    void onRtmServiceDestroyed(String exitMessage);
    /**
     * Reports every state change as an ETunnelConnectionState; the two callbacks below carry only
     * the pair, plus an exit message when the tunnel is destroyed.
     */
    void onRtmTunnelStateChanged(RtmTunnelPair rtmTunnelPair, ETunnelConnectionState tunnelConnectionState);
    void onRtmTunnelConnected(RtmTunnelPair rtmTunnelPair);
    void onRtmTunnelDestroyed(RtmTunnelPair rtmTunnelPair, String exitMessage);


    /////////////////////////////////////////// 向端侧发送数据 ///////////////////////////////////////////
    // 数据收发消息通知
    void onRtmTunnelSendContentResult(RtmTunnelPair rtmTunnelPair, String uniqueTaskID, boolean isStreaming, String message);
    /**
     * Text arrives as a key and a content string under a task ID, the same shape used by
     * onRtmTunnelSensorsContent.
     */
    void onRtmTunnelReceivedContent(RtmTunnelPair rtmTunnelPair,  String uniqueTaskID ,String key, String content);

    void onRtmTunnelSendByteBufferResult(RtmTunnelPair rtmTunnelPair, String uniqueTaskID, boolean isKeyFrame, String message);
    /**
     * Binary data arrives as two arrays, a main buffer and a key-frame buffer, matching the
     * KeyBuffer and buffer arguments of IRtmService.requestSendByteBufferWithTunnel.
     */
    void onRtmTunnelReceivedByteBuffer(RtmTunnelPair rtmTunnelPair, String uniqueTaskID,
                                       byte[] pByteBuffer, byte[] pByteBufferKeyFrame);

    /**
     * Same key and content shape as onRtmTunnelReceivedContent, kept as its own callback so sensor
     * content is told apart from ordinary text.
     */
    void onRtmTunnelSensorsContent(RtmTunnelPair rtmTunnelPair, String uniqueTaskID, String key, String content);


    /////////////////////////////////////////// 请求端转变通道 ///////////////////////////////////////////
    // txt 被选中
    void onRtmStreamingTunnelSelected(RtmTunnelPair rtmTunnelPair);

    // txt 被回收
    void onRtmStreamingTunnelRecalled(RtmTunnelPair rtmTunnelPair);


    // binary 被选中
    void onRtmByteBufferTunnelSelected(RtmTunnelPair rtmTunnelPair);

    // binary 被回收
    void onRtmByteBufferTunnelRecalled(RtmTunnelPair rtmTunnelPair);



    /////////////////////////////////////////// 重选择通道 ///////////////////////////////////////////
    void onRtmTunnelPairSelected(RtmTunnelPair rtmTunnelPair, RtmTunnelCandidate localCandidate,
                                 RtmTunnelCandidate remoteCandidate);


    /////////////////////////////////////////// 化名映射 ///////////////////////////////////////////
    interface ITunnelTaskCallback {
        /**
         * downloadBase's concrete type follows downloadState, as
         * FileTransferInfo.createResDownloadStateInfo shows: FileDownloadStart,
         * FileDownloadProgress or FileDownloadFinish.
         */
        boolean onRtmTunnelDownloadFile(RtmTunnelPair rtmTunnelPair,
                                        EDownloadState downloadState, FileDownloadBase downloadBase);

        /**
         * browserChild is the same flag that IRtmService.requestBrowserFileWithRecallTunnel takes;
         * the response arrives as BrowserRespData for the given remote ID.
         */
        boolean onRtmTunnelBrowseFile(RtmTunnelPair rtmTunnelPair, String remoteID,
                                      boolean browserChild, BrowserRespData browserRespData);
    }

}
