package com.obbetia.voice.mtcsdk.policy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.obbetia.voice.mtcsdk.bean.TvInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import aidl.ITvService;
import trpc.TrpcClient;

/** The TV voice relay: recognition events go to the TV over the LAN service; the voice-version gate. */
@RunWith(RobolectricTestRunner.class)
public class AsrToolsTest {

    private IBinder binder;

    private AsrTools boundTools(Application app) {
        binder = Robolectric.buildService(LanClientService.class).create().get()
                .onBind(new Intent(app, LanClientService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LanClientService.class), binder);
        AsrTools tools = new AsrTools(app);
        shadowOf(Looper.getMainLooper()).idle();
        return tools;
    }

    @Test
    public void resultsReachTheTvOverTheLan() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        try (ServerSocket tv = new ServerSocket(TrpcClient.PORT)) {
            tv.setSoTimeout(5000);
            AsrTools tools = boundTools(app);
            assertTrue(tools.tvinfo(new TvInfo("127.0.0.1", "tv-1")));
            try (Socket link = tv.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(link.getInputStream(), StandardCharsets.UTF_8));
                ITvService lan = ITvService.Stub.asInterface(binder);
                for (int i = 0; i < 250 && !lan.isConnected(); i++) Thread.sleep(20);
                tools.onResults("打开设置");
                String line = in.readLine();
                assertTrue(line, line.contains("\"type\":\"voice_msg_whole\""));
                assertTrue(line, line.contains("\"event\":\"onResults\"") && line.contains("打开设置"));
            }
        }
    }

    @Test
    public void tvInfoGivenBeforeTheBindEndsStillConnects() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        try (ServerSocket tv = new ServerSocket(TrpcClient.PORT)) {
            tv.setSoTimeout(5000);
            binder = Robolectric.buildService(LanClientService.class).create().get()
                    .onBind(new Intent(app, LanClientService.class));
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, LanClientService.class), binder);
            AsrTools tools = new AsrTools(app);
            assertTrue(tools.tvinfo(new TvInfo("127.0.0.1", "tv-1")));
            shadowOf(Looper.getMainLooper()).idle();
            tv.accept().close();
        }
    }

    @Test
    public void voiceNeedsANewEnoughTvVoicePackage() {
        AsrTools tools = boundTools(ApplicationProvider.getApplicationContext());
        assertFalse(tools.isSupportVoice("{\"voice_pkg\":\"com.obbetia.angel.voice\",\"voice_code\":\"1100023\",\"voice_vern\":\"1\"}"));
        assertTrue(tools.isSupportVoice("{\"voice_pkg\":\"com.obbetia.angel.voice\",\"voice_code\":\"1100024\",\"voice_vern\":\"1\"}"));
        assertTrue(tools.isSupportVoice("{\"voice_pkg\":\"com.obbetia.lafite.srtnj.speechserver\",\"voice_code\":\"4000540\",\"voice_vern\":\"1\"}"));
        assertFalse("all three keys are needed", tools.isSupportVoice("{\"voice_pkg\":\"com.obbetia.angel.voice\",\"voice_code\":\"1100024\"}"));
        assertFalse(tools.isSupportVoice("{\"voice_pkg\":\"com.obbetia.angel.voice\",\"voice_code\":\"new\",\"voice_vern\":\"1\"}"));
    }
}
