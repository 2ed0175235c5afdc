/*
 * Implements the P2P interface by loading the native media and camera libraries once per process,
 * then passing each call straight to TuyaP2PSDK. init and deInit also manage signaling hooks. init
 * registers two signaling callbacks on the shared camera instance, and once the shared
 * retained-channel listener, before initializing the SDK. deInit removes them, clears the flag and
 * then de-initializes the SDK. The constructor loads the libraries first and only then reads the
 * SDK version for the IPC version log.
 */
package com.tuya.smart.p2p;

import com.tuya.smart.android.camera.api.ITuyaHomeCamera;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.camera.ipccamerasdk.ITuyaLibLoader;
import com.tuya.smart.camera.utils.LoadUtils;
import com.tuya.smart.camera.utils.StateServiceUtil;
import com.tuya.smart.p2p.api.ITuyaP2P;
import com.tuya.smart.p2p.p2psdk.TuyaP2PSDK;

public class TuyaP2pImpl implements ITuyaP2P {

    /**
     * Read and written only under the class lock in loadLibraries; once true, later calls load
     * nothing.
     */
    public static volatile boolean librariesLoaded = false;
    /**
     * Default loader, used by the constructor and whenever loadLibraries is given null; it
     * delegates each name to LoadUtils.loadLibrary.
     */
    public static final ITuyaLibLoader libraryLoader = new ITuyaLibLoader() {
        @Override
        public void loadLibrary(String soName) {
            LoadUtils.loadLibrary(soName);
        }
    };

    public TuyaP2pImpl() {
        ITuyaLibLoader loader = libraryLoader;
        loadLibraries(loader);

        StateServiceUtil.sendIPCSDKVisionLog(String.valueOf(TuyaP2PSDK.getVersion()));
    }

    /**
     * Static and locked on the class, so any number of instances or callers load the set at most
     * once per process.
     */
    public static void loadLibraries(ITuyaLibLoader loader) {
        synchronized (TuyaP2pImpl.class) {
            if (!librariesLoaded) {
                if (loader == null) {
                    loader = libraryLoader;
                }
                // The flag is set only after the last load, so if any load throws, the flag stays
                // false and the next call starts again from the first library.
                loader.loadLibrary("avutil");
                loader.loadLibrary("avcodec");
                loader.loadLibrary("avfilter");
                loader.loadLibrary("avformat");
                loader.loadLibrary("swresample");
                loader.loadLibrary("swscale");
                loader.loadLibrary("tuya_webrtc_apms");
                loader.loadLibrary("tuyaice");
                loader.loadLibrary("tymedia");
                loader.loadLibrary("TYCameraSDK");
                librariesLoaded = true;
            }
        }
    }

    @Override
    public int activeCheck(int timeout) {
        return TuyaP2PSDK.activeCheck(timeout);
    }

    @Override
    public int connect(String remoteDeviceId, String clearPassword, String authorizationCode, int timeoutSeconds, int retryCount) {
        return TuyaP2PSDK.connect(remoteDeviceId, clearPassword, authorizationCode, timeoutSeconds, retryCount);
    }

    @Override
    public int connectBreak(String remoteDeviceId) {
        return TuyaP2PSDK.connectBreak(remoteDeviceId);
    }

    @Override
    public int deInit() {
        // Removal mirrors init, except that the retained-channel listener is removed even when
        // there is no camera instance.
        ITuyaHomeCamera camera = CameraP2pRegistry.cameraInstance;
        if (camera != null) {
            camera.unRegisterCameraP2P302Listener(null);
            CameraP2pRegistry.cameraInstance.unregisterHardwareP2P302Listener(null);
        }
        TuyaIPCSdk.getHomeProxy().getMqttChannelInstance().unRegisterMqttRetainChannelListener(CameraP2pRegistry.mqttRetainListener);
        // Cleared so that the next init registers the listener again.
        CameraP2pRegistry.mqttListenerRegistered = false;
        return TuyaP2PSDK.deInit();
    }

    @Override
    public int disConnect(int sessionId) {
        return TuyaP2PSDK.disConnect(sessionId);
    }

    /**
     * Returns the same text that the constructor sends to the version log.
     */
    @Override
    public String getVersion() {
        return String.valueOf(TuyaP2PSDK.getVersion());
    }

    @Override
    public int init(String baseParams) {
        // With no camera instance, nothing is registered and only the SDK is initialized.
        ITuyaHomeCamera camera = CameraP2pRegistry.cameraInstance;
        if (camera != null) {
            // Each init call creates and registers fresh callback objects.
            camera.registerCameraP2P302Listener(new CameraP2pSignalingCallback());
            CameraP2pRegistry.cameraInstance.registerHardwareP2P302Listener(new LanP2pSignalingCallback());
            // The flag keeps the single shared listener from being registered twice when init is
            // called repeatedly; only deInit clears it.
            if (!CameraP2pRegistry.mqttListenerRegistered) {
                CameraP2pRegistry.mqttListenerRegistered = true;
                TuyaIPCSdk.getHomeProxy().getMqttChannelInstance().registerMqttRetainChannelListener(CameraP2pRegistry.mqttRetainListener);
            }
        }
        return TuyaP2PSDK.init(baseParams);
    }

    @Override
    public int recvData(int sessionId, int channel, byte[] buffer, int offset, int length) {
        return TuyaP2PSDK.recvData(sessionId, channel, buffer, offset, length);
    }

    @Override
    public int sendAuthorizationInfo(int sessionId, int authType, int streamType, String userId, String credential, int timeoutMs) {
        return TuyaP2PSDK.sendAuthorizationInfo(sessionId, authType, streamType, userId, credential, timeoutMs);
    }

    @Override
    public int sendData(int sessionId, int channel, byte[] buffer, int offset, int length) {
        return TuyaP2PSDK.sendData(sessionId, channel, buffer, offset, length);
    }

    @Override
    public int setRemoteOnline(String peerId) {
        return TuyaP2PSDK.setRemoteOnline(peerId);
    }

    @Override
    public int setSignaling(String message, int messageLength) {
        return TuyaP2PSDK.setSignaling(message, messageLength);
    }
}
