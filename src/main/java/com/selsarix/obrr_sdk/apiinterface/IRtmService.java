package com.selsarix.obrr_sdk.apiinterface;

import android.content.Context;

import com.selsarix.obrr_sdk.models.AliasFileReady;
import com.selsarix.obrr_sdk.models.LogConfig;
import com.selsarix.obrr_sdk.models.RtmTunnelPair;
import com.selsarix.obrr_sdk.models.RtmTurnOptions;

/**
 * Only createRtmLinkedTunnel and createRtmFileTunnel take an ITunnelTaskCallback, which is the
 * only receiver of download and browse events. Tunnels made by createRtmSensorTunnel or
 * createRtmByteBufferTunnel get none. Every other event goes to the IRtmServiceCallBack passed to
 * initSDK. Each select call has a matching recall call and matching Selected/Recalled callbacks.
 * Only the text variant of select takes a uniqueTaskID. requestSendByteBufferWithTunnel sends a
 * key-frame buffer alongside the data buffer.
 */
public interface IRtmService {

    /////////////////////////////////////////// 工具 ///////////////////////////////////////////
    // 判断两个 remoteID 是否是来自一台设备
    boolean isRemoteIDInSameHost(String remoteID, String remoteIDOther);


    /////////////////////////////////////////// 初始化 ///////////////////////////////////////////
    // 初始化
    boolean initSDK(Context context, LogConfig logConfig, IRtmServiceCallBack rtmServiceCallBack,
                    String myClientID, String myUserID, String devicePkg, String deviceID, boolean isTestEnv,
                    RtmTurnOptions.Builder turnOptions);

    // 启动 rtm 服务
    boolean startRtmService();

    // 停止 rtm 服务
    boolean stopRtmService();

    // rtm 服务是否已启动
    boolean isRtmServiceStarted();

    // 监听网络状态
    boolean setOnNetworkChange(boolean enable);

    // 销毁某个 p2p 通道
    boolean destroyRtmP2PTunnel(String remoteID);



    /////////////////////////////////////////// P2P 通道 ///////////////////////////////////////////
    // 创建 info P2P 通道，info P2P 通道用于交换各端的信息
    RtmTunnelPair createRtmSensorTunnel(String tunnelID, String remoteID);

    // 创建 文件 P2P 通道，传送文本
    RtmTunnelPair createRtmLinkedTunnel(String tunnelID, String remoteID,
                                        IRtmServiceCallBack.ITunnelTaskCallback tunnelTaskCallback);

    // 创建 文件 P2P 通道， 传送 bytebuffer
    RtmTunnelPair createRtmFileTunnel(String tunnelID, String remoteID,
                                      IRtmServiceCallBack.ITunnelTaskCallback tunnelTaskCallback);

    // 创建 screen P2P 通道， 传送 bytebuffer
    RtmTunnelPair createRtmByteBufferTunnel(String tunnelID, String remoteID);



    /////////////////////////////////////////// 化名处理 ///////////////////////////////////////////
    // 上传文件 interval 的化名处理
    AliasFileReady aliasFilePath(String remoteID, boolean recursion ,String path);

    // 获取化名后的绝对路径
    String getResourceUrl(String remoteId, String path);



    /////////////////////////////////////////// 向端侧发送数据 ///////////////////////////////////////////
    // 1、发送文本数据
    String requestSendTextWithStreamTunnel(String remoteID, String uniqueTaskID,
                                              String key, boolean isWebSocket);

    // 2、发送 bytebuffer
    // screen 传送接口
    boolean requestSendByteBufferWithTunnel(String  remoteID, String uniqueTaskID,
                                   boolean isKeyFrame, byte[] KeyBuffer, byte[] buffer);


    // 3、发送 file 下载
    String requestDownloadFileWithRecallTunnel(String remoteID, String uniqueTaskID, String key);

    // 4、发送 名片 下载
    String requestBrowserFileWithRecallTunnel(String remoteID, String uniqueTaskID,
                                            boolean browserChild,String key);




    /////////////////////////////////////////// 请求端转变通道 ///////////////////////////////////////////
    // 选中通道之后
    boolean selectTunnelAsTextStreaming(String remoteID, String uniqueTaskID);

    // 唤回到普通 linked 通道
    boolean recallTunnelAsTextStreaming(String remoteID);


    // 选中通道之后
    boolean selectTunnelAsByteBufferStream(String remoteID);

    // 唤回到普通 linked 通道
    boolean recallTunnelAsByteBufferStream(String remoteID);

}
