/*
 * Package-private contract for a video encoder wrapper: it is configured with a MIME type and
 * format, runs on its own thread, then is stopped and released. Encoded output is delivered
 * through the nested OutputCallback.
 */
package com.selsarix.obrr_sdk.projection;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;

import java.io.IOException;

interface MediaEncoder {

    /**
     * 配置编码器
     */
    void configure(String mimeType, MediaFormat format) throws IOException;

    /**
     * 启动线程，等待编码数据
     */
    boolean startInThread();

    /**
     * 设置编码回调
     */
    void setCallback(OutputCallback callback);

    /**
     * 获取 输出格式
     */
    MediaFormat getOutputFormat();

    /**
     * 设置参数
     */
    void setParameters(Bundle Bundle);

    /**
     * 结束录制
     */
    void stop();

    /**
     * 释放编码器
     */
    void release();

    /**
     * Exposes only the output side of MediaCodec.Callback; input and error events have no
     * counterpart here.
     */
    interface OutputCallback {

        void onOutputFormatChanged(MediaCodec codec, MediaFormat format);

        void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info);
    }
}
