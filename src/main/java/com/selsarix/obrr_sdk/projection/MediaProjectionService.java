/*
 * Captures the screen through a MediaProjection, encodes it as H.264 (AVC) and passes each encoded
 * frame to a caller-supplied IEncoderDataSender. A client binds with bindService and gets this
 * instance from MediaProjectionBinder. It then calls createScreenVirtualDisplay with the
 * permission result, then startRecording, and later stopRecording. Encoder output reaches
 * OutputCallback, which copies each frame into a message for SendBufferHandler; key frames get the
 * stored csd-0 and csd-1 bytes in front. SendBufferHandler's looper thread hands the bytes to the
 * sender, and a separate raised-priority thread drives the encoder.
 */
package com.selsarix.obrr_sdk.projection;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MediaProjectionService extends Service {

    private final String TAG = "MediaProjectionService";

    /**
     * Set only by createScreenVirtualDisplay; startRecording hands it to VideoEncoder, so it must
     * be obtained first or the encoder receives null.
     */
    private MediaProjection mediaProjection = null;
    private MediaProjectionManager mediaProjectionManager;

    private VirtualDisplay virtualDisplayMediaRecorder;
    /**
     * True from startRecording until a stopRecording that gets past its checks; it blocks a second
     * start and makes a stop while idle report failure.
     */
    private boolean isMediaRecording;

    private MediaRecorderCallback mediaRecorderCallback;
    private MediaProjectionNotificationEngine notificationEngine;
    /**
     * Notification id given to startForeground in showNotification.
     */
    private static final int ID_MEDIA_PROJECTION = 10086;
    /**
     * Filled from application resources in onCreate, replaced by the metrics passed to
     * createScreenVirtualDisplay, and handed to VideoEncoder at each start.
     */
    private DisplayMetrics displayMetrics;

    // Encoder
    private MediaEncoder mediaEncoder;
    /**
     * Requested encoder format built in createMediaRecorder; onOutputFormatChanged later merges
     * the codec's reported format with it through MediaFormatUtils.set.
     */
    private MediaFormat mOutputFormat;
    private SendBufferHandler sendBufferHandler;
    /**
     * One looper thread serves the whole service lifetime; each recording creates a new
     * SendBufferHandler on its looper.
     */
    private final HandlerThread mSendBufferThread = new HandlerThread("SendBufferThread", Process.THREAD_PRIORITY_FOREGROUND);
    private int mPrevVideoBitrate;


    public MediaProjectionService() {
    }


    /**
     * Each bind returns a new binder, but getService always yields this same service instance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new MediaProjectionBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Resources resources = getApplicationContext().getResources();

        displayMetrics = resources.getDisplayMetrics();
    }

    @Override
    public void onDestroy() {
        // Recording and projection are torn down before the framework's own destroy runs.
        destroyProjection();
        super.onDestroy();
    }


    /**
     * Obtains the MediaProjection from the screen-capture permission result; no VirtualDisplay is
     * created here. On null data, no manager or no projection, the service stops itself and
     * mediaProjection stays null.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void createScreenVirtualDisplay(int resultCode, Intent data, DisplayMetrics displayMetrics) {

        this.displayMetrics = displayMetrics;

        if (data == null) {
            Log.w(TAG, "createScreenVirtualDisplay data ==null!");

            stopSelf();

            return;
        }

        // The foreground notification is posted before the projection is requested; with no
        // notification engine set, nothing is posted.
        showNotification();

        mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (mediaProjectionManager == null) {
            stopSelf();
            return;
        }

        mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
        if (mediaProjection == null) {
            stopSelf();
            return;
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void destroyProjection() {
        // The encoder is stopped before the projection it captures from. If nothing is recording,
        // stopRecording reports a failed stop to any callback still registered.
        stopMediaRecorder();

        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }

        if (mediaProjectionManager != null) {
            mediaProjectionManager = null;
        }

        // Passing true also removes the foreground notification.
        stopForeground(true);
    }


    public static boolean bindService(Context context, ServiceConnection serviceConnection) {
        Intent service = new Intent(context, MediaProjectionService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the result is false when the
        // system cannot bind.
        return context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public static void unbindService(Context context, ServiceConnection serviceConnection) {
        context.unbindService(serviceConnection);
    }



    public class MediaProjectionBinder extends Binder {
        public MediaProjectionService getService() {
            return MediaProjectionService.this;
        }
    }


    //---------------------------------------------------------------------------------------------------
    // recorder

    private void stopMediaRecorder() {
        // Stops the encoder first, then releases the virtual display if one is held.
        stopRecording();

        if (virtualDisplayMediaRecorder != null) {
            virtualDisplayMediaRecorder.release();
            virtualDisplayMediaRecorder = null;
        }
    }

    public void setNotificationEngine(MediaProjectionNotificationEngine notificationEngine) {
        this.notificationEngine = notificationEngine;
    }


    private void showNotification() {
        // Without an engine the service is never made foreground.
        if (notificationEngine == null) {
            return;
        }
        startForeground(ID_MEDIA_PROJECTION, notificationEngine.getNotification());
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void startRecording(MediaCodecConfig config, MediaRecorderCallback mediaRecorderCallback, IEncoderDataSender sender) {

        // Stored before the busy check, so a rejected call still replaces the previous callback.
        // onStartRecorder is only called for that rejection, never on success.
        this.mediaRecorderCallback = mediaRecorderCallback;

        if (isMediaRecording) {
            if (mediaRecorderCallback != null) {
                mediaRecorderCallback.onStartRecorder(false, "already recording");
            }
            return;
        }

        // the send thread is kept alive across recordings and may only be started once
        if (mSendBufferThread.getState() == Thread.State.NEW) {
            mSendBufferThread.start();
        }
        // Must exist before createMediaRecorder, because the OutputCallback built there captures
        // this handler.
        sendBufferHandler = new SendBufferHandler(mSendBufferThread.getLooper(), sender);

        mediaEncoder = new VideoEncoder(mediaProjection, displayMetrics);
        createMediaRecorder(config);
        // The cast holds because mediaEncoder was just assigned a VideoEncoder.
        sendBufferHandler.start((VideoEncoder) mediaEncoder);
        isMediaRecording = true;
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void createMediaRecorder(MediaCodecConfig mediaCodecConfig) {
        //type ,width, height
        mOutputFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, mediaCodecConfig.width, mediaCodecConfig.height);
        // Surface color format: the encoder takes frames from an input surface instead of byte
        // buffers.
        mOutputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        mOutputFormat.setInteger(MediaFormat.KEY_BIT_RATE, mediaCodecConfig.bitrate);
        mOutputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mediaCodecConfig.frame_rate);
        mOutputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mediaCodecConfig.iframe_interval);
        mOutputFormat.setInteger(MediaFormat.KEY_WIDTH, mediaCodecConfig.width);
        mOutputFormat.setInteger(MediaFormat.KEY_HEIGHT, mediaCodecConfig.height);
        // Repeats the last frame when no new one arrives within one frame interval: at frame_rate
        // 30 that is 1000000 / 30 = 33333 microseconds. A frame_rate of 0 makes this integer
        // division throw ArithmeticException.
        mOutputFormat.setInteger(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, 1000000 / mediaCodecConfig.frame_rate);
        mOutputFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
        mOutputFormat.setInteger(MediaFormat.KEY_COMPLEXITY, 2);
        Log.i(TAG, "output format is " + mOutputFormat.toString());
        mediaEncoder.setCallback(new OutputCallback(sendBufferHandler));
        try {
            mediaEncoder.configure(MediaFormat.MIMETYPE_VIDEO_AVC, mOutputFormat);
            MediaFormatUtils.set(mediaEncoder.getOutputFormat(), mOutputFormat, true);
            // Reads back the bitrate the configured encoder reports in its output format.
            mPrevVideoBitrate = mediaEncoder.getOutputFormat().getInteger(MediaFormat.KEY_BIT_RATE);
            Log.i(TAG, "mPrevVideoBitrate = " + mPrevVideoBitrate);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "createMediaRecorder exception!");
        }
    }


    public void stopRecording() {
        // Stopping without an encoder, or while not recording, reports failure to the callback and
        // changes nothing.
        if (mediaEncoder == null) {
            if (mediaRecorderCallback != null) {
                mediaRecorderCallback.onRecorderStopped(false, "mediaRecorder is null!");
            }
            return;
        }

        if (!isMediaRecording) {
            if (mediaRecorderCallback != null) {
                mediaRecorderCallback.onRecorderStopped(false, "mediaRecorder is not recording!");
            }
            return;
        }

        // The send side stops first: the encode thread is interrupted and queued frames are
        // dropped, then the encoder is stopped and released.
        sendBufferHandler.stop();
        sendBufferHandler = null;

        mediaEncoder.stop();
        mediaEncoder.release();
        mediaEncoder = null;
        isMediaRecording = false;

        if (mediaRecorderCallback != null) {
            mediaRecorderCallback.onRecorderStopped(true, "user stop.");
        }

        // Cleared after the success report, so a second stopRecording reports to no one.
        mediaRecorderCallback = null;


    }


    /**
     * Receives encoder output buffers and format changes. csd0bytes and csd1bytes hold the SPS and
     * PPS from the latest format change and are placed ahead of each key frame.
     */
    public class OutputCallback implements MediaEncoder.OutputCallback {
        private final SendBufferHandler mSendBufferHandler;
        private byte[] csd0bytes;
        private byte[] csd1bytes;

        public OutputCallback(SendBufferHandler sendBufferHandler) {
            mSendBufferHandler = sendBufferHandler;
        }
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            // The finally block returns the buffer to the codec on every path, including the early
            // returns, so the codec keeps getting free output buffers.
            try {
                long oldTime = System.currentTimeMillis();
                Log.i("MediaProjectionService", "time:releaseOutputBuffer " + oldTime +"size = " +info.size);
                if (info.size == 0) {
                    Log.w("MediaProjectionService", "buffer info size == 0 ");
                    return;
                }
                ByteBuffer buffer = codec.getOutputBuffer(index);
                // Position and limit frame the valid payload, so put(buffer) below copies exactly
                // info.size bytes.
                buffer.position(info.offset);
                buffer.limit(info.offset + info.size);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Log.w("MediaProjectionService", "reach BUFFER_FLAG_END_OF_STREAM");
                    return;
                }
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    //codec内部产生，MediaFormat已经处理，这里不需要
                    Log.w("MediaProjectionService", "reach BUFFER_FLAG_CODEC_CONFIG");
                    return;
                }

                boolean isIDR = (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                if (mSendBufferHandler != null) {
                    if (isIDR) {
                        Log.w("MediaProjectionService", "reach BUFFER_FLAG_KEY_FRAME");
                        Message message = new Message();
                        message.what = 0;
                        // Sized as the sum of the three parts: a 12-byte csd-0, an 8-byte csd-1
                        // and a 5000-byte frame give 5020 bytes. Both csd arrays must already be
                        // filled by onOutputFormatChanged. Writing leaves position at the end; the
                        // handler flips the buffer before reading it.
                        ByteBuffer spsPps = ByteBuffer.allocateDirect(info.size + csd0bytes.length + csd1bytes.length);
                        spsPps.put(csd0bytes);
                        spsPps.put(csd1bytes);
                        spsPps.put(buffer);
                        message.obj = spsPps;
                        Bundle data = new Bundle();
                        data.putBoolean("IS_IDR", true);
                        data.putLong("TIME_US", info.presentationTimeUs);
                        message.setData(data);
                        // what 0 is the only message SendBufferHandler handles; the frame is
                        // handed over so the sender runs on the looper thread, not inside this
                        // callback.
                        mSendBufferHandler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 0;
                        // Delta frames are copied alone, with no parameter sets in front.
                        ByteBuffer data = ByteBuffer.allocateDirect(info.size);
                        data.put(buffer);
                        message.obj = data;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IS_IDR", false);
                        bundle.putLong("TIME_US", info.presentationTimeUs);
                        message.setData(bundle);
                        mSendBufferHandler.sendMessage(message);
                    }
                }
            } finally {
                codec.releaseOutputBuffer(index, false);
            }

        }
        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            Log.w("MediaProjectionService", "mEncoder output format changed: " + format);
            MediaFormatUtils.set(format, mOutputFormat, true);
            ByteBuffer spsBuffer = format.getByteBuffer("csd-0").duplicate();
            if (spsBuffer != null) {
                csd0bytes = new byte[spsBuffer.remaining()];
                spsBuffer.get(csd0bytes);
                Log.w("MediaProjectionService", "csd-0 :" + HexDump.dumpHexString(csd0bytes));
                // skip past the first 0x01 byte (end of the start code)
                int offSet = 0;
                // For bytes 00 00 00 01 followed by data, the loop stops with offSet 4, so Base64
                // covers from index 4 on. If no 0x01 appears before the last byte, offSet ends at
                // length - 1 and only that byte is encoded.
                while (offSet < csd0bytes.length - 1) {
                    if (csd0bytes[offSet++] == 0x01) {
                        break;
                    }
                }
                String sps = Base64.encodeToString(csd0bytes, offSet, csd0bytes.length - offSet, Base64.NO_WRAP);
                Log.w("MediaProjectionService", "SPS : " + sps);
            }
            ByteBuffer pssBuffer = format.getByteBuffer("csd-1").duplicate();
            if (pssBuffer != null) {
                csd1bytes = new byte[pssBuffer.remaining()];
                pssBuffer.get(csd1bytes);
                Log.w("MediaProjectionService", "csd-1 :" + HexDump.dumpHexString(csd1bytes));
                // Same start-code skip as for csd-0.
                int offSet = 0;
                while (offSet < csd1bytes.length - 1) {
                    if (csd1bytes[offSet++] == 0x01) {
                        break;
                    }
                }
                String pps = Base64.encodeToString(csd1bytes, offSet, csd1bytes.length - offSet, Base64.NO_WRAP);
                Log.w("MediaProjectionService", "PPS : " + pps);
            }

        }
    }

    /**
     * Runs on mSendBufferThread's looper, turning each queued frame into a byte array for the
     * sender, and owns the thread that drives the encoder.
     */
    public class SendBufferHandler extends Handler {
        private final IEncoderDataSender mSender;
        private Thread doEncodeThread = null;


        public SendBufferHandler(Looper looper, IEncoderDataSender sender) {
            super(looper);
            mSender = sender;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Log.i("MediaProjectionService", "SendBufferHandler running ... ");
                ByteBuffer byteBuffer = (ByteBuffer) msg.obj;
                // The producer left position after its last put; flip sets limit there and
                // position to 0, so remaining() is the frame length.
                byteBuffer.flip();
                byte[] frame = new byte[byteBuffer.remaining()];
                byteBuffer.get(frame);
                Bundle data = msg.getData();
                boolean isKeyFrame = data.getBoolean("IS_IDR", false);
                long timeStampUs = data.getLong("TIME_US");
                Log.i("MediaProjectionService", "isKeyFrame == " + isKeyFrame);
                // Key frames are sent with type 1 and others with 0. The result callback only
                // logs, so a failed send is neither retried nor reported to the recorder callback.
                mSender.sendEncoderData(frame, isKeyFrame ? 1 : 0, timeStampUs, (isSuccess, msg1, rawData) -> {
                    Log.i("MediaProjectionService", "send " + msg1 + " isSuccess?" + isSuccess);
                    if (!isSuccess) {
                        Log.i("MediaProjectionService", "sendEncoderData result failed");
                    }
                });
            }
        }

        /**
         * Only the first call on a handler creates the encode thread; each recording makes a new
         * handler, so each recording gets its own thread. A negative priority is higher than the
         * default 0.
         */
        public void start(VideoEncoder encoder) {
            if (doEncodeThread == null) {
                doEncodeThread = new Thread(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void run() {
                        android.os.Process.setThreadPriority(-10);
                        encoder.startInThread();
                    }
                });
                doEncodeThread.start();
            }
        }

        /**
         * Interrupts the encode thread and drops queued frames not yet handed to the sender; a
         * message already being handled still completes.
         */
        public void stop() {
            if (doEncodeThread != null) {
                doEncodeThread.interrupt();
            }
            removeMessages(0);
        }
    }

}
