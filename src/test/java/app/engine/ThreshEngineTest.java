package app.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.channel.FlutterChannel;
import callback.JsCallback;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.peldelix.frontend.thresh.runtime.jscore.bundle.BundleLoadCallback;
import io.peldelix.frontend.thresh.runtime.jscore.bundle.BundleLoader;
import app.bridge.JsBridge;
import app.miniapp.MiniAppInfo;
import callback.FlutterResult;
import miniapp.jsapi.StorageModule;

@RunWith(RobolectricTestRunner.class)
public class ThreshEngineTest {
    /** JS side of a mini program: answers from native are echoed to Flutter. */
    private static final String ECHO = "function methodChannel_native_call_js(info) {"
            + " methodChannel_js_call_flutter({method: 'echo', contextId: info.contextId, params: info.params}); }"
            + "function methodChannel_timer_fire(info) { methodChannel_js_call_flutter({method: 'timer', id: info.id}); }";

    private final Context context = ApplicationProvider.getApplicationContext();
    private final FlutterEngine flutterEngine = new FlutterEngine(context);

    private ThreshEngine engine(String name, String version, final String bundle, String contextId) {
        ThreshEngine engine = new ThreshEngine(new ThreshEngineOptions.Builder().setBundleId(7L)
                .setModuleName(name).setModuleVersion(version).setBundleUrl("http://host/" + name + ".js")
                .build(), contextId);
        engine.setFlutterChannel(new FlutterChannel(flutterEngine, engine) {
            @Override
            public Object handleMethodCall(String module, String method, Object params, MethodChannel.Result result) {
                return null;
            }
        });
        engine.setMethodHandler(bridge());
        engine.setBundleLoader(new BundleLoader() {
            @Override
            public void loadJsBundle(ThreshEngineOptions options, BundleLoadCallback callback) {
                callback.onResult(bundle == null ? -1 : 0, bundle == null ? "not found" : "ok", bundle == null ? "" : bundle);
            }
        });
        return engine;
    }

    /** The native side as the mini-program container joins it, here with its storage module. */
    private JsBridge bridge() {
        final Handler handler = new Handler(Looper.getMainLooper());
        final StorageModule storage = new StorageModule(context, handler);
        return new JsBridge(context, handler) {
            @Override
            public void invokeNative(String module, String method, Map<String, Object> params, FlutterResult result) {
                if ("storage".equals(module)) storage.invokeModule(method, params, result);
            }
        };
    }

    private static final class Outcome implements JsCallback {
        String failure;
        boolean ok;

        @Override
        public void onFailure(int code, String message, Object data) {
            failure = code + ":" + message;
        }

        @Override
        public void success(Object data) {
            ok = true;
        }
    }

    private List<MethodCall> sentToFlutter() {
        ShadowLooper.idleMainLooper();
        return flutterEngine.getDartExecutor().getSentToDart();
    }

    @Test
    public void bundleCallsNativeModuleAndGetsTheAnswerBack() {
        String bundle = ECHO + "methodChannel_js_call_native({method: 'bridgeRequest', contextId: 'c1', params: {methodId: 'm1',"
                + " request: {module: 'storage', method: 'setKey', params: {key: 'greeting', value: 'hello'}}}});";
        Outcome outcome = new Outcome();
        MiniAppInfo.INSTANCE.reset();
        engine("bridge", "1.0.0", bundle, "c1").executeBundle(outcome);

        assertTrue(outcome.ok);
        assertEquals("hello", context.getSharedPreferences("JsApiSharePreferences", 0).getString("greeting", null));
        MethodCall echo = sentToFlutter().get(0);
        assertEquals("methodChannel_js_call_flutter", echo.method);
        Map<?, ?> params = (Map<?, ?>) ((Map<?, ?>) echo.arguments).get("params");
        assertEquals("m1", params.get("methodId"));
        assertEquals(0, ((Map<?, ?>) params.get("response")).get("code"));
    }

    @Test
    public void callsOfAnotherContextAreDropped() {
        String bundle = ECHO + "methodChannel_js_call_flutter({method: 'render', contextId: 'other'});"
                + "methodChannel_js_call_flutter({method: 'render', contextId: 'c2'});";
        engine("contexts", "1.0.0", bundle, "c2").executeBundle(new Outcome());

        List<MethodCall> calls = sentToFlutter();
        assertEquals(1, calls.size());
        assertEquals("c2", ((Map<?, ?>) calls.get(0).arguments).get("contextId"));
    }

    @Test
    public void loadAndScriptErrorsReachTheCaller() {
        Outcome missing = new Outcome();
        engine("missing", "1.0.0", null, "c3").executeBundle(missing);
        assertEquals("-1:not found", missing.failure);

        Outcome broken = new Outcome();
        engine("broken", "1.0.0", "function (", "c4").executeBundle(broken);
        assertTrue(broken.failure.startsWith("-1:"));
    }

    @Test
    public void moduleIsReusedUntilItsVersionChanges() {
        ThreshEngine first = engine("cached", "1.0.0", ECHO, "c5");
        ThreshEngine same = engine("cached", "1.0.0", ECHO, "c6");
        assertSame(first.jsModule, same.jsModule);

        ThreshEngine upgraded = engine("cached", "1.1.0", ECHO, "c7");
        assertNotSame(first.jsModule, upgraded.jsModule);
        assertEquals("1.1.0", upgraded.jsModule.getModuleVersion());
    }

    @Test
    public void timerRegisteredFromJsFiresOnceAfterItsDuration() {
        String bundle = ECHO + "methodChannel_timer_operator({type: 'register', id: 't1', duration: 500, loop: false});";
        engine("timer", "1.0.0", bundle, "c8").executeBundle(new Outcome());

        assertTrue(sentToFlutter().isEmpty());
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        List<MethodCall> calls = new ArrayList<>(sentToFlutter());
        assertEquals(1, calls.size());
        assertEquals("t1", ((Map<?, ?>) calls.get(0).arguments).get("id"));
    }
}
