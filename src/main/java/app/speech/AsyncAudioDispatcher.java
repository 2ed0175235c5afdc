package app.speech;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Records 16 kHz mono 16-bit microphone audio on its own thread and hands each buffer to its listeners. */
public class AsyncAudioDispatcher implements AudioDispatcher {
    public static final int SAMPLE_RATE = 16000;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile Thread thread;

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @SuppressLint("MissingPermission")
    @Override
    public synchronized void start() {
        if (thread != null) return;
        thread = new Thread(() -> {
            int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), 1280);
            AudioRecord record = null;
            try {
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
                record.startRecording();
                byte[] buffer = new byte[size];
                while (thread == Thread.currentThread()) {
                    int n = record.read(buffer, 0, buffer.length);
                    if (n < 0) {
                        for (Listener l : listeners) l.onError("read " + n);
                        break;
                    }
                    if (n > 0) {
                        byte[] chunk = Arrays.copyOf(buffer, n);
                        for (Listener l : listeners) l.onData(chunk);
                    }
                }
            } catch (RuntimeException e) {
                for (Listener l : listeners) l.onError(String.valueOf(e.getMessage()));
            } finally {
                if (record != null) {
                    try {
                        record.stop();
                    } catch (IllegalStateException ignored) {
                    }
                    record.release();
                }
            }
        }, "AsyncAudioDispatcher");
        thread.start();
    }

    @Override
    public synchronized void stop() {
        thread = null;
    }
}
