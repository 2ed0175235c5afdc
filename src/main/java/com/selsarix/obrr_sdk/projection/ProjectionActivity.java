/*
 * Runs either end of a screen-cast session over the SDK's SC data channel. On the sending side,
 * startProjectionServiceAsControlling opens the channel, and a ready channel starts the projection
 * service; onActivityResult then starts the recorder, and byteBufferSender frames each encoded
 * chunk with a four-byte header and sends it to projectionRemoteID. On the receiving side,
 * startProjectionServiceAsControlled creates projectionDecoder on a SurfaceView, and
 * channelListener strips the header from each received buffer and passes the payload to it. The
 * shared listener chooses its role by whether projectionDecoder is null.
 */
package com.selsarix.obrr_sdk.projection;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;

import com.selsarix.obrr_sdk.easyapi.ObrrSDKEasyApi;
import com.selsarix.obrr_sdk.easyapi.models.UniqueByteBufferTunnel;
import com.selsarix.obrr_sdk.easyinterface.IObrrSDKEasy;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class ProjectionActivity extends Activity {
    private final String TAG = "ProjectionActivity";
    /**
     * Matched in onActivityResult; a result with any other request code skips the recorder start
     * and only reaches the superclass.
     */
    public static final int PROJECTION_REQUEST_CODE = 10086;

    /**
     * Installed on MediaProjectionHelper in onCreate, before any startService call can run. It
     * builds an ongoing notification from NotificationHelper's system builder, and setDefaults(-1)
     * turns on every default sound, vibration and light flag.
     */
    private MediaProjectionNotificationEngine notificationEngine = () -> {
        Notification mNotification = NotificationHelper.getInstance(ProjectionActivity.this)
                .createSystem(ProjectionActivity.this)
                .setOngoing(true).setTicker("投屏助手正在录屏中...")
                .setContentTitle("投屏助手正在录屏中...").setDefaults(-1).build();
        return mNotification;
    };

    /**
     * Set only by startProjectionServiceAsControlling; while it is non-null,
     * startProjectionServiceAsControlled does nothing, and byteBufferSender sends to this ID.
     */
    private String projectionRemoteID = null;
    /**
     * Non-null only on the receiving side; both the receive path and the service start test it to
     * pick their role.
     */
    private MediaDecoder projectionDecoder = null; // 管控端用来解码的

    private IObrrSDKEasy.IServerSCDataChannelListener channelListener =
            new IObrrSDKEasy.IServerSCDataChannelListener() {

        @Override
        public void onSCDataChannelReceived(UniqueByteBufferTunnel tunnelClass,
                boolean server, String remoteID,
                byte[] buffer, byte[] extras) {
            Log.i(TAG, "onSCDataChannelReceived " + tunnelClass.toString());
            // Buffers of four bytes or fewer, and any buffer that arrives while no decoder exists,
            // are dropped. In the header, byte 0 holds the flags and bytes 1 to 3 hold the payload
            // length, which MediaCodecConfig.bufferToInt decodes.
            if (projectionDecoder != null && buffer.length > 4) {
                byte[] head4 = new byte[4];
                System.arraycopy(buffer, 0, head4, 0, 4);

                byte flags = head4[0];
                byte[] lengthByte = new byte[3];
                System.arraycopy(head4, 1, lengthByte, 0, 3);
                int length = MediaCodecConfig.bufferToInt(lengthByte);
                Log.w(TAG, "onSCDataChannelReceived bufferToInt = " + length);
                // The length must be positive, under one million and fit after the header. For
                // example, a 1004-byte buffer whose header says 1000 passes and bytes 4 to 1003
                // reach the decoder, while a header saying 2000 drops it. Trailing bytes are
                // ignored, and the flags are only logged.
                if (length > 0 && length < 1000000 && length <= buffer.length - 4) {
                    byte[] bufferCopy = new byte[length];
                    System.arraycopy(buffer, 4, bufferCopy, 0, length);

                    Log.i(TAG, "decode flags:" + flags + "   length:" + length);
                    projectionDecoder.onFrame(bufferCopy);
                }
            }
        }

        @Override
        public void onSCDataReadyToSend(UniqueByteBufferTunnel tunnelClass,
                boolean server) {
            Log.i(TAG, "onSCDataReadyToSend " + tunnelClass.toString());
            // Runs on the UI thread. Only an activity without a decoder, which is the sending
            // side, starts the projection service once the channel is ready to send.
            ProjectionActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (projectionDecoder == null) {
                        MediaProjectionHelper.getInstance().startService(ProjectionActivity.this);
                    }
                }
            });
        }

        @Override
        public void onSCDataChannelOpenFailed(UniqueByteBufferTunnel tunnelClass,
                String errorCode) {
            Log.i(TAG, "onSCDataChannelOpenFailed " + tunnelClass.toString());
        }

        @Override
        public void onSCDataClosed(UniqueByteBufferTunnel tunnelClass,
                boolean server, String remoteID) {
            Log.i(TAG, "onSCDataClosed " + tunnelClass.toString());
        }

        @Override
        public void onSCDataOpenLinkChanged(UniqueByteBufferTunnel tunnelClass,
                boolean p2p) {
            Log.i(TAG, "onSCDataOpenLinkChanged " + tunnelClass.toString());
        }

        @Override
        public void onSCDataOpenUnStable(UniqueByteBufferTunnel tunnelClass,
                boolean relay) {
            Log.i(TAG, "onSCDataOpenUnStable " + tunnelClass.toString());
        }

        @Override
        public void onSCDataOpened(UniqueByteBufferTunnel tunnelClass,
                boolean server) {
            Log.i(TAG, "onSCDataOpened " + tunnelClass.toString());
        }

        @Override
        public void onSCDataPreClose(UniqueByteBufferTunnel tunnelClass,
                boolean server) {
            Log.i(TAG, "onSCDataPreClose " + tunnelClass.toString());
        }
    };

    /**
     * Each override logs the event and then defers to MediaRecorderCallback's own handling.
     */
    public MediaRecorderCallback callback = new MediaRecorderCallback() {
        @Override
        public void onErrorWhileRecording(int what, int extra) {
            Log.i(TAG, "onErrorWhileRecording:" + what + " extra:" + extra);
            super.onErrorWhileRecording(what, extra);
        }

        @Override
        public void onRecorderStopped(boolean result, String error) {
            Log.i(TAG, "onRecorderStopped:" + result + " message:" + error);
            super.onRecorderStopped(result, error);
        }

        @Override
        public void onStartRecorder(boolean result, String error) {
            Log.i(TAG, "onStartRecorder:" + result + " err:" + error);
            super.onStartRecorder(result, error);
        }
    };

    /**
     * Passed to startMediaRecorder in onActivityResult, so the recorder hands each encoded chunk
     * here.
     */
    public IEncoderDataSender byteBufferSender = new IEncoderDataSender() {
        @Override
        public void sendEncoderData(byte[] data, int flags, long timeStamp,
                IObrrSDKEasy.ISendByteBufferResult callback) {
            // Builds the layout the receiver parses: one flags byte, then the intToBuffer length
            // bytes starting at offset 1, then the data from offset 4. For example, 1000 data
            // bytes give a 1004-byte packet.
            byte[] nalus = new byte[data.length + 4]; // head4byte + data
            byte[] length3byte = MediaCodecConfig.intToBuffer(data.length);

            // 前四字节 一字节 flag，后三字节 length
            nalus[0] = (byte) flags;
            System.arraycopy(length3byte, 0, nalus, 1, length3byte.length);

            System.arraycopy(data, 0, nalus, 4, data.length);

            // If the channel to projectionRemoteID is not ready, the packet is dropped and
            // callback is never called. A positive flags value becomes the boolean argument, and
            // the extras are empty.
            if (ObrrSDKEasyApi.getInstance().isSCDataChannelReady(projectionRemoteID)) {
                ObrrSDKEasyApi.getInstance().sendMediaByteBuffer(callback,
                        projectionRemoteID, flags > 0, nalus, new byte[0]);
            }
        }
    };

    /**
     * Renders the first count bytes as upper-case hex pairs joined by commas, or returns "wrong
     * length!" when count exceeds the array. Masking with 0xF after the shift removes sign
     * extension, so {0x1A, (byte) 0xF0} with count 2 gives "1A,F0".
     */
    private static String getByteStringHex(byte[] b, int count) {
        final char[] HEX_CHARS = new char[] {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };
        if (b.length < count) {
            return "wrong length!";
        } else {
            final StringBuffer buffer = new StringBuffer(512);
            for (int i = 0; i < count; i++) {
                byte high = (byte) (b[i] >> 4 & 0xF);
                byte low = (byte) (b[i] & 0xF);
                buffer.append(HEX_CHARS[high]);
                buffer.append(HEX_CHARS[low]);
                if (i + 1 < count)
                    buffer.append(",");
            }
            return buffer.toString();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The virtual display is built from the permission result before the recorder starts
        // encoding from it; resultCode and data are passed on exactly as received.
        if (requestCode == PROJECTION_REQUEST_CODE) {
            MediaProjectionHelper.getInstance().createVirtualDisplay(requestCode, resultCode, data);
            // 录屏编码
            MediaCodecConfig config = new MediaCodecConfig();
            MediaProjectionHelper.getInstance().startMediaRecorder(config, callback, byteBufferSender);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaProjectionHelper.getInstance().setNotificationEngine(notificationEngine);
    }

    @Override
    public void onDestroy() {
        // Stops the recorder and service first, then detaches the listener and drops the decoder,
        // so any buffer that arrives later fails the decoder null check.
        stopProjectionService();
        ObrrSDKEasyApi.getInstance().setScreencastListener(null);
        projectionDecoder = null;
        super.onDestroy();
    }

    @RequiresApi(api = 21)
    public void startProjectionServiceAsControlled(SurfaceView view) { // 管控端，用来解码接收数据做投屏用
        // Acts only when this activity was never started as the sender. It creates the decoder
        // before registering channelListener, so the first frames already find a decoder.
        if (projectionRemoteID == null) {
            MediaCodecConfig config = new MediaCodecConfig();
            Log.i(TAG,
                    "startProjectionServiceAsControlled width = " + config.width + " height = " + config.height);

            projectionDecoder = MediaDecoder.newInstance(view, config);
            ObrrSDKEasyApi.getInstance().setScreencastListener(channelListener);
        }
    }

    /**
     * Registers the listener globally and for the new channel. When startSCDataChannel reports the
     * tunnel already exists, this starts the service directly, doing the same work
     * onSCDataReadyToSend does.
     */
    public void startProjectionServiceAsControlling(String clientID) { // 被控端开启
        projectionRemoteID = clientID;

        ObrrSDKEasyApi.getInstance().setScreencastListener(channelListener);
        IObrrSDKEasy.ERtmTunnelState state = ObrrSDKEasyApi.getInstance().startSCDataChannel(clientID,
                channelListener);
        if (state == IObrrSDKEasy.ERtmTunnelState.TUNNEL_ALREADY_EXISTED) {
            ProjectionActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (projectionDecoder == null) {
                        MediaProjectionHelper.getInstance().startService(ProjectionActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Stops the recorder before the service; onDestroy relies on this.
     */
    public void stopProjectionService() {
        MediaProjectionHelper.getInstance().stopMediaRecorder();
        MediaProjectionHelper.getInstance().stopService(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
