/*
 * Declares the simplified SDK entry point. It covers setup through initEasySDK, server-side
 * listener setters, and opening peer, sensor and screencast channels to a remote ID in the
 * controlling role with a listener for each call. It also covers sending content, byte buffers and
 * files, readiness checks, and closing channels by remote ID. The nested listener types carry the
 * callbacks for each channel kind, keyed by UniqueTunnel, UniqueSensorTunnel or
 * UniqueByteBufferTunnel. File transfer listeners come in a client flavour and a server flavour,
 * which isServerListener tells apart.
 */
package com.selsarix.obrr_sdk.easyinterface;

import android.content.Context;

import com.selsarix.obrr_sdk.apiinterface.IWebSocketLink;
import com.selsarix.obrr_sdk.apiinterface.IWebSocketLinkCallBack;
import com.selsarix.obrr_sdk.easyapi.models.EasyHttpInitOpt;
import com.selsarix.obrr_sdk.easyapi.models.EasyInitOpt;
import com.selsarix.obrr_sdk.easyapi.models.UniqueByteBufferTunnel;
import com.selsarix.obrr_sdk.easyapi.models.UniqueSensorTunnel;
import com.selsarix.obrr_sdk.easyapi.models.UniqueTunnel;
import com.selsarix.obrr_sdk.models.FileDownloadFinish;
import com.selsarix.obrr_sdk.models.FileDownloadProgress;
import com.selsarix.obrr_sdk.models.FileDownloadStart;
import com.selsarix.obrr_sdk.models.LogConfig;

import java.util.List;

public interface IObrrSDKEasy {
    /**
     * Immediate result returned by connectPeerAsControlling, openSensorAsControlling and
     * startSCDataChannel.
     */
    enum ERtmTunnelState {
        TUNNEL_ALREADY_EXISTED, // 连接通道已建立
        TUNNEL_CONNECT_FAILED, // 连接通道建立失败
        TUNNEL_CONNECT_SUCCESS, // 连接通道连接成功
    }

    /**
     * Client-side file transfer callbacks for one sendFile call, keyed by tunnel and content
     * string. isServerListener is fixed to false.
     */
    abstract class IFileTransferClientListener implements IFileTransferListener {

        @Override
        public boolean isServerListener() {
            return false;
        }

        public abstract void onSentProgress(UniqueTunnel tunnel, String content, FileDownloadProgress progress);

        public abstract void onSentStart(UniqueTunnel tunnel, String content, FileDownloadStart start);

        public abstract void onSentFinished(UniqueTunnel tunnel, String content, FileDownloadFinish finish);

        public abstract void onSentInterruptedErr(UniqueTunnel tunnel, String content, String err);

        public abstract void onSentStartTimeout(UniqueTunnel tunnel, String content);
    }

    /**
     * Server-side file transfer callbacks passed to initEasySDK, which report each incoming file
     * by remote ID and full path. isServerListener is fixed to true.
     */
    abstract class IFileTransferServerListener implements IFileTransferListener {

        @Override
        public boolean isServerListener() {
            return true;
        }

        public abstract void onReceivedStart(UniqueTunnel uniqueTunnel, String remoteID,
                                             String fileFullPath, FileDownloadStart start);

        public abstract void onReceivedProgress(UniqueTunnel uniqueTunnel, String remoteID,
                                                String fileFullPath, FileDownloadProgress progress);

        public abstract void onReceivedFinish(UniqueTunnel uniqueTunnel, String remoteID,
                                              String fileFullPath, FileDownloadFinish finish);

        public abstract void onReceivedInterruptedErr(UniqueTunnel uniqueTunnel,String remoteID,
                                                      String fileFullPath, String err);
    }

    /**
     * Common base of both abstract listener classes. isServerListener lets code that holds only
     * this type tell the receiving side from the sending side.
     */
    interface IFileTransferListener {
        boolean isServerListener();
    }

    interface ISendContentResult {
        void onResult(boolean isSuccess, String content, String errmsg);
    }

    /**
     * Same shape as ISendContentResult, but a separate type used for byte-buffer sends.
     */
    interface ISendByteBufferResult {
        void onResult(boolean isSuccess, String content, String errmsg);
    }

    /**
     * Callbacks for a peer tunnel. isControlling says whether this end plays the controlling role.
     */
    interface IConnectorListener {
        void onConnected(UniqueTunnel tunnel, boolean isControlling);

        void onConnectFailed(UniqueTunnel tunnel, String errorMsg);

        void onDisconnected(UniqueTunnel tunnel, boolean isControlling, String errorMsg);

        void onContentReceived(UniqueTunnel tunnel, boolean isControlling, String contentID, String data, String errorMsg);

        void onSameRemoteIDConnectKickOff(UniqueTunnel tunnel);

        // 网络链接质量较差，建议不使用此通道发包
        void onConnectUnStable(UniqueTunnel tunnel, boolean isControlling);

        // 网络环境发生改变(比如从外网穿透变为内网穿透）
        void onConnectLinkChanged(UniqueTunnel tunnel, boolean isControlling);

        // 通道关闭前回调
        void onPreDisconnect(UniqueTunnel tunnel, boolean isControlling);

        // 通道 ready to send/not ready to send
        void onReadyToSend(UniqueTunnel tunnel, boolean isReady);
    }

    /**
     * Sensor counterpart of IConnectorListener, with opened and closed in place of connected and
     * disconnected, and no same-remote-ID kick-off callback.
     */
    interface ISensorConnectorListener {
        void onOpened(UniqueSensorTunnel tunnel, boolean isControlling);

        void onOpenFailed(UniqueSensorTunnel tunnel, String errorMsg);

        void onClosed(UniqueSensorTunnel tunnel, boolean isControlling, String errorMsg);

        void onSensorContentReceived(UniqueSensorTunnel tunnel, boolean isControlling, String contentID, String data, String errorMsg);

        // 网络链接质量较差，建议不使用此通道发包
        void onOpenUnStable(UniqueSensorTunnel tunnel, boolean isControlling);

        // 网络环境发生改变(比如从外网穿透变为内网穿透）
        void onOpenLinkChanged(UniqueSensorTunnel tunnel, boolean isControlling);

        // 通道关闭前回调
        void onPreClose(UniqueSensorTunnel tunnel, boolean isControlling);

        // 通道 ready to send/not ready to send
        void onReadyToSend(UniqueSensorTunnel tunnel, boolean isReady);

    }

    /**
     * Adds a service-ready notice carrying a client ID to the server-side peer listener given to
     * setServerConnectorListener.
     */
    interface IServerConnectorListener extends IConnectorListener {
        void onTunnelServiceReady(String client_id);
    }

    /**
     * Adds no methods; it only marks the listener given to setServerSensorListener as server-side.
     */
    interface IServerSensorConnectorListener extends ISensorConnectorListener {
    }

    /**
     * Screencast data channel callbacks. Received data arrives as separate header and body byte
     * arrays, matching the hdr and body passed to sendMediaByteBuffer.
     */
    interface ISCDataChannelListener {
        void onSCDataOpened(UniqueByteBufferTunnel tunnel, boolean isOpened);

        void onSCDataChannelOpenFailed(UniqueByteBufferTunnel tunnel, String errmsg);

        void onSCDataClosed(UniqueByteBufferTunnel tunnel, boolean isClosed, String errmsg);

        void onSCDataChannelReceived(UniqueByteBufferTunnel tunnel, boolean isControlling, String contentID, byte[] hdr, byte[] body);

        // 网络链接质量较差，建议不使用此通道发包
        void onSCDataOpenUnStable(UniqueByteBufferTunnel tunnel, boolean isControlling);

        // 网络环境发生改变(比如从外网穿透变为内网穿透）
        void onSCDataOpenLinkChanged(UniqueByteBufferTunnel tunnel, boolean isLinked);

        // 通道关闭前回调
        void onSCDataPreClose(UniqueByteBufferTunnel tunnel, boolean isControlling);

        // 通道 ready to send/not ready to send
        void onSCDataReadyToSend(UniqueByteBufferTunnel tunnel, boolean isReady);


    }

    interface IServerSCDataChannelListener extends ISCDataChannelListener {
    }

    /**
     * The server file listener is given here, while the peer, sensor and screencast server
     * listeners each have their own setter.
     */
    void initEasySDK(Context context, LogConfig logConfig,
                     EasyInitOpt initOpt, EasyHttpInitOpt httpInitOpt,
                     String roomID, IFileTransferServerListener fileTransferListener, boolean isDebug);

    void setWebSocketLinkCallBack(IWebSocketLinkCallBack linkCallBack);

    void reInitUserChanged(String userID);

    void reInitDeviceChanged(String deviceID);
    void setServerSensorListener(IServerSensorConnectorListener sensorListener);
    void setServerConnectorListener(IServerConnectorListener connectorListener);
    void setScreencastListener(IServerSCDataChannelListener screencastListener);

    /**
     * A file send is addressed by remote ID and full file path, and cancelSendFile takes the same
     * pair.
     */
    boolean cancelSendFile(String remoteID, String fullFilePath);
    boolean sendFile(String remoteID, String fullFilePath, IFileTransferClientListener transferClientListener);
    /**
     * Each open call names the remote ID and receives the listener for that one channel.
     * disconnectP2P, closeSensor and stopSCDataChannel take the same remote ID to close each kind.
     */
    ERtmTunnelState connectPeerAsControlling(String remoteID, IConnectorListener connectorListener);
    ERtmTunnelState openSensorAsControlling(String remoteID,
                                            ISensorConnectorListener sensorConnectorListener);
    // 开启Screencast通道
    ERtmTunnelState startSCDataChannel(String remoteID, ISCDataChannelListener channelListener);

    /**
     * Takes no remote ID, only a call ID, a reliability flag, and the header and body arrays that
     * reach onSCDataChannelReceived.
     */
    String sendMediaByteBuffer(ISendByteBufferResult byteBufferResult, String callID, boolean isReliable, byte[] hdr, byte[] body);

    /**
     * Returns a list of strings, where the single-target sends return one string.
     */
    List<String> broadcastContent(ISendContentResult sendResultListener, String callID, String content);

    /**
     * Deprecated in favour of the overload that adds the isReliable flag.
     */
    @Deprecated
    String sendContent(ISendContentResult sendResultListener, String remoteID, String callID, String content);

    String sendContent(ISendContentResult sendResultListener, String remoteID, String callID, String content, boolean isReliable);

    String sendSensorContent(ISendContentResult sendResultListener, String remoteID, String callID, String content);

    // 在那些端建立了通道
    List<UniqueTunnel> getConnectedDevices();
    boolean disconnectP2P(String remoteID);
    boolean closeSensor(String remoteID);

    // 停止Screencast通道
    boolean stopSCDataChannel(String remoteID);

    // 网络两端local_ip是否一样
    boolean isRemoteIDInSameHost(String remoteID);
    void notifyNetworkState(boolean hasNetwork);

    // 返回文件的http链接地址
    String getHttpOverP2PMappingPath(String remoteID, String fullFilePath);

    String generateHttpOverP2PHostMapping(String remoteID, String hostName);

    /**
     * Readiness checks by remote ID, one for each channel kind: screencast, sensor and peer.
     */
    boolean isSCDataChannelReady(String remoteID);

    boolean isSensorTunnelConnectReady(String remoteID);

    boolean isDeviceConnectReady(String remoteID);

    boolean queryClientIsOnLineInThread(String client_id, IWebSocketLink.IQueryClientIDIsOnLineCallBack onLineCallBack);
}
