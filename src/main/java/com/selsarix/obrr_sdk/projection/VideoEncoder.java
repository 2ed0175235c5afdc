/*
 * Encodes the screen captured through a MediaProjection into a MediaCodec stream. configure clamps
 * the format, creates the encoder and its input surface, and wraps that surface in an EGLRender.
 * startInThread then mirrors the screen into a VirtualDisplay drawn onto EGLRender's decode
 * surface. Each EGLRender onUpdate drains the encoder output once and passes buffers and format
 * changes to the OutputCallback set through setCallback. configure must run before startInThread
 * and before any parameter setter, since those use mEncoder, mEglRender and the clamped size;
 * release then frees the display, the surface and the codec.
 */
package com.selsarix.obrr_sdk.projection;

import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class VideoEncoder implements MediaEncoder, Errno {
    private static final String DISPLAY_NAME = "VideoEncoder";
    private static final boolean DEBUG = true;
    private static final String TAG = "VideoEncoder";
    private final MediaProjection mMediaProjection;
    private final DisplayMetrics mDisplayMetrics;
    private VirtualDisplay mVirtualDisplay;
    private float mFrameRate;
    private int mWidth;
    private int mHeight;
    private EGLRender mEglRender;
    private Surface mEncoderSurface;
    /**
     * Bounds that checkFormat clamps requested values into. They are public and not final, so a
     * change affects later configure calls.
     */
    public static int VIDEO_BIT_RATE_MIN = 500 * 1000;
    public static int VIDEO_BIT_RATE_MAX = 10 * 1000 * 1000;
    public static int I_FRAME_INTERVAL_MIN = 1;
    public static int I_FRAME_INTERVAL_MAX = 60;
    public static int FRAME_RATE_MIN = 10;
    public static int FRAME_RATE_MAX = 30;

    private MediaEncoder.OutputCallback mOutputCallback;
    private MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    private MediaCodec mEncoder;
    /**
     * Dequeue timeout in microseconds, 10 ms for each drain attempt.
     */
    private final int TIMEOUT_US = 10000;
    /**
     * Written by setFrameRate from any thread and consumed once by getAndSet(null) in
     * checkFrameRateUpdate, so only the latest pending rate is applied.
     */
    private final AtomicReference<Float> mNewFrameRate = new AtomicReference<>(null);

    public VideoEncoder(MediaProjection mediaProjection, DisplayMetrics display) {
        mMediaProjection = mediaProjection;
        mDisplayMetrics = display;
    }

    @RequiresApi(api = 21)
    private void checkFormat(MediaFormat format) {
        // Fits the requested size inside the screen while keeping the aspect ratio: it shrinks the
        // overflowing dimension and rounds it down to an even number. For example, 1920x1080 on a
        // 1080x2340 screen: 1920*2340 exceeds 1080*1080, so the height becomes 1080*1080/1920 =
        // 607, then 606, giving 1080x606. Equal ratios make the size the screen size. Every key
        // read here must already be in the format.
        mWidth = format.getInteger(MediaFormat.KEY_WIDTH);
        mHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
        int screenWidth = mDisplayMetrics.widthPixels;
        int screenHeight = mDisplayMetrics.heightPixels;
        // fit the size into the screen, keeping the aspect ratio
        if (mWidth > screenWidth || mHeight > screenHeight) {
            if (mWidth * screenHeight > screenWidth * mHeight) {
                screenHeight = mHeight * screenWidth / mWidth;
                // make it an even number
                if ((screenHeight & 1) == 1) {
                    screenHeight -= 1;
                }
            } else if (mWidth * screenHeight < screenWidth * mHeight) {
                screenWidth = mWidth * screenHeight / mHeight;
                // make it an even number
                if ((screenWidth & 1) == 1) {
                    screenWidth -= 1;
                }
            }
            this.mWidth = screenWidth;
            this.mHeight = screenHeight;
        }

        Log.i(TAG, "mWidth = "+mWidth+ " ,mHeight = "+mHeight);
        format.setInteger(MediaFormat.KEY_WIDTH, mWidth);
        format.setInteger(MediaFormat.KEY_HEIGHT, mHeight);


        // Clamps the bitrate to between 500 kbps and 10 Mbps, so 200000 becomes 500000.
        int bitRate = format.getInteger(MediaFormat.KEY_BIT_RATE);
        bitRate = Math.max(VIDEO_BIT_RATE_MIN, Math.min(bitRate, VIDEO_BIT_RATE_MAX));
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);

        // Clamps the rate to between 10 and 30, so 60 becomes 30, and writes it as both the frame
        // rate and the capture rate; mFrameRate keeps it for EGLRender.
        mFrameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
        mFrameRate = Math.max(FRAME_RATE_MIN, Math.min(mFrameRate, FRAME_RATE_MAX));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, (int) mFrameRate);
        format.setInteger(MediaFormat.KEY_CAPTURE_RATE, (int) mFrameRate);

        int iFrameInterval = format.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL);
        iFrameInterval = Math.max(I_FRAME_INTERVAL_MIN, Math.min(iFrameInterval, I_FRAME_INTERVAL_MAX));
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
        // Uses the surface color format because input comes from createInputSurface, not from
        // queued byte buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
    }

    //region ------------------------------------------ // 变帧率
    private void checkFrameRateUpdate() {
        Float newFrameRate = mNewFrameRate.getAndSet(null);
        if (newFrameRate == null) {
            return;
        }
        // Rebases the pacing origin so frames already counted keep their timing at the old rate.
        // For example, 60 frames at 30 fps move mStartTimeNs ahead by 60 × 33,333,333 ns, about 2
        // s, and the count restarts at zero. While mStartTimeNs is still -1, nothing is rebased.
        if (mStartTimeNs >= 0) {
            final long idx = mFrameCount;
            final float interval = 1000 * 1000 * 1000.f / mFrameRate;
            mStartTimeNs += (long) (idx * interval);
            mFrameCount = 0;
        }
        Log.w(TAG, "mFrameRate changed from " + mFrameRate + " to " + newFrameRate);
        mFrameRate = newFrameRate;
    }

    private long mStartTimeNs = -1, mNextTimeNs = 0;
    private int mFrameCount = 0;

    private void sleepPull() throws InterruptedException {
        // Sleeps until mNextTimeNs on the monotonic clock, and returns at once if that time has
        // passed.
        long waitNs = mNextTimeNs - TimeUtils.getMonotonicNanoTime();
        if (waitNs > 0) {
            TimeUnit.NANOSECONDS.sleep(waitNs);
        }
    }
    //endregion

    private void encodeToVideoTrack(MediaCodec mediaCodec, int index, MediaCodec.BufferInfo bufferInfo) {
        if (mOutputCallback != null) {
            mOutputCallback.onOutputBufferAvailable(mediaCodec, index, bufferInfo);
        }
    }

    private void resetOutputFormat(MediaCodec mediaCodec, MediaFormat newFormat) {
        if (mOutputCallback != null) {
            mOutputCallback.onOutputFormatChanged(mediaCodec, newFormat);
        }
    }

    /**
     * This setter, like requestIDRFrame, suspend and setParameters, changes the running codec
     * through setParameters and needs configure to have set mEncoder. suspend sends 1 to pause and
     * 0 to resume.
     */
    public void setVideoBitrate(int bitrate) {
        Log.i(TAG, "setVideoBitrate " + bitrate);
        Bundle bitrateBundle;
        bitrateBundle = new Bundle();
        bitrateBundle.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrate);
        mEncoder.setParameters(bitrateBundle);
    }

    /**
     * request IDR frame
     */
    public void requestIDRFrame() {
        Log.i(TAG, "requesting IDR frame");
        Bundle bundle;
        bundle = new Bundle();
        bundle.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
        mEncoder.setParameters(bundle);
    }

    @Override
    public void setCallback(MediaEncoder.OutputCallback callback) {
        Log.i(TAG, "setCallback: " + callback);
        mOutputCallback = callback;
    }

    @Override
    public MediaFormat getOutputFormat() {
        return mEncoder.getOutputFormat();
    }

    public float getFrameRate() {
        return mFrameRate;
    }

    public void setFrameRate(float frameRate) {
        mNewFrameRate.set(frameRate);
    }


    public void suspend(boolean pause) {
        Log.i(TAG, "suspend " + pause);
        final Bundle pauseBundle = new Bundle();
        pauseBundle.putInt(MediaCodec.PARAMETER_KEY_SUSPEND, pause ? 1 : 0);
        mEncoder.setParameters(pauseBundle);
    }

    @RequiresApi(api = 21)
    @Override
    public void release() {
        Log.i(TAG, "release");
        // Frees the display before the surface it draws into, and the codec last.
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mEncoderSurface != null) {
            mEncoderSurface.release();
            mEncoderSurface = null;
        }
        destroyEncoder();
    }

    @RequiresApi(api = 21)
    @Override
    public void stop() {
        // Stops rendering, then capture, then the codec, skipping any step whose object is null.
        Log.i(TAG, "stop");
        if (mEglRender != null) // 这个判断不可少
            mEglRender.stop();
        if (mMediaProjection != null)
            mMediaProjection.stop();
        if (mEncoder != null)
            mEncoder.stop();
    }

    private void destroyEncoder() {
        if (mEncoder == null) {
            Log.w(TAG, "destroyEncoder mEncoder is null");
            return;
        }
        // mEncoder is cleared even when release throws, so a second call only logs and returns.
        MediaCodec encoder = mEncoder;
        try {
            encoder.release();
        } catch (RuntimeException e) {
            Log.w(TAG, "destroyEncoder exception", e);
        }
        Log.w(TAG, mEncoder + " destroyed");
        mEncoder = null;
    }

    @Override
    @RequiresApi(api = 21)
    public boolean startInThread() {
        Log.i(TAG, "start");
        // Mirrors the screen at the clamped size and 160 dpi into EGLRender's decode surface.
        // Returns false when no display is created or when a RuntimeException escapes the start
        // sequence.
        mVirtualDisplay = mMediaProjection.createVirtualDisplay(DISPLAY_NAME, mWidth, mHeight, 160,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mEglRender.getDecodeSurface(), null, null);
        if (mVirtualDisplay == null) {
            Log.e(TAG, "createVirtualDisplay failed");
            return false;
        }
        try {
            mEglRender.start();
            stop();
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "start " + mEncoder + " failed", e);
            return false;
        }
    }

    private void startEncode() {
        // Each onUpdate handles at most one output event. A format change is forwarded with the
        // codec's current format, try-again and other negative codes are ignored, and a real index
        // goes to the callback along with mBufferInfo, which the next dequeue overwrites.
        final int outIndex = mEncoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_US);
        switch (outIndex) {
            case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                resetOutputFormat(mEncoder, mEncoder.getOutputFormat());
                break;
            case MediaCodec.INFO_TRY_AGAIN_LATER:
                break;
            default:
                if (outIndex >= 0) {
                    encodeToVideoTrack(mEncoder, outIndex, mBufferInfo);
                }
                break;
        }
    }

    @Override
    @RequiresApi(api = 29)
    public void configure(String codec, MediaFormat format) throws IOException {
        checkFormat(format);
        Log.w(TAG, "encoder format " + format);

        // Order matters here: the input surface can only be created between configure and start,
        // and EGLRender must exist before startInThread asks for its decode surface.
        mEncoder = MediaCodec.createEncoderByType(codec);
        Log.w(TAG, "selected encoder " + mEncoder.getName());
        mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mEncoderSurface = mEncoder.createInputSurface();
        mEglRender = new EGLRender(mEncoderSurface, mWidth, mHeight, (int) mFrameRate);
        
        mEglRender.setCallBack(new EGLRender.onFrameCallBack() {
            @Override
            public void onUpdate() {
                startEncode();
            }

            @Override
            public void onCutScreen(Bitmap bitmap) {

            }
        });
        mEncoder.start();
    }

    /**
     * The Annex-B start code 00 00 00 01; NAL_START_BUFFER wraps this same array.
     */
    public static byte[] NAL_START_BYTE = new byte[]{0, 0, 0, 1};
    public static ByteBuffer NAL_START_BUFFER = ByteBuffer.wrap(NAL_START_BYTE);

    /**
     * Passes the bundle straight to the codec, so configure must have run first.
     */
    @Override
    public void setParameters(Bundle info) {
        Log.i(TAG, "setParameters " + info);
        mEncoder.setParameters(info);
    }

}
