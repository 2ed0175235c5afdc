/*
 * Wraps a native real-time tunnel service in a process-wide singleton for Android callers. initSDK
 * stores server settings and the app callback, startRtmService starts the server on a worker pool,
 * and the create methods register tunnel pairs and connect them on a second pool. Most operations
 * need mServerAppkey to be set by initSDK and the started flag to be set by onTonicServerCreated.
 * Native events arrive at CustomRtmServiceCallBack, which keeps the tunnel map current, calls the
 * app callback and posts received payloads to per-kind HandlerThreads. RestartStreamingHandler
 * reselects a recalled stream after a delay while its tunnel is still Connected.
 */
package com.selsarix.obrr_sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.selsarix.obrr.ffi.ClientResult;
import com.selsarix.obrr.ffi.RtmSdkServiceCallback;
import com.selsarix.obrr.ffi.RtmSdkServiceContract;
import com.selsarix.obrr.ffi.RustLib;
import com.selsarix.obrr_sdk.apiinterface.IRtmService;
import com.selsarix.obrr_sdk.apiinterface.IRtmServiceCallBack;
import com.selsarix.obrr_sdk.models.AliasFileReady;
import com.selsarix.obrr_sdk.models.BrowserRespData;
import com.selsarix.obrr_sdk.models.EDownloadState;
import com.selsarix.obrr_sdk.models.ERtmTunnelControlType;
import com.selsarix.obrr_sdk.models.ERtmTunnelUsageType;
import com.selsarix.obrr_sdk.models.ETunnelConnectionState;
import com.selsarix.obrr_sdk.models.FileDownloadBase;
import com.selsarix.obrr_sdk.models.LogConfig;
import com.selsarix.obrr_sdk.models.RtmTunnelCandidate;
import com.selsarix.obrr_sdk.models.RtmTunnelPair;
import com.selsarix.obrr_sdk.models.RtmTurnOptions;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ObrrRtmServiceApi implements IRtmService {

    public static final String TAG = "obrr_sdk";
    /**
     * Doubles as the initialization marker: the service methods check it for null before anything
     * else. initSDK stores server_ak here, so passing a null key keeps the service uninitialized,
     * and the next initSDK call runs the native init again.
     */
    public String mServerAppkey;
    public String mServerSecret;
    public String mServerHost;
    /**
     * Held softly so the singleton does not keep the caller's Context strongly reachable.
     * StartServiceRunnable reads it to find the app files directory, so the referent must still be
     * reachable when startRtmService is called.
     */
    public SoftReference<Context> mContextRef;
    public String mDownloadBasePath;
    /**
     * Registry of known tunnels keyed by tunnel ID. The create methods fill it, as does
     * CreateTunnelRunnable when the native side hands back another ID, and onTunnelConnectCreated
     * and onTunnelStateChanged add peer-opened tunnels. Entries go away on destroy or on a
     * Closed/Failed state, and all of them are cleared on server drop. Most callbacks skip their
     * app notification when the ID is not found here.
     */
    public ConcurrentHashMap<String, RtmTunnelPair> rtmTunnelPairHashMap;
    /**
     * Created once in the constructor and handed to the native server as its callback object by
     * StartServiceRunnable. initSDK swaps the app callback inside it rather than replacing this
     * object.
     */
    public CustomRtmServiceCallBack serviceCallback;
    public boolean mEnableHttpCBFlag;
    public RtmTurnOptions rtmTurnOptions;
    /**
     * Set to true by createRtmLinkedTunnel, even when that call then fails its checks, and never
     * reset in this class. onTunnelStateChanged uses it as the controlling flag for pairs it
     * creates for IDs it has not seen.
     */
    public AtomicBoolean controllingType = new AtomicBoolean(false);
    /**
     * Read and written through the synchronized getRtmServiceStatus and setRtmServiceStatus. Set
     * to true by onTonicServerCreated; set to false by onTonicServerDroped or a failed start.
     */
    public boolean mIsRtmServiceStarted;
    /**
     * Static so the static nested RestartStreamingHandler can call it. Assigned by the singleton
     * constructor, which runs once.
     */
    private static RtmSdkServiceContract rtmSdkServiceContract;
    /**
     * Two threads that run StartServiceRunnable, keeping the blocking native start off the
     * caller's thread.
     */
    private final ExecutorService executorService;
    /**
     * Cached pool for CreateTunnelRunnable, which creates threads as needed. Each blocking
     * syncConnectTonicTunnel call therefore gets a thread, and one slow connect does not queue
     * behind another.
     */
    private final ExecutorService connectorService;

    private synchronized void setRtmServiceStatus(boolean isStart) {
        mIsRtmServiceStarted = isStart;
    }

    /**
     * Registers filePath under aliasName in the native download path map, passing operation code 1
     * as given. On code 0 the returned message becomes the path in the result. Before initSDK,
     * before the service starts, or on a nonzero code, the result carries false and a null path,
     * with the original alias and file path echoed back.
     */
    @Override
    public AliasFileReady aliasFilePath(String filePath, boolean is_folder, String aliasName) {
        AliasFileReady aliasFileReady;
        if (mServerAppkey == null) {
            Log.e(TAG, " aliasFilePath fail but return true because service not init!");
            aliasFileReady = new AliasFileReady(false, aliasName, null, filePath);
        } else if (isRtmServiceStarted()) {
            ClientResult result = rtmSdkServiceContract.operateDownloadFilePathMap(filePath, (byte) 1, aliasName);
            if (result.code != 0) {
                Log.e(TAG, "aliasFilePath error:" + result.msg);
                aliasFileReady = new AliasFileReady(false, aliasName, null, filePath);
            } else {
                aliasFileReady = new AliasFileReady(true, aliasName, result.msg, filePath);
            }
        } else {
            Log.e(TAG, " aliasFilePath fail but return true because service not init!");
            aliasFileReady = new AliasFileReady(false, aliasName, null, filePath);
        }
        return aliasFileReady;
    }

    /**
     * Builds a controlling byte-buffer pair, queues its connect on connectorService and registers
     * it. The pair is returned before the connection exists; the outcome comes later through
     * onTunnelConnectCreated, or through onTunnelConnectDestroy if the connect returns a negative
     * code. The task callback given here has two handlers that return false. Returns null before
     * initSDK or before the service has started.
     */
    @Override
    public RtmTunnelPair createRtmByteBufferTunnel(String originDeviceId, String remoteDeviceId) {
        if (mServerAppkey == null) {
            Log.e(TAG, "Error! createRtmByteBufferTunnel fail please call initSDK first!");
            return null;
        }

        if (!isRtmServiceStarted()) {
            Log.e(TAG, "Error! createRtmByteBufferTunnel fail because isRtmServiceStarted false!");
            return null;
        }
        //call from controlling side
        RtmTunnelPair rtmTunnelPair = new RtmTunnelPair(originDeviceId, remoteDeviceId, ERtmTunnelControlType.CONTROLLING, ERtmTunnelUsageType.BYTEBUFFER_TUNNEL);
        //create controlling P2PTunnel
        connectorService.submit(new CreateTunnelRunnable(rtmTunnelPair, new IRtmServiceCallBack.ITunnelTaskCallback() {
            @Override
            public boolean onRtmTunnelBrowseFile(RtmTunnelPair p, String requestID, boolean succState, BrowserRespData packDataJSON) {
                return false;
            }

            @Override
            public boolean onRtmTunnelDownloadFile(RtmTunnelPair p, EDownloadState state, FileDownloadBase result) {
                return false;
            }
        }));
        rtmTunnelPairHashMap.put(rtmTunnelPair.getPairTunnelID(), rtmTunnelPair);
        return rtmTunnelPair;
    }

    /**
     * Same flow as the byte-buffer variant, but for a file tunnel and with the caller's task
     * callback handed to CreateTunnelRunnable. File tunnels are the only kind that
     * requestBrowserFileWithRecallTunnel and requestDownloadFileWithRecallTunnel accept.
     */
    @Override
    public RtmTunnelPair createRtmFileTunnel(String originDeviceId, String remoteDeviceId, IRtmServiceCallBack.ITunnelTaskCallback cb) {
        if (mServerAppkey == null) {
            Log.e(TAG, "Error! createRtmFileTunnel fail please call initSDK first!");
            return null;
        }

        if (!isRtmServiceStarted()) {
            Log.e(TAG, "Error! createRtmFileTunnel fail because isRtmServiceStarted false!");
            return null;
        }
        //call from controlling side
        RtmTunnelPair rtmTunnelPair = new RtmTunnelPair(originDeviceId, remoteDeviceId, ERtmTunnelControlType.CONTROLLING, ERtmTunnelUsageType.FILE_TUNNEL);
        //create controlling P2PTunnel
        connectorService.submit(new CreateTunnelRunnable(rtmTunnelPair, cb));
        rtmTunnelPairHashMap.put(rtmTunnelPair.getPairTunnelID(), rtmTunnelPair);
        return rtmTunnelPair;
    }

    @Override
    public RtmTunnelPair createRtmLinkedTunnel(String originDeviceId, String remoteDeviceId, IRtmServiceCallBack.ITunnelTaskCallback cb) {
        // Set before the init checks, so even a call that returns null makes later unseen tunnels
        // in onTunnelStateChanged count as controlling.
        controllingType.set(true);
        if (mServerAppkey == null) {
            Log.e(TAG, "Error! createRtmLinkedTunnel fail please call initSDK first!");
            return null;
        }

        if (!isRtmServiceStarted()) {
            Log.e(TAG, "Error! createRtmLinkedTunnel fail because isRtmServiceStarted false!");
            return null;
        }
        //call from controlling side
        RtmTunnelPair rtmTunnelPair = new RtmTunnelPair(originDeviceId, remoteDeviceId, ERtmTunnelControlType.CONTROLLING, ERtmTunnelUsageType.LINK_TUNNEL);
        //create controlling P2PTunnel
        connectorService.submit(new CreateTunnelRunnable(rtmTunnelPair, cb));
        rtmTunnelPairHashMap.put(rtmTunnelPair.getPairTunnelID(), rtmTunnelPair);
        return rtmTunnelPair;
    }

    /**
     * Sensor tunnel variant. Once the controlling side is connected, onTunnelConnectCreated
     * selects it as a content stream, and its incoming data goes to the sensor HandlerThread
     * rather than the content one.
     */
    @Override
    public RtmTunnelPair createRtmSensorTunnel(String originDeviceId, String remoteDeviceId) {
        if (mServerAppkey == null) {
            Log.e(TAG, "Error! createRtmSensorTunnel fail please call initSDK first!");
            return null;
        }

        if (!isRtmServiceStarted()) {
            Log.e(TAG, "Error! createRtmSensorTunnel fail because isRtmServiceStarted false!");
            return null;
        }
        //call from controlling side
        RtmTunnelPair rtmTunnelPair = new RtmTunnelPair(originDeviceId, remoteDeviceId, ERtmTunnelControlType.CONTROLLING, ERtmTunnelUsageType.SENSOR_TUNNEL);
        //create controlling P2PTunnel
        connectorService.submit(new CreateTunnelRunnable(rtmTunnelPair, new IRtmServiceCallBack.ITunnelTaskCallback() {
            @Override
            public boolean onRtmTunnelBrowseFile(RtmTunnelPair p, String requestID, boolean succState, BrowserRespData packDataJSON) {
                return false;
            }

            @Override
            public boolean onRtmTunnelDownloadFile(RtmTunnelPair p, EDownloadState state, FileDownloadBase result) {
                return false;
            }
        }));
        rtmTunnelPairHashMap.put(rtmTunnelPair.getPairTunnelID(), rtmTunnelPair);
        return rtmTunnelPair;
    }

    /**
     * For a known controlling pair, first recalls its stream: the content stream for sensor and
     * linked pairs, the byte-buffer stream for byte-buffer pairs, nothing for file pairs. It then
     * drops the tunnel and clears its restart state. Returns true whenever the service is started,
     * whatever the native codes, and false before initSDK or start. Within this class the map
     * entry is removed by onTunnelConnectDestroy, by a Closed or Failed state change, or by a
     * server drop, not here.
     */
    @Override
    public boolean destroyRtmP2PTunnel(String tunnelID) {
        if (mServerAppkey == null) {
            Log.e(TAG, " destroyRtmP2PTunnel fail but return true because service not init!");
            return false;
        } else if (isRtmServiceStarted()) {
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(tunnelID);
            if (rtmTunnelPair != null && rtmTunnelPair.isControlling()) {
                if (rtmTunnelPair.isSensorTunnel() || rtmTunnelPair.isLinkedTextTunnel()) {
                    ClientResult result = rtmSdkServiceContract.recallTonicTunnelAsContentStream(tunnelID);
                    if (result.code != 0) {
                        Log.e(TAG, "destroyRtmP2PTunnel:recall_tonic_tunnel_as_content_stream error " + result.msg + " tunnel = " + tunnelID);
                    }
                } else {
                    if (rtmTunnelPair.isByteBufferTunnel()) {
                        ClientResult result = rtmSdkServiceContract.recallTonicTunnelAsBytebufStream(tunnelID);
                        if (result.code != 0) {
                            Log.e(TAG, "destroyRtmP2PTunnel:recall_tonic_tunnel_as_bytebuf_stream error " + result.msg + " tunnel = " + tunnelID);
                        }
                    } else {
                        Log.e(TAG, "destroyRtmP2PTunnel,tunnelID " + tunnelID + " is not sensor or linked,not need call recall_tonic_tunnel_as_xxx_stream!");
                    }
                }
            } else {
                Log.e(TAG, "destroyRtmP2PTunnel,tunnelID " + tunnelID + " is controlled ,not need call recall_tonic_tunnel_as_xxx_stream");
            }
            // Runs for controlled and unknown IDs too, so the tunnel is dropped even when no
            // recall was sent.
            ClientResult result = rtmSdkServiceContract.dropTonicTunnel(tunnelID);
            if (result.code != 0) {
                Log.e(TAG, "destroyRtmP2PTunnel:drop_tonic_tunnel error:" + result.msg + " tunnel = " + tunnelID);
            }
            // Removing the recorded state makes any pending delayed reselect in
            // RestartStreamingHandler find no Connected entry and do nothing.
            CustomRtmServiceCallBack callBack = serviceCallback;
            if(callBack != null){
                callBack.destroyTunnel(tunnelID);
            }
            return true;
        } else {
            Log.e(TAG, " destroyRtmP2PTunnel fail but return true because service not init!");
            return false;
        }

    }

    /**
     * Asks the native side for a resource URL without the init or started checks. On code 0 the
     * message is returned as the URL; any other code gives null.
     */
    @Override
    public String getResourceUrl(String resourceID, String resourceType) {
        ClientResult result = rtmSdkServiceContract.getResourceUrl(resourceID, resourceType);
        if (result.code != 0) {
            return null;
        } else {
            Log.e(TAG, "getResourceUrl:" + result.msg + " tunnel = " + resourceID + " desc =" + resourceType);
            return result.msg;
        }
    }

    /**
     * Only a call made while mServerAppkey is null runs rtmSdkInit with the log level; a failure
     * there returns false and stores nothing. Later calls skip native init and just overwrite the
     * stored settings, TURN options and app callback. StartServiceRunnable reads these fields when
     * it is built and run, so changes apply to the next start.
     */
    @Override
    public boolean initSDK(Context context,
                           LogConfig logLevel,
                           IRtmServiceCallBack cb,
                           String server_host,
                           String server_ak,
                           String server_secret,
                           String download_base_path,
                           boolean enable_http_callback,
                           RtmTurnOptions.Builder turn_build) {
        // The secret is printed as *** when present; every other argument is logged as given.
        Log.i(TAG, "initSDK() called with: context = [" + context + "], logLevel = [" + logLevel + "], cb = [" + cb + "], server_host = [" + server_host + "], server_ak = [" + server_ak + "], server_secret = [" + (server_secret != null ? "***" : null) + "], download_base_path = [" + download_base_path + "], enable_http_callback = [" + enable_http_callback + "], turn_build = [" + turn_build + "]");

        if (mServerAppkey == null) {
            ClientResult result = rtmSdkServiceContract.rtmSdkInit(logLevel.getLogLevel());
            if (result.code != 0) {
                mServerAppkey = null;
                Log.w(TAG, "ObrrRtmServiceApi initSDK error because of :" + result.msg);
                return false;
            } else {
                mContextRef = new SoftReference<>(context);
                mServerHost = server_host;
                mServerAppkey = server_ak;
                mServerSecret = server_secret;
                mDownloadBasePath = download_base_path;
                mEnableHttpCBFlag = enable_http_callback;
                // build() is called on every successful path, so turn_build must not be null.
                rtmTurnOptions = turn_build.build();
                // Replaces the app callback inside the existing CustomRtmServiceCallBack. Payloads
                // already queued on its handler threads go to whichever callback is set when they
                // are handled.
                serviceCallback.setNewRtmServiceCallBack(cb);
                return true;
            }
        } else {
            Log.w(TAG, "ObrrRtmServiceApi initSDK already set!");
            mContextRef = new SoftReference<>(context);
            mServerHost = server_host;
            mServerAppkey = server_ak;
            mServerSecret = server_secret;
            mDownloadBasePath = download_base_path;
            mEnableHttpCBFlag = enable_http_callback;
            rtmTurnOptions = turn_build.build();
            serviceCallback.setNewRtmServiceCallBack(cb);
            return true;
        }
    }

    /**
     * Returns true only when the tunnel is in the map and isRemoteInLan answers code 0. An unknown
     * tunnel, a nonzero code or a service that is not ready all give false.
     */
    @Override
    public boolean isRemoteIDInSameHost(String tunnelID, String remoteID) {
        if (mServerAppkey == null) {
            Log.e(TAG, " isRemoteIDInSameHost fail but return true because service not init!");
            return false;
        } else if (isRtmServiceStarted()) {
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(tunnelID);
            if (rtmTunnelPair != null) {
                ClientResult result = rtmSdkServiceContract.isRemoteInLan(tunnelID, remoteID);
                if (result.code == 0) {
                    Log.e(TAG, "is_remote_in_lan error:" + result.msg + " tunnel = " + tunnelID + " remoteID =" + remoteID);
                    return true;
                }
            }
            return false;
        } else {
            Log.e(TAG, " isRemoteIDInSameHost fail but return true because service not init!");
            return false;
        }

    }

    /**
     * Sends the byte-buffer recall only for a known controlling byte-buffer pair, then returns
     * true even if the native code is nonzero. Controlled pairs, unknown IDs and other tunnel
     * types return false without a native call. When onBytebufferTunnelStop later arrives, it
     * schedules a reselect 3000 ms on.
     */
    @Override
    public boolean recallTunnelAsByteBufferStream(String tunnelID) {
        if (mServerAppkey == null) {
            Log.e(TAG, " recallTunnelAsByteBufferStream fail but return true because service not init!");
            return false;
        } else if (isRtmServiceStarted()) {
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(tunnelID);
            if (rtmTunnelPair != null && rtmTunnelPair.isControlling()) {
                if (rtmTunnelPair.isByteBufferTunnel()) {
                    ClientResult result = rtmSdkServiceContract.recallTonicTunnelAsBytebufStream(tunnelID);
                    if (result.code != 0) {
                        Log.e(TAG, "recallTunnelAsByteBufferStream error:" + result.msg + " tunnel = " + tunnelID);
                    }
                    return true;
                } else {
                    Log.w(TAG, "recallTunnelAsByteBufferStream only called by linked and sensor type!");
                }
            } else {
                Log.w(TAG, "recallTunnelAsByteBufferStream controlled type not call!");
            }
            return false;
        } else {
            Log.e(TAG, " recallTunnelAsByteBufferStream fail but return true because service not init!");
            return false;
        }

    }

    /**
     * Counterpart for sensor and linked pairs. The content-stream recall is sent only from the
     * controlling side and returns true once sent, whatever the native code. Controlled, unknown
     * and other-type tunnels return false.
     */
    @Override
    public boolean recallTunnelAsTextStreaming(String tunnelID) {
        if (mServerAppkey == null) {
            Log.e(TAG, " recallTunnelAsTextStreaming fail but return true because service not init!");
            return false;
        } else if (isRtmServiceStarted()) {
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(tunnelID);
            if (rtmTunnelPair != null && rtmTunnelPair.isControlling()) {
                if (rtmTunnelPair.isSensorTunnel() || rtmTunnelPair.isLinkedTextTunnel()) {
                    ClientResult result = rtmSdkServiceContract.recallTonicTunnelAsContentStream(tunnelID);
                    if (result.code != 0) {
                        Log.e(TAG, "recallTunnelAsTextStreaming error:" + result.msg + " tunnel = " + tunnelID);
                    }
                    return true;
                } else {
                    Log.w(TAG, "recallTunnelAsTextStreaming only called by linked and sensor type!");
                }
            } else {
                Log.w(TAG, "recallTunnelAsTextStreaming controlled type not call!");
            }
            return false;
        } else {
            Log.e(TAG, " recallTunnelAsTextStreaming fail but return true because service not init!");
            return false;
        }
    }

    /**
     * Accepts only file tunnels, from either side. On code 0 the native message is passed back.
     * Null covers a service that is not ready, a missing or non-file pair and a native error
     * alike.
     */
    @Override
    public String requestBrowserFileWithRecallTunnel(String tunnelID, String requestID, boolean is_browse_file, String dir_path) {
        if (mServerAppkey == null) {
            Log.e(TAG, " requestBrowserFileWithRecallTunnel fail but return true because service not init!");
            return null;
        } else if (isRtmServiceStarted()) {
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(tunnelID);
            if (rtmTunnelPair != null && rtmTunnelPair.isFileTunnel()) {
                ClientResult result = rtmSdkServiceContract.requestBrowseFile(tunnelID, requestID, is_browse_file, dir_path);
                if (result.code != 0) {
                    Log.e(TAG, "request_download_file error:" + result.msg + " tunnel = " + tunnelID);
                    return null;
                } else {
                    return result.msg;
                }
            } else {
                Log.w(TAG, "requestBrowserFileWithRecallTunnel not called pair type is not file tunnel!");
            }
            return null;
        } else {
            Log.e(TAG, " requestBrowserFileWithRecallTunnel fail but return true because service not init!");
            return null;
        }
    }

    /**
     * Same gating and return rules as the browse request, with filename and fileTinyID forwarded
     * unchanged.
     */
    @Override
    public String requestDownloadFileWithRecallTunnel(String tunnelID, String filename, String fileTinyID) {
        if (mServerAppkey == null) {
            Log.e(TAG, " requestDownloadFileWithRecallTunnel fail but return true because service not init!");
            return null;
        } else if (isRtmServiceStarted()) {
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(tunnelID);
            if (rtmTunnelPair != null && rtmTunnelPair.isFileTunnel()) {
                ClientResult result = rtmSdkServiceContract.requestDownloadFile(tunnelID, filename, fileTinyID);
                if (result.code != 0) {
                    Log.e(TAG, "request_download_file error:" + result.msg + " tunnel = " + tunnelID);
                    return null;
                } else {
                    return result.msg;
                }
            } else {
                Log.w(TAG, "requestDownloadFileWithRecallTunnel not called pair type is not file tunnel!");
            }
            return null;
        } else {
            Log.e(TAG, " requestDownloadFileWithRecallTunnel fail but return true because service not init!");
            return null;
        }
    }

    /**
     * Returns true whenever the pair is a byte-buffer tunnel, even if requestSendBytebuffer
     * reports a nonzero code; per-buffer outcomes are forwarded to the app by
     * onSendBytebufferResult. False covers a service that is not ready, an unknown ID and a
     * non-byte-buffer pair.
     */
    @Override
    public boolean requestSendByteBufferWithTunnel(String tunnelID, String bufID, boolean is_get_snapshot, byte[] video_ts_buff, byte[] audio_ts_buff) {
        if (mServerAppkey == null) {
            Log.e(TAG, " requestSendByteBufferWithTunnel fail but return true because service not init!");
            return false;
        } else if (isRtmServiceStarted()) {
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(tunnelID);
            if (rtmTunnelPair != null && rtmTunnelPair.isByteBufferTunnel()) {
                ClientResult result = rtmSdkServiceContract.requestSendBytebuffer(tunnelID, bufID, is_get_snapshot, video_ts_buff, audio_ts_buff);
                if (result.code != 0) {
                    Log.e(TAG, "request_send_bytebuffer error:" + result.msg + " tunnel = " + tunnelID);
                }
            } else if (rtmTunnelPair == null) {
                Log.e(TAG, "request_send_bytebuffer on a null tunnel," + tunnelID);
                return false;
            } else {
                Log.w(TAG, "request_send_bytebuffer on a not bytebuffer tunnel," + tunnelID);
                return false;
            }
            return true;
        } else {
            Log.e(TAG, " requestSendByteBufferWithTunnel fail but return true because service not init!");
            return false;
        }
    }

    /**
     * Accepts linked and sensor pairs only. On a native error the error message is still returned,
     * so a non-empty result alone does not show the send worked. Precondition failures return an
     * empty string. Per-event outcomes are forwarded by onSendContentResult.
     */
    @Override
    public String requestSendTextWithStreamTunnel(String tunnelID, String event_id, String message, boolean not_callback_blist) {
        if (mServerAppkey == null) {
            Log.e(TAG, " requestSendTextWithStreamTunnel fail but return true because service not init!");
            return "";
        } else if (isRtmServiceStarted()) {
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(tunnelID);
            if (rtmTunnelPair != null && (rtmTunnelPair.isLinkedTextTunnel() || rtmTunnelPair.isSensorTunnel())) {

                ClientResult result = rtmSdkServiceContract.requestSendContent(tunnelID, event_id, message, not_callback_blist);
                if (result.code != 0) {
                    Log.e(TAG, "request_send_content error:" + result.msg + " tunnel = " + tunnelID);
                }
                return result.msg;
            } else if (rtmTunnelPair == null) {
                Log.e(TAG, "request_send_content on a null tunnel," + tunnelID);
                return "";
            } else {
                Log.w(TAG, "request_send_content on a not txt tunnel," + tunnelID);
                return "";
            }
        } else {
            Log.e(TAG, " requestSendTextWithStreamTunnel fail but return true because service not init!");
            return "";
        }
    }

    /**
     * Selects a controlling byte-buffer pair as a byte-buffer stream, with the same return rules
     * as the recall. It returns true once the native call is made, and false when the pair is
     * unknown, controlled or of another type.
     */
    @Override
    public boolean selectTunnelAsByteBufferStream(String tunnelID) {
        if (mServerAppkey == null) {
            Log.e(TAG, " selectTunnelAsByteBufferStream fail but return true because service not init!");
            return false;
        } else if (isRtmServiceStarted()) {
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(tunnelID);
            if (rtmTunnelPair != null && rtmTunnelPair.isControlling()) {
                if (rtmTunnelPair.isByteBufferTunnel()) {
                    ClientResult result = rtmSdkServiceContract.selectTonicTunnelAsBytebufStream(tunnelID);
                    if (result.code != 0) {
                        Log.e(TAG, "selectTunnelAsByteBufferStream error: " + result.msg + " tunnel = " + tunnelID);
                    }
                    return true;
                } else {
                    Log.w(TAG, "selectTunnelAsByteBufferStream only called by linked and sensor type!");
                }
            } else {
                Log.w(TAG, "selectTunnelAsByteBufferStream controlled type not call!");
            }
            return false;
        } else {
            Log.e(TAG, " selectTunnelAsByteBufferStream fail but return true because service not init!");
            return false;
        }
    }

    /**
     * Unlike the other stream calls this has no controlling check, so the controlled side of a
     * sensor or linked tunnel can also select, passing peerInfo through. Returns true once the
     * call is made, whatever the native code.
     */
    @Override
    public boolean selectTunnelAsTextStreaming(String tunnelID, String peerInfo) {
        if (mServerAppkey == null) {
            Log.e(TAG, " selectTunnelAsTextStreaming fail but return true because service not init!");
            return false;
        } else if (isRtmServiceStarted()) {
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(tunnelID);
            if (rtmTunnelPair != null) {
                if (rtmTunnelPair.isSensorTunnel() || rtmTunnelPair.isLinkedTextTunnel()) {
                    ClientResult result = rtmSdkServiceContract.selectTonicTunnelAsContentStream(tunnelID, peerInfo);
                    if (result.code != 0) {
                        Log.e(TAG, "selectTunnelAsTextStreaming error: " + result.msg + " tunnel = " + tunnelID + " isControlling = " + rtmTunnelPair.isControlling());
                    }
                    return true;
                } else {
                    Log.w(TAG,"selectTunnelAsTextStreaming only called by linked and sensor type!");
                }
            } else {
                Log.w(TAG,"selectTunnelAsTextStreaming pair is null error!");
            }
            return false;
        } else {
            Log.e(TAG, " selectTunnelAsTextStreaming fail but return true because service not init!");
            return false;
        }

    }

    /**
     * Forwards network validity to the native service and returns true only on code 0.
     */
    @Override
    public boolean setOnNetworkChange(boolean is_valid) {
        if (mServerAppkey == null) {
            Log.e(TAG, " setOnNetworkChange fail but return true because service not init!");
            return false;
        } else if (isRtmServiceStarted()) {
            ClientResult result = rtmSdkServiceContract.onNetworkChange(is_valid);
            if (result.code != 0) {
                Log.e(TAG, "on_network_change error:" + result.msg);
                return false;
            } else {
                return true;
            }
        } else {
            Log.e(TAG, " setOnNetworkChange fail but return true because service not init!");
            return false;
        }

    }

    /**
     * Returns true as soon as the start task is queued, not when the server is up.
     * isRtmServiceStarted turns true only when onTonicServerCreated runs. A call made after that
     * returns true without queuing anything.
     */
    @Override
    public boolean startRtmService() {
        if (mServerAppkey == null) {
            Log.e(TAG, "Error! startRtmService fail please call initSDK first!");
            return false;
        } else {
            if (isRtmServiceStarted()) {
                Log.w(TAG, "Already Started! if need reset connector params,please call stopService first!");
                return true;
            } else {
                // StartServiceRunnable's constructor runs here on the caller's thread and reads
                // the files directory through mContextRef.
                executorService.submit( new StartServiceRunnable());
                return true;
            }

        }
    }

    /**
     * Calls stopTonicServer without checking the started flag, and does not clear the flag itself.
     * Within this class the flag is cleared by onTonicServerDroped or a failed start. Returns true
     * only on code 0.
     */
    @Override
    public boolean stopRtmService() {
        if (mServerAppkey == null) {
            Log.e(TAG, " stopRtmService fail but return true because service not init!");
            return false;
        }
        Log.w(TAG, "stopRtmService check service is started!");
        ClientResult result = rtmSdkServiceContract.stopTonicServer();
        if (result.code != 0) {
            Log.e(TAG, "stopRtmService error,msg = " + result.msg);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Holder idiom: the JVM initializes this nested class on first access, which builds the single
     * instance, and class initialization guarantees that construction runs once.
     */
    public static class ObrrRtmServiceApiInstance {
        private static final ObrrRtmServiceApi instance = new ObrrRtmServiceApi();

        private ObrrRtmServiceApiInstance() {
        }
    }

    /**
     * Creates the native contract, both pools, the tunnel map and the service callback. The
     * callback's constructor starts its three HandlerThreads, so those threads exist from the
     * first getInstance call on.
     */
    private ObrrRtmServiceApi() {
        rtmSdkServiceContract = RustLib.newRtmSdkServiceContract();
        executorService = Executors.newFixedThreadPool(2, new CallbackExecutors.IoThreadFactory("-rtm-exe-"));
        connectorService = Executors.newCachedThreadPool(new CallbackExecutors.IoThreadFactory("-rtm-conn-"));
        rtmTunnelPairHashMap = new ConcurrentHashMap<>();
        serviceCallback = new CustomRtmServiceCallBack();
    }

    public static ObrrRtmServiceApi getInstance() {
        return ObrrRtmServiceApiInstance.instance;
    }

    /**
     * synchronized together with setRtmServiceStatus, so a flag written on one thread is seen by
     * callers on another.
     */
    private synchronized boolean getRtmServiceStatus() {
        return mIsRtmServiceStarted;
    }

    @Override
    public boolean isRtmServiceStarted() {
        return getRtmServiceStatus();
    }


    /**
     * Runs the blocking native connect for one pair on the connector pool. It passes the pair's
     * origin, remote, ID, protocol schema and peer info. Positive codes are only logged, and only
     * when they carry a message. The result is always FALSE, and the create methods do not keep
     * the Future.
     */
    public class CreateTunnelRunnable implements Callable<Boolean> {

        private final RtmTunnelPair mPair;
        private final IRtmServiceCallBack.ITunnelTaskCallback cb;

        public CreateTunnelRunnable(RtmTunnelPair pair, IRtmServiceCallBack.ITunnelTaskCallback cb) {
            this.cb = cb;
            mPair = pair;
        }

        @Override
        public Boolean call() throws Exception {
            ClientResult result =
                    rtmSdkServiceContract.syncConnectTonicTunnel(mPair.getPairOriginSID(), mPair.getPairRemoteSID(),
                            mPair.getPairTunnelID(), mPair.getProtocolSchema().toString(), mPair.getPairPeerInfo());
            // A null or empty message skips both the log and the ID check, so a zero code with no
            // message keeps the pair's original ID.
            if (result.msg != null && (!result.msg.isEmpty())) {
                Log.w(TAG, "rtmSdkServiceContract.sync_connect_remote_service result code = " + result.code + "  result msg = " + result.msg.replace("\r", ""));
                // A zero code with a message that differs from the current ID means the native
                // side assigned a different tunnel ID, and the pair adopts it and is stored under it.
                if(result.code == 0 && (!mPair.getPairTunnelID().equals(result.msg))){
                    // Example: the pair was stored as "t1" and the native side answers code 0 with
                    // "t2". The pair takes "t2", the "t1" entry is removed only if it still maps
                    // to this same pair, and the pair is stored under "t2" so callbacks carrying
                    // "t2" find it.
                    String oldTunnelID = mPair.getPairTunnelID();
                    mPair.updateTunnelId(result.msg);
                    rtmTunnelPairHashMap.remove(oldTunnelID, mPair);
                    rtmTunnelPairHashMap.put(result.msg, mPair);
                }
            }
            CustomRtmServiceCallBack customRtmServiceCallBack = serviceCallback;
            // onTunnelConnectDestroy also removes the pair from the map. Zero and positive codes
            // produce no notification here.
            if (customRtmServiceCallBack != null
                    && result.code < 0) {
                //Failed to create tunnel, notify user
                customRtmServiceCallBack.onTunnelConnectDestroy(mPair.getPairTunnelID(), mPair.getPairOriginSID(), mPair.getPairRemoteSID());
            }
            return Boolean.FALSE;
        }
    }

    /**
     * Starts the native server with the stored host, fixed path, credentials, files-directory
     * path, service callback and TURN options as JSON. A code of zero or below counts as failure:
     * onTonicServerDroped clears the map and tells the app, and the flag is cleared. A positive
     * code re-announces readiness only if onTonicServerCreated has already set the flag; otherwise
     * readiness waits for that callback or onHttpSrvReady.
     */
    public class StartServiceRunnable implements Callable<Boolean> {

        private final String subGroupAddress;
        private final String configStoragePath;

        public StartServiceRunnable() {
            // Fixed path handed to syncStartTonicServer together with mServerHost.
            subGroupAddress = "/ws/get_turn_addrs";
            configStoragePath = mContextRef.get().getFilesDir().getAbsolutePath();
        }

        @Override
        public Boolean call() {
            // Raises this pool thread to urgent-audio priority for the blocking start. Because
            // pool threads are reused, later tasks on the same thread keep that priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            ClientResult result =
                    rtmSdkServiceContract.syncStartTonicServer(mServerHost, subGroupAddress, mServerAppkey, mServerSecret, configStoragePath, serviceCallback, RtmTurnOptions.toJsonString(rtmTurnOptions));
            if (result.msg != null) {
                Log.w(TAG, "rtmSdkServiceContract.syncStartTonicServer result code = " + result.code + "  result  message = " + result.msg.replace("\r", ""));
            }
            if (serviceCallback != null
                    && result.code <= 0) {
                //Failed to start rtm service maybe contact dev.
                serviceCallback.onTonicServerDroped(result.msg);
                setRtmServiceStatus(false);
            } else if (serviceCallback != null
                    && isRtmServiceStarted()) {
                serviceCallback.onTonicServerCreated(rtmTurnOptions.getClientID());
            }
            return Boolean.FALSE;
        }
    }

    /**
     * Receives the native service events. Lifecycle events update the started flag and the tunnel
     * map and call the app callback directly on the calling thread. Received content, sensor data
     * and byte buffers are instead posted to three HandlerThreads, so the app gets each kind in
     * arrival order, off the calling thread. Every event method returns 0 and skips the app when
     * no callback is set.
     */
    public class CustomRtmServiceCallBack implements RtmSdkServiceCallback {

        /**
         * Null until the first setNewRtmServiceCallBack, which initSDK performs. Every event
         * checks both the reference and its value before calling out.
         */
        public AtomicReference<IRtmServiceCallBack> atomicRtmCallbackReference;
        public HandlerThread callbackContentServiceThread;
        public ContentReceiveHandler callbackContentHandler;
        public HandlerThread callbackSensorServiceThread;
        public SensorReceiveHandler callbackSensorHandler;
        public HandlerThread callbackBBServiceThread;
        public ByteBufferReceiveHandler callbackBBHandler;

        /**
         * Bound to the main looper; performs the delayed reselect after a stream is recalled.
         */
        public RestartStreamingHandler restartStreamingHandler;

        public CustomRtmServiceCallBack() {
            callbackContentServiceThread = new HandlerThread("rtm-content-rec");
            callbackContentServiceThread.start();
            callbackContentHandler = new ContentReceiveHandler(callbackContentServiceThread.getLooper(), this);
            callbackSensorServiceThread = new HandlerThread("rtm-sensor-rec");
            callbackSensorServiceThread.start();
            callbackSensorHandler = new SensorReceiveHandler(callbackSensorServiceThread.getLooper(), this);
            callbackBBServiceThread = new HandlerThread("rtm-bb-rec");
            callbackBBServiceThread.start();
            callbackBBHandler = new ByteBufferReceiveHandler(callbackBBServiceThread.getLooper(), this);

            restartStreamingHandler = new RestartStreamingHandler();
        }


        /**
         * Runs on the byte-buffer HandlerThread and looks the pair up at delivery time. A buffer
         * for a tunnel removed after it was posted is therefore logged and dropped.
         */
        public void callbackByteBuffer(ByteBufferStruct bb) {
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(bb.tunnelID);
            if(atomicRtmCallbackReference != null
                    && atomicRtmCallbackReference.get() != null
                    && rtmTunnelPair != null){
                atomicRtmCallbackReference.get().onRtmTunnelReceivedByteBuffer(
                        rtmTunnelPair,
                        bb.bbID,
                        bb.videoBuffer,
                        bb.audioBuffer
                );
            } else{
                Log.e(TAG,"callbackSensors but callback reference null!");
            }
        }

        /**
         * Runs on the content HandlerThread for link and file tunnels, with the same delivery-time
         * lookup and drop rule as callbackByteBuffer.
         */
        public void callbackContent(ContentStruct content) {
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(content.tunnelID);
            if(atomicRtmCallbackReference != null
                    && atomicRtmCallbackReference.get() != null
                    && rtmTunnelPair != null){
                atomicRtmCallbackReference.get().onRtmTunnelReceivedContent(
                        rtmTunnelPair,
                        content.eventID,
                        content.event,
                        content.data
                );
            } else{
                Log.e(TAG,"callbackContent but callback reference null!");
            }
        }

        /**
         * Runs on the sensor HandlerThread and delivers through onRtmTunnelSensorsContent instead
         * of the content callback.
         */
        public void callbackSensors(ContentStruct content) {
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(content.tunnelID);
            if(atomicRtmCallbackReference != null
                    && atomicRtmCallbackReference.get() != null
                    && rtmTunnelPair != null){
                atomicRtmCallbackReference.get().onRtmTunnelSensorsContent(
                        rtmTunnelPair,
                        content.eventID,
                        content.event,
                        content.data
                );
            } else{
                Log.e(TAG,"callbackSensors but callback reference null!");
            }
        }

        /**
         * Called before each byte-buffer post. If the current thread reports itself interrupted,
         * it is replaced by a new started thread and handler, so the post goes to a fresh looper.
         */
        public void checkBBRecThreadAlive() {
            if (callbackBBServiceThread.isInterrupted()) {
                callbackBBServiceThread = new HandlerThread("rtm-bb-rec");
                callbackBBServiceThread.start();
                callbackBBHandler = new ByteBufferReceiveHandler(callbackBBServiceThread.getLooper(),this);
            }
        }

        /**
         * Content-thread counterpart of checkBBRecThreadAlive, called before each link or file
         * post.
         */
        public void checkContentRecThreadAlive() {
            if (callbackContentServiceThread.isInterrupted()) {
                callbackContentServiceThread = new HandlerThread("rtm-content-rec");
                callbackContentServiceThread.start();
                callbackContentHandler = new ContentReceiveHandler(callbackContentServiceThread.getLooper(),this);
            }
        }

        /**
         * Sensor-thread counterpart of checkBBRecThreadAlive, called before each sensor post.
         */
        public void checkSensorRecThreadAlive() {
            if (callbackSensorServiceThread.isInterrupted()) {
                callbackSensorServiceThread = new HandlerThread("rtm-sensor-rec");
                callbackSensorServiceThread.start();
                callbackSensorHandler = new SensorReceiveHandler(callbackSensorServiceThread.getLooper(),this);
            }
        }

        /**
         * Tells the app a byte-buffer stream was selected; other tunnel types are logged and
         * ignored. The put writes the same pair back under the same key.
         */
        @Override
        public long onBytebufferTunnelStart(String tunnelID, String originDeviceID, String remoteDeviceID) {
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(tunnelID);
            if (atomicRtmCallbackReference != null
                    && atomicRtmCallbackReference.get() != null
                    && rtmTunnelPair != null) {

                if (rtmTunnelPair.isByteBufferTunnel()) {
                    rtmTunnelPairHashMap.put(tunnelID, rtmTunnelPair);
                    atomicRtmCallbackReference.get().onRtmByteBufferTunnelSelected(rtmTunnelPair);
                } else {
                    Log.e(TAG, "on_bytebuffer_tunnel_start but usage type is not bytebuffer type.");
                }
            }
            return 0;
        }

        /**
         * Reports the recall to the app for any known pair. For byte-buffer pairs it then posts
         * what=2, carrying the tunnel ID String, to RestartStreamingHandler with a 3000 ms delay.
         * Example: a recall at time T while the tunnel is Connected gives a reselect at T+3000 ms;
         * if a Closed or Failed state arrives first, the recorded state is gone and nothing is
         * selected.
         */
        @Override
        public long onBytebufferTunnelStop(String tunnelID) {
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(tunnelID);
            if (atomicRtmCallbackReference != null
                    && atomicRtmCallbackReference.get() != null
                    && rtmTunnelPair != null) {
                atomicRtmCallbackReference.get().onRtmByteBufferTunnelRecalled(rtmTunnelPair);
                if (rtmTunnelPair.isByteBufferTunnel()) {
                    Message message = new Message();
                    message.what = 2;
                    message.obj = tunnelID;
                    restartStreamingHandler.sendMessageDelayed(message,3000);
                } else {
                    Log.e(TAG, "on_bytebuffer_tunnel_stop but usage type is not linked type or sensor type.");
                }
            }
            return 0;
        }

        /**
         * Tells the app a content stream was selected, for linked and sensor pairs only.
         */
        @Override
        public long onContentTunnelStart(String tunnelID, String originEndpointID, String remoteEndpointID) {
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(tunnelID);
            if (atomicRtmCallbackReference != null
                    && atomicRtmCallbackReference.get() != null
                    && rtmTunnelPair != null) {

                if (rtmTunnelPair.isLinkedTextTunnel() || rtmTunnelPair.isSensorTunnel()) {
                    rtmTunnelPairHashMap.put(tunnelID, rtmTunnelPair);
                    atomicRtmCallbackReference.get().onRtmStreamingTunnelSelected(rtmTunnelPair);
                } else {
                    Log.e(TAG, "on_content_tunnel_start but usage type is not linked type or sensor type.");
                }
            }
            return 0;
        }

        /**
         * Same as the byte-buffer stop, but posts what=1 carrying the pair itself, because the
         * content reselect also needs the pair's remote SID as peer info.
         */
        @Override
        public long onContentTunnelStop(String tunnelID) {
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(tunnelID);
            if (atomicRtmCallbackReference != null
                    && atomicRtmCallbackReference.get() != null
                    && rtmTunnelPair != null) {
                atomicRtmCallbackReference.get().onRtmStreamingTunnelRecalled(rtmTunnelPair);
                if (rtmTunnelPair.isLinkedTextTunnel() || rtmTunnelPair.isSensorTunnel()) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = rtmTunnelPair;
                    restartStreamingHandler.sendMessageDelayed(message,3000);
                } else {
                    Log.e(TAG, "on_content_tunnel_stop but usage type is not linked type or sensor type.");
                }
            }
            return 0;
        }

        /**
         * Treats the HTTP server being ready as service readiness. It goes through
         * onTonicServerCreated with the client ID from the stored TURN options, which sets the
         * started flag and tells the app.
         */
        @Override
        public long onHttpSrvReady(short port, String deviceId) {
            Log.d(TAG, "onHttpSrvReady() called with: port = " + port + "  peer_info = " + deviceId);
            CustomRtmServiceCallBack customRtmServiceCallBack = serviceCallback;
            if (customRtmServiceCallBack != null) {
                customRtmServiceCallBack.onTonicServerCreated(rtmTurnOptions.getClientID());
            }
            return 0;
        }

        /**
         * The tunnel kind comes from the ID through RtmTunnelPair.getRtmTunnelType, not from the
         * map. Only byte-buffer IDs are queued; the pair itself is looked up later on the handler
         * thread.
         */
        @Override
        public long onRemoteBytebuffer(String tunnelID, String buff_id, byte[] video_ts_buff, byte[] audio_ts_buff) {
            switch (RtmTunnelPair.getRtmTunnelType(tunnelID)) {
                case BYTEBUFFER_TUNNEL:
                    Log.i(TAG, "on_remote_bytebuffer stream.");
                    checkBBRecThreadAlive();
                    Message message = new Message();
                    message.what = 0;
                    message.obj = new ByteBufferStruct(false, tunnelID, buff_id, video_ts_buff, audio_ts_buff);
                    callbackBBHandler.sendMessage(message);
                    break;
                default:
                    Log.e(TAG, "on_remote_bytebuffer but usage type is not bytebuffer type.");
                    break;
            }
            return 0;
        }

        /**
         * Routes by the type decoded from the ID. Link and file content share the content thread,
         * while sensor data has its own thread, so a slow content callback does not hold up sensor
         * delivery. Byte-buffer IDs are logged as wrong, and any usage type not listed falls
         * through the switch with no action.
         */
        @Override
        public long onRemoteContent(String tunnelID, String originEndpointID, String remoteEndpointID, String event_id, String event, String msg) {
            switch (RtmTunnelPair.getRtmTunnelType(tunnelID)) {

                case LINK_TUNNEL:
                case FILE_TUNNEL:
                    checkContentRecThreadAlive();
                    Message message = new Message();
                    message.what = 0;
                    message.obj = new ContentStruct(false, tunnelID, event_id, event, msg);
                    callbackContentHandler.sendMessage(message);
                    break;

                case SENSOR_TUNNEL:
                    Log.i(TAG, "on_remote_content sensor.");
                    checkSensorRecThreadAlive();
                    Message message1 = new Message();
                    message1.what = 0;
                    message1.obj = new ContentStruct(false, tunnelID, event_id, event, msg);
                    callbackSensorHandler.sendMessage(message1);
                    break;

                case BYTEBUFFER_TUNNEL:
                    Log.e(TAG, "error bytebuffer tunnel callback!");
                    break;

            }
            return 0;
        }

        /**
         * Passes per-buffer send results to the app only for tunnels still in the map.
         */
        @Override
        public long onSendBytebufferResult(String buff_id, String tunnelID, boolean send_ok, String remoteEndpointID) {
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(tunnelID);
            if (atomicRtmCallbackReference != null
                    && atomicRtmCallbackReference.get() != null
                    && rtmTunnelPair != null) {
                atomicRtmCallbackReference.get().onRtmTunnelSendByteBufferResult(rtmTunnelPair, buff_id, send_ok, remoteEndpointID);
            }
            return 0;
        }

        /**
         * Passes per-event send results to the app only for tunnels still in the map.
         */
        @Override
        public long onSendContentResult(String event_id, String tunnelID, boolean send_ok, String remoteEndpointID) {
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(tunnelID);
            if (atomicRtmCallbackReference != null
                    && atomicRtmCallbackReference.get() != null
                    && rtmTunnelPair != null) {
                atomicRtmCallbackReference.get().onRtmTunnelSendContentResult(rtmTunnelPair, event_id, send_ok, remoteEndpointID);
            }
            return 0;
        }

        /**
         * Sets the started flag before telling the app, so isRtmServiceStarted already returns
         * true inside onRtmServiceReady and the create methods can be called from it.
         */
        @Override
        public long onTonicServerCreated(String client_id) {
            Log.i(TAG, "on_tonic_server_created + " + client_id);
            setRtmServiceStatus(true);
            if (atomicRtmCallbackReference != null && atomicRtmCallbackReference.get() != null) {
                atomicRtmCallbackReference.get().onRtmServiceReady(client_id);
            }
            return 0;
        }

        /**
         * Clears every tunnel entry first, then tells the app, and clears the started flag last.
         * isRtmServiceStarted therefore still returns true inside onRtmServiceDestroyed, while
         * lookups for the old tunnels already miss.
         */
        @Override
        public long onTonicServerDroped(String reason) {
            Log.i(TAG, "on_tonic_server_droped + " + reason);
            rtmTunnelPairHashMap.clear();
            if (atomicRtmCallbackReference != null
                    && atomicRtmCallbackReference.get() != null) {
                atomicRtmCallbackReference.get().onRtmServiceDestroyed(reason);
            }
            setRtmServiceStatus(false);
            return 0;
        }

        /**
         * Registers a pair for IDs not yet known, which covers tunnels the peer opened, then tells
         * the app. On the controlling side it selects the stream at once: a content stream for
         * sensor or linked pairs, with the remote endpoint as peer info, or a byte-buffer stream
         * for byte-buffer pairs; file tunnels get no select. The select results are not checked.
         * With no app callback set, neither the notification nor the select happens.
         */
        @Override
        public long onTunnelConnectCreated(String tunnelID, String originEndpointID, String remoteEndpointID, boolean is_controlling) {
            Log.i(TAG, "on_tunnel_connect_created, tunnel_id : "
                    + tunnelID);
            boolean isExitTunnel = rtmTunnelPairHashMap.containsKey(tunnelID);
            if (!isExitTunnel) {
                // Four-argument constructor: the tunnel ID comes first and the controlling flag is
                // the one the native side reported.
                RtmTunnelPair rtmTunnelPair = new RtmTunnelPair(tunnelID, originEndpointID, remoteEndpointID, is_controlling);
                rtmTunnelPairHashMap.put(tunnelID, rtmTunnelPair);
            }
            if (atomicRtmCallbackReference != null && atomicRtmCallbackReference.get() != null) {
                RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(tunnelID);
                if (rtmTunnelPair != null) {
                    atomicRtmCallbackReference.get().onRtmTunnelConnected(rtmTunnelPair);
                }
                if (rtmTunnelPair != null && rtmTunnelPair.isControlling()) {
                    if (rtmTunnelPair.isSensorTunnel() || rtmTunnelPair.isLinkedTextTunnel()) {
                        Log.i(TAG, "on_tunnel_connect_created and select as content stream");
                        rtmSdkServiceContract.selectTonicTunnelAsContentStream(tunnelID, remoteEndpointID);
                    } else if (rtmTunnelPair.isByteBufferTunnel()) {
                        Log.i(TAG, "on_tunnel_connect_created and select as bytebuffer stream");
                        rtmSdkServiceContract.selectTonicTunnelAsBytebufStream(tunnelID);
                    } else {
                        Log.e(TAG, "on_tunnel_connect_created received,but usage type is tunnel type,not need call select_as_xxx_stream!");
                    }
                } else {
                    Log.e(TAG, "on_tunnel_connect_created received,but is controlled type,wait for select!");
                }
            }
            return 0;
        }

        /**
         * Removes the pair and notifies the app with reason "destroyed". The restart state is
         * cleared only inside the notify branch, so with no app callback or an unknown ID it stays
         * recorded.
         */
        @Override
        public long onTunnelConnectDestroy(String tunnelID, String originEndpointID, String remoteEndpointID) {
            Log.i(TAG, "on_tunnel_connect_destroy, tunnel_id : "
                    + tunnelID);
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.remove(tunnelID);
            if (atomicRtmCallbackReference != null
                    && atomicRtmCallbackReference.get() != null
                    && rtmTunnelPair != null) {
                atomicRtmCallbackReference.get().onRtmTunnelDestroyed(rtmTunnelPair, "destroyed");
                restartStreamingHandler.removeTunnelConnectState(tunnelID);
            }
            return 0;
        }

        /**
         * Parses both candidate JSON strings, the local one with flag true and the remote one with
         * false, and reports them. A null candidate or an unknown tunnel skips the report.
         */
        @Override
        public long onTunnelPairChanged(String tunnelID, String originEndpointID, String remoteEndpointID, String mineIDCandidate, String peerIDCandidate) {
            Log.i(TAG, "on_tunnel_pair_changed, tunnel_id : "
                    + tunnelID + " mine_pair" + mineIDCandidate + "remote_pair" + peerIDCandidate);
            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.get(tunnelID);
            if (atomicRtmCallbackReference != null
                    && atomicRtmCallbackReference.get() != null
                    && rtmTunnelPair != null
                    && mineIDCandidate != null
                    && peerIDCandidate != null) {
                RtmTunnelCandidate remoteCandidate = RtmTunnelCandidate.fromJsonString(false, peerIDCandidate);
                RtmTunnelCandidate mineCandidate = RtmTunnelCandidate.fromJsonString(true, mineIDCandidate);
                atomicRtmCallbackReference.get().onRtmTunnelPairSelected(
                        rtmTunnelPair,
                        mineCandidate,
                        remoteCandidate);
            }
            return 0;
        }

        /**
         * The state string must equal an ETunnelConnectionState constant name; otherwise valueOf
         * throws IllegalArgumentException, which propagates to the caller. Everything but logging
         * is skipped when no app callback is set.
         */
        @Override
        public long onTunnelStateChanged(String tunnelID, String originEndpointID, String remoteEndpointID, String state, String reason) {
            Log.i(TAG, "on_tunnel_state_changed, tunnel_id : "
                    + tunnelID + "---state:" + state);
            boolean isExitTunnel = rtmTunnelPairHashMap.containsKey(tunnelID);
            if (atomicRtmCallbackReference != null && atomicRtmCallbackReference.get() != null) {
                if (isExitTunnel) {
                    switch (ETunnelConnectionState.valueOf(state)) {
                        // Closed and Failed end the tunnel. The pair is removed, the app gets the
                        // given reason or "state change to closed", and the restart state is
                        // dropped so no delayed reselect fires.
                        case Closed:
                        case Failed:
                            RtmTunnelPair rtmTunnelPair = rtmTunnelPairHashMap.remove(tunnelID);
                            if (rtmTunnelPair != null) {
                                if (reason != null) {
                                    atomicRtmCallbackReference.get().onRtmTunnelDestroyed(rtmTunnelPair, reason);
                                } else {
                                    atomicRtmCallbackReference.get().onRtmTunnelDestroyed(rtmTunnelPair, "state change to closed");
                                }
                            }
                            restartStreamingHandler.removeTunnelConnectState(tunnelID);
                            break;
                        // Any other state for a known tunnel is forwarded and recorded.
                        // RestartStreamingHandler reselects only while the recorded state is
                        // Connected.
                        default:
                            RtmTunnelPair rtmTunnelPair1 = rtmTunnelPairHashMap.get(tunnelID);
                            Log.w(TAG, "on_tunnel_state_changed onStateChange " + state + " received , tunnelID = " + tunnelID + " remoteID = " + remoteEndpointID);
                            if (rtmTunnelPair1 != null) {
                                atomicRtmCallbackReference.get().onRtmTunnelStateChanged(rtmTunnelPair1, ETunnelConnectionState.valueOf(state));
                            }
                            restartStreamingHandler.setTunnelConnectState(tunnelID,ETunnelConnectionState.valueOf(state));
                            break;

                    }

                } else {
                    // For IDs not in the map, New, Connected and Completed create a pair that uses
                    // controllingType as its controlling flag. This lets a peer-opened tunnel be
                    // registered even if this event comes before onTunnelConnectCreated.
                    switch (ETunnelConnectionState.valueOf(state)) {
                        case New:
                        case Connected:
                        case Completed:

                            if (!rtmTunnelPairHashMap.containsKey(tunnelID)) {
                                RtmTunnelPair rtmTunnelPair = new RtmTunnelPair(tunnelID, originEndpointID, remoteEndpointID, controllingType.get());
                                rtmTunnelPairHashMap.put(tunnelID, rtmTunnelPair);
                            }
                            RtmTunnelPair rtmTunnelPair1 = rtmTunnelPairHashMap.get(tunnelID);
                            Log.w(TAG, "on_tunnel_state_changed onStateChange " + state + " received , tunnelID = " + tunnelID + " remoteID = " + remoteEndpointID);
                            if (rtmTunnelPair1 != null) {
                                atomicRtmCallbackReference.get().onRtmTunnelStateChanged(rtmTunnelPair1, ETunnelConnectionState.valueOf(state));
                            }
                            restartStreamingHandler.setTunnelConnectState(tunnelID,ETunnelConnectionState.valueOf(state));
                            break;
                        // Other states for unknown IDs normally find no pair, so only the state is
                        // recorded.
                        default:
                            RtmTunnelPair rtmTunnelPair2 = rtmTunnelPairHashMap.get(tunnelID);
                            Log.w(TAG, "on_tunnel_state_changed onStateChange " + state + " received , tunnelID = " + tunnelID + " remoteID = " + remoteEndpointID);
                            if (rtmTunnelPair2 != null) {
                                atomicRtmCallbackReference.get().onRtmTunnelStateChanged(rtmTunnelPair2, ETunnelConnectionState.valueOf(state));
                            }
                            restartStreamingHandler.setTunnelConnectState(tunnelID,ETunnelConnectionState.valueOf(state));
                            break;
                    }
                }

            } else {
                boolean mCallBack = atomicRtmCallbackReference == null;
                Log.i(TAG, "on_tunnel_state_changed, mCallBack == null : " + mCallBack + " , isExitTunnel = " + isExitTunnel);
            }
            return 0;
        }

        /**
         * Creates the reference on first use and afterwards swaps its value, so handler threads
         * holding this object use the new callback on their next message. A null argument makes
         * every event skip the app.
         */
        public void setNewRtmServiceCallBack(IRtmServiceCallBack newRtmServiceCallBack) {
            if (atomicRtmCallbackReference == null) {
                atomicRtmCallbackReference = new AtomicReference<>(newRtmServiceCallBack);
            } else {
                atomicRtmCallbackReference.set(newRtmServiceCallBack);
            }
        }

        /**
         * Called from destroyRtmP2PTunnel so a pending reselect for this tunnel finds no state and
         * does nothing.
         */
        public void destroyTunnel(String tunnelID){
            restartStreamingHandler.removeTunnelConnectState(tunnelID);
        }
    }

    /**
     * Main-looper handler that reselects a tunnel's stream after it was recalled, but only if the
     * last state recorded for that tunnel is Connected. what=1 carries an RtmTunnelPair and
     * reselects a content stream; what=2 carries the tunnel ID String and reselects a byte-buffer
     * stream. Other what values are ignored.
     */
    public static class RestartStreamingHandler extends Handler {
        /**
         * These must match the what values 1 and 2 that onContentTunnelStop and
         * onBytebufferTunnelStop post, since each branch casts msg.obj to a different type.
         */
        private final int RESTART_TUNNEL_STREAM = 1;
        private final int RESTART_TUNNEL_BYTEBUFFER = 2;

        /**
         * Last connection state per tunnel ID, written by onTunnelStateChanged and cleared on
         * destroy, Closed or Failed. A missing entry blocks any reselect.
         */
        private final HashMap<String, ETunnelConnectionState> streamingMap = new HashMap<>();

        public RestartStreamingHandler() {
            super(Looper.getMainLooper());
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(RESTART_TUNNEL_STREAM == msg.what){
                RtmTunnelPair rtmTunnelPair = (RtmTunnelPair)msg.obj;
                String pairTunnelID = rtmTunnelPair.getPairTunnelID();
                // Any recorded state other than Connected, such as Completed, also blocks the
                // reselect.
                if(streamingMap.get(pairTunnelID) != null
                        && streamingMap.get(pairTunnelID) == ETunnelConnectionState.Connected){
                    ClientResult result =
                            rtmSdkServiceContract.selectTonicTunnelAsContentStream(pairTunnelID, rtmTunnelPair.getPairRemoteSID());
                    if (result.code != 0) {
                        Log.e(TAG, "on_content_tunnel_stop and reselect error: " + result.msg + " tunnel = " + pairTunnelID);
                    }
                }
            } else if(RESTART_TUNNEL_BYTEBUFFER == msg.what){

                String tunnelId = (String) msg.obj;
                if(streamingMap.get(tunnelId) != null
                        && streamingMap.get(tunnelId) == ETunnelConnectionState.Connected){
                    ClientResult result =
                            rtmSdkServiceContract.selectTonicTunnelAsBytebufStream(tunnelId);
                    if (result.code != 0) {
                        Log.e(TAG, "on_bytebuffer_tunnel_stop and reselect error: " + result.msg + " tunnel = " + tunnelId);
                    }
                }
            }
            super.handleMessage(msg);
        }

        public synchronized void removeTunnelConnectState(String tunnelId){
            streamingMap.remove(tunnelId);
        }

        public synchronized void setTunnelConnectState(String tunnelId,ETunnelConnectionState state){
            streamingMap.put(tunnelId,state);
        }
    }

    /**
     * Payload for content and sensor messages. timestamp is taken at construction, on the thread
     * that received the native event, so SensorReceiveHandler can log the time spent queued.
     * exit=true tells a handler to discard its pending what=0 messages; every struct built in this
     * class has exit=false.
     */
    public static class ContentStruct {
        public String tunnelID;
        public String eventID;
        public String event;
        public String data;
        public long timestamp;
        public boolean exit;

        public ContentStruct(boolean exit, String tunnelID, String eventID, String event, String data) {
            this.tunnelID = tunnelID;
            this.eventID = eventID;
            this.event = event;
            this.data = data;
            this.exit = exit;
            timestamp = System.currentTimeMillis();
        }
    }

    /**
     * Byte-buffer payload; the arrays are stored as the references passed in. exit works as in
     * ContentStruct and is false for every struct built in this class.
     */
    public static class ByteBufferStruct {
        public String tunnelID;
        public String bbID;
        public byte[] videoBuffer;
        public byte[] audioBuffer;
        public boolean exit;

        public ByteBufferStruct(boolean exit, String tunnelID, String bbID, byte[] videoBuffer, byte[] audioBuffer) {
            this.tunnelID = tunnelID;
            this.bbID = bbID;
            this.exit = exit;
            this.videoBuffer = videoBuffer;
            this.audioBuffer = audioBuffer;
        }
    }

    /**
     * Runs on the content HandlerThread and hands each what=0 ContentStruct to callbackContent.
     * Exceptions from the app callback are caught and logged, so the thread's looper keeps
     * running. A cleared soft reference shows up the same way, as a caught NullPointerException.
     */
    public class ContentReceiveHandler extends Handler {

        public SoftReference<CustomRtmServiceCallBack> callbackRef;

        public ContentReceiveHandler(Looper looper, CustomRtmServiceCallBack callBack) {
            super(looper);
            callbackRef = new SoftReference<>(callBack);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                if (msg.what == 0) {
                    if (msg.obj != null) {
                        ContentStruct content = (ContentStruct) msg.obj;
                        if (content.exit) {
                            // An exit message removes every queued what=0 message on this handler
                            // and is not delivered itself.
                            removeMessages(0);
                            return;
                        }
                        long time = System.currentTimeMillis();
                        if (callbackRef != null) {
                            callbackRef.get().callbackContent(content);
                        }
                        long cost = System.currentTimeMillis() - time;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "ContentReceiveHandler callback exception = " + e.getMessage());
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Same as the content handler but on the sensor thread, and it logs two durations per message.
     * Example: a struct stamped at 1000 ms whose delivery starts at 1040 and ends at 1045 logs a
     * cost of 5 ms and 45 ms since receipt.
     */
    public class SensorReceiveHandler extends Handler {

        public SoftReference<CustomRtmServiceCallBack> callbackRef;

        public SensorReceiveHandler(Looper looper, CustomRtmServiceCallBack callBack) {
            super(looper);
            callbackRef = new SoftReference<>(callBack);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                if (msg.what == 0) {
                    if (msg.obj != null) {
                        ContentStruct content = (ContentStruct) msg.obj;
                        if (content.exit) {
                            removeMessages(0);
                            return;
                        }
                        long received = content.timestamp;
                        long time = System.currentTimeMillis();
                        if (callbackRef != null) {
                            callbackRef.get().callbackSensors(content);
                        }
                        long end = System.currentTimeMillis();
                        Log.i(TAG, "sensor callback cost = " + (end - time) + ",ms callback sub received time = " + (end - received) + ",ms ");

                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "SensorReceiveHandler callback exception = " + e.getMessage());
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Byte-buffer counterpart of ContentReceiveHandler; a what=0 message with no payload is logged
     * rather than passed over.
     */
    public class ByteBufferReceiveHandler extends Handler {
        public SoftReference<CustomRtmServiceCallBack> callbackRef;


        public ByteBufferReceiveHandler(Looper looper, CustomRtmServiceCallBack callBack) {
            super(looper);
            callbackRef = new SoftReference<>(callBack);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                if (msg.what == 0) {

                    if (msg.obj != null) {
                        ByteBufferStruct bb = (ByteBufferStruct) msg.obj;
                        if (bb.exit) {
                            removeMessages(0);
                            return;
                        }
                        if (callbackRef != null) {
                            callbackRef.get().callbackByteBuffer(bb);
                        }

                    } else {
                        Log.i(TAG, "ByteBufferReceiveHandler msg.obj == null!");
                    }

                }
            } catch (Exception e) {
                Log.e(TAG, "ByteBufferReceiveHandler callback exception = " + e.getMessage());
            }
            super.handleMessage(msg);
        }
    }
}
