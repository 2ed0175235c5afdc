/*
 * Decodes H.264 frames onto a SurfaceView with MediaCodec in asynchronous mode, and the surface
 * callback drives its lifecycle. Callers push whole frames into one queue through onFrame, while
 * onInputBufferAvailable pushes free codec input buffers into another. A feeder thread pairs each
 * frame with a free buffer and queues it, and decoded output is rendered straight to the surface.
 * A lock on the instance keeps the feeder from queueing into a codec that stopVideoDecode is
 * stopping.
 */
package com.selsarix.obrr_sdk.projection;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

public class MediaDecoder {

    private final static String TAG = "MediaDecoder";

    /**
     * Set true just before the feeder starts and false first thing in stopVideoDecode; onFrame,
     * the feeder loop and stopVideoDecode all check it.
     */
    private AtomicBoolean videoDecoderInputLoop = new AtomicBoolean(false);

    private Thread videoDecodeInputThread;

    /**
     * Frames waiting for a free input buffer; created in initDecoderFormat, so it is null until
     * the first initDecoder.
     */
    private LinkedBlockingDeque<byte[]> byteBufferInputList;

    private final ConcurrentLinkedQueue<MediaDecodeData> decodeInputBBList =
            new ConcurrentLinkedQueue<MediaDecodeData>();

    private MediaCodecConfig mConfig;

    private MediaCodec vDecoder = null;

    private final SurfaceView mSurfaceView;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private MediaDecoder(MediaCodecConfig config, SurfaceView surfaceView){
        mSurfaceView = surfaceView;
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                Log.i(TAG,"surfaceCreated");
                initDecoder(config);
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                Log.i(TAG,"surfaceChanged");
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                Log.i(TAG,"surfaceDestroyed");
                stopVideoDecode();
            }
        });
    }

    /**
     * Returns the oldest free input buffer, or null when the codec has reported none.
     */
    private MediaDecodeData getInputData(){
        if(decodeInputBBList.size() > 0){
            return decodeInputBBList.poll();
        }else {
            return null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initDecoder(MediaCodecConfig config){
        // A second call, whether from surfaceCreated or setSurfaceCreated, does nothing until
        // stopVideoDecode sets vDecoder back to null.
        if(vDecoder != null){
            Log.e(TAG,"already initDecoder!");
            return;
        }
        mConfig = config;
        // Must run before the feeder starts, because it creates the codec and byteBufferInputList
        // that the thread uses.
        initDecoderFormat(config);
        videoDecodeInputThread = new Thread(()->{
            int timeOut = 0;
            while (videoDecoderInputLoop.get() && !Thread.interrupted()) {
                Log.i(TAG,"videoDecoderInputLoop enter!");
                try{
                    // Blocks until a frame arrives; stopVideoDecode clears the loop flag and
                    // interrupts this wait, so the loop condition fails on the next pass.
                    byte[] s = byteBufferInputList.take();
                    synchronized (MediaDecoder.this) {
                    // Checked again under the lock because stopVideoDecode may have released the
                    // codec while take was blocked.
                    if(videoDecoderInputLoop.get()){
                        MediaDecodeData inputData = getInputData();
                        if(inputData != null){
                            ByteBuffer inputBuffer = inputData.getByteBuffer();
                            int bufferIndex = inputData.getIndex();
                            ((Buffer) inputBuffer).clear();
                            inputBuffer.put(s, 0, s.length);
                            //从0表示输入帧从0开始，实际一般是帧显示时间戳delta
                            vDecoder.queueInputBuffer(bufferIndex, 0, s.length, timeOut * 1000L, 0);
                            timeOut++;
                        }else {
                            Log.i(TAG,"MediaDecoder getInputData == null~~~");
                        }
                    }
                    }
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
            }
        });
        videoDecoderInputLoop.set(true);
        videoDecodeInputThread.start();

        vDecoder.setCallback(new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
                Log.w(TAG,"onInputBufferAvailable" + index);
                if(index >= 0){
                    ByteBuffer inputBuffer = vDecoder.getInputBuffer(index);
                    addInputData(inputBuffer,index);
                }
            }

            @Override
            public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
                Log.w(TAG,"onOutputBufferAvailable" + index);
                //true将输出的数据渲染到surface view，false表示丢弃
                if(index >= 0){
                    // Each buffer is released as soon as it arrives, so frames render in arrival
                    // order without pacing to their timestamps.
                    vDecoder.releaseOutputBuffer(index,true);
                }
            }

            @Override
            public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
                Log.w(TAG,"onError");
            }

            @Override
            public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
                Log.w(TAG,"onOutputFormatChanged");
            }
        });

        vDecoder.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initDecoderFormat(MediaCodecConfig config){
        try {
            vDecoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            MediaFormat videoFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC,
                    config.width, config.height);
            // With the 720x1280 defaults this allows 921,600 bytes per input buffer.
            videoFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, config.height * config.width);
            int colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
            videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);

            videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
            videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.iframe_interval);

            vDecoder.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            vDecoder.configure(videoFormat, mSurfaceView.getHolder().getSurface(), null, 0);

            byteBufferInputList = new LinkedBlockingDeque<>();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues only while the feeder loop runs, so frames that arrive before the surface exists or
     * after a stop are dropped; the deque is unbounded, so put does not wait.
     */
    public void onFrame(byte[] bytes){
        try {
            if(videoDecoderInputLoop.get()){
                Log.i(TAG,"onFrame .....");
                byteBufferInputList.put(bytes);
                Log.i(TAG,"byteBufferList.size = "+byteBufferInputList.size());
            }else {
                Log.i(TAG,"onFrame ..... but decode out of loop.");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first call after a start does anything. Both queues are emptied because their
     * buffer indices belong to the codec being released and their frames would otherwise reach the
     * next codec. vDecoder is nulled in finally so initDecoder can build a new codec even if stop
     * or release throws.
     */
    public void stopVideoDecode(){
        if(videoDecoderInputLoop.get()){
            videoDecoderInputLoop.set(false);
            videoDecodeInputThread.interrupt();
            if(!videoDecodeInputThread.isInterrupted()){
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            byteBufferInputList.clear();
            decodeInputBBList.clear();
            // Same lock as the feeder's queueing block, so stop and release never overlap a
            // queueInputBuffer call.
            synchronized (this) {
            try {
                vDecoder.stop();
                vDecoder.release();
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                vDecoder = null;
            }
            }
        }
    }

    private void addInputData(ByteBuffer inputBuffer,int index){
        decodeInputBBList.offer(new MediaDecodeData(inputBuffer,index));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static MediaDecoder newInstance(SurfaceView surfaceView, MediaCodecConfig config){
        return new MediaDecoder(config,surfaceView);
    }

    /**
     * pause releases the codec entirely; resume only logs, and decoding restarts when
     * surfaceCreated or setSurfaceCreated next reaches initDecoder.
     */
    public void pause() {
        stopVideoDecode();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void resume() {
        Log.i(TAG,"resume,wait surface created");
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setSurfaceCreated(MediaCodecConfig config) {
        //surfacecreated
        initDecoder(config);
    }
}
