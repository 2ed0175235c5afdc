package app.asr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.speech.AsyncAudioDispatcher;

/**
 * The cloud ASR client: a request starts listening; the engine has no signing key in this
 * build, so the request ends with an error and the dialog goes back to idle.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceControllerTest {

    @Test
    public void requestWithoutKeyEndsInErrorAndIdle() throws Exception {
        CountDownLatch failed = new CountDownLatch(1);
        AtomicInteger error = new AtomicInteger();
        AtomicInteger began = new AtomicInteger();
        VoiceController controller = new VoiceController("", new AsrListener() {
            public void onBeginningOfSpeech() { began.incrementAndGet(); }
            public void onBufferReceived(byte[] buffer) { }
            public void onEndOfSpeech() { }
            public void onError(int e) { error.set(e); failed.countDown(); }
            public void onPartialResults2(Map<String, Object> results) { }
            public void onFinalResults(Map<String, Object> results) { }
            public void onNluResult(String nlu) { }
            public void onRmsChanged(float rmsdB) { }
        });
        controller.onRecorderReady(new AsyncAudioDispatcher());

        controller.beginVoiceRequest(true, null, null);
        assertEquals(1, began.get());
        controller.session.feedAudio(new byte[3200]);

        assertTrue(failed.await(5, TimeUnit.SECONDS));
        // 9 when the end check fires first, 7 (no match) when the empty final result comes first.
        assertTrue("error " + error.get(), error.get() == 9 || error.get() == 7);
        assertEquals(AsrState.IDLE, controller.getDialogState());
    }
}
