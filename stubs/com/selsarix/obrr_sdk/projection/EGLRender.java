package com.selsarix.obrr_sdk.projection;

import android.graphics.Bitmap;
import android.view.Surface;

/**
 * Stand-in for the GL renderer between the virtual display and the encoder (a renderer is not
 * rebuilt here): the display draws straight into the encoder's input surface, and a frame clock
 * calls onUpdate at the frame rate so that the encoder output is drained.
 */
public class EGLRender {
    public interface onFrameCallBack {
        void onUpdate();

        void onCutScreen(Bitmap bitmap);
    }

    private final Surface surface;
    private final long frameIntervalMs;
    private volatile boolean running;
    private onFrameCallBack callBack;

    public EGLRender(Surface surface, int width, int height, int fps) {
        this.surface = surface;
        this.frameIntervalMs = 1000L / Math.max(1, fps);
    }

    public void setCallBack(onFrameCallBack callBack) {
        this.callBack = callBack;
    }

    public Surface getDecodeSurface() {
        return surface;
    }

    /** Runs the frame clock on the calling thread until stop(). */
    public void start() {
        running = true;
        while (running) {
            if (callBack != null) {
                callBack.onUpdate();
            }
            try {
                Thread.sleep(frameIntervalMs);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void stop() {
        running = false;
    }
}
