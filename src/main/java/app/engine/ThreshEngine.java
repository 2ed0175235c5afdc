/*
 * Runs one JS context, identified by contextId, on a JsModule cached in JsModuleManager by module
 * name. The constructor reuses the cached module unless isCacheInvalid rejects it, then registers
 * three Java callbacks on it. Messages from JS enter through those callbacks: Flutter-bound ones
 * are posted to the main thread and sent on flutterChannel, while native calls and timer
 * operations go to methodHandler.dispatch. Messages whose contextId differs are dropped.
 * setBundleLoader must be called before loadBundle or executeBundle, and setFlutterChannel and
 * setMethodHandler before messages arrive. Otherwise those paths fail or do nothing. Lifecycle
 * calls are forwarded to the module with contextId.
 */
package app.engine;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

import androidx.annotation.Nullable;
import callback.JsCallback;
import device.MiniAppLogger;
import app.channel.FlutterChannel;
import callback.FlutterResult;
import io.peldelix.frontend.thresh.runtime.jscore.bundle.BundleLoadCallback;
import io.peldelix.frontend.thresh.runtime.jscore.bundle.BundleLoader;
import jsmodule.JsModule;
import jsmodule.JsModuleManager;
import log.ThreshLog;
import manager.EngineManager;
import registry.EngineRegistry;
import util.MapUtils;

import java.util.Locale;
import java.util.Map;

/**
 * 一个 js 引擎
 */
public class ThreshEngine implements EngineLifecycle, JsBridge {
    /**
     * Obtained from the JsModuleManager cache, so another engine with the same module name can
     * hold the same instance.
     */
    public JsModule jsModule;
    /**
     * Passed on every module call and compared with the contextId in incoming messages.
     */
    public final String contextId;
    public FlutterChannel flutterChannel;
    public app.bridge.JsBridge methodHandler;
    public ThreshEngineOptions options;
    public Handler mainHandler;
    public BundleLoader bundleLoader;

    /**
     * These callbacks are kept in final fields so that registerCallbacks and unregisterCallbacks
     * pass the same instances.
     */
    public final JavaCallback jsCallFlutterCallback = new JavaCallback() {
        @Override
        public Object invoke(V8Object v8Object, V8Array v8Array) {
            final Map<String, Object> map = MapUtils.toMap(v8Array);
            //接收到来自js端的消息 js to flutter
            handleJsCall(map);
            return null;
        }
    };
    public final JavaCallback jsCallNativeCallback = new JavaCallback() {
        @Override
        public Object invoke(V8Object v8Object, V8Array v8Array) {
            //js 调用 native 的方法
            final Map<String, Object> map = MapUtils.toMap(v8Array);
            handleNativeCall(map);
            return null;
        }
    };
    public final JavaCallback timerCallback = new JavaCallback() {
        @Override
        public Object invoke(V8Object v8Object, V8Array v8Array) {
            //接收定时器方法
            final Map<String, Object> map = MapUtils.toMap(v8Array);
            if (map != null) {
                // Timer messages are tagged with the method "call_timer_operator" and then take
                // the native-call path.
                map.put("method", "call_timer_operator");
            }
            handleNativeCall(map);
            return null;
        }
    };

    public ThreshEngine(ThreshEngineOptions options, String contextId) {
        //js执行环境名字，通过此值创建js环境
        ThreshLog.info(options + " " + contextId);

        this.options = options;
        this.contextId = contextId;

        // Runs before options.moduleName is used for the cache lookup, so bad options throw before
        // any module is touched.
        validateOptions();

        jsModule = JsModuleManager.getInstance().getModule(options.moduleName);
        ThreshLog.info("Cache js module:" + jsModule);
        // When the cache held nothing, isCacheInvalid returns false and the code goes straight to
        // creating a module.
        if (isCacheInvalid()) {
            ThreshLog.info("Cache js module invalid ");
            //unregister
            JsModuleManager.getInstance().removeModule(jsModule);
            unregisterCallbacks();
            jsModule = null;
        }
        // A valid cached module is reused as it is; this engine's callbacks are registered on the
        // module either way.
        if (jsModule == null) {
            jsModule = new JsModule(options.moduleName, options.moduleVersion, options.bundleUrl);
            ThreshLog.info("New js module: " + jsModule);
            JsModuleManager.getInstance().cacheModule(jsModule);
        }
        registerCallbacks();
        if (mainHandler == null) {
            // Main-looper handler used by handleJsCall to move Flutter-bound messages onto the
            // main thread.
            mainHandler = new Handler(Looper.getMainLooper());
        }

        ThreshLog.info("[finish]");
    }

    /**
     * 返回键被点击出发的回调
     */
    @Override
    public void onBackPressed() {
        if (this.jsModule != null) {
            this.jsModule.onBackPressed(contextId);
        }
    }

    @Override
    public void onDestroy() {
        if (this.jsModule != null) {
            // The module is told about the destroy and loses this engine's callbacks. The engine
            // is then removed from EngineRegistry and EngineManager, but the module is not removed
            // from JsModuleManager here.
            this.jsModule.onDestroy(contextId);
            this.unregisterCallbacks();
        }
        if (this.flutterChannel != null) {
            this.flutterChannel.dispose();
        }
        //销毁Js 上下文
        EngineRegistry.INSTANCE.remove(contextId);
        EngineManager.getInstance().unregister(jsModule);
    }

    @Override
    public void onPause() {
        if (this.jsModule != null) {
            this.jsModule.onPause(contextId);
        }
    }

    @Override
    public void onResume() {
        if (this.jsModule != null) {
            this.jsModule.onResume(contextId);
        }
    }

    public void setBundleLoader(BundleLoader bundleLoader) {
        this.bundleLoader = bundleLoader;
    }

    public void setFlutterChannel(FlutterChannel methodChannel) {
        this.flutterChannel = methodChannel;
    }

    public void setMethodHandler(app.bridge.JsBridge methodHandler) {
        this.methodHandler = methodHandler;
    }

    /**
     * 加载并且执行js，立即返回
     */
    @Override
    public void loadBundle(JsCallback callback) {
        // A module that is already loaded returns at once without calling the callback at all.
        if (jsModule.isLoaded()) {
            ThreshLog.info(jsModule + " is loaded");
            return;
        }
        loadAndExecuteBundle(callback);

        ThreshLog.info("[finish]");
    }

    /**
     * 强制执行js代码
     */
    @Override
    public void executeBundle(JsCallback callback) {
        // Always loads and runs the bundle again, even if the module is already loaded.
        loadAndExecuteBundle(callback);

        ThreshLog.info("[finish]");
    }

    /**
     * 调用 js 方法
     *
     * @param methodName 方法名称
     * @param callInfo   参数
     */
    @Override
    public void callJs(String methodName, Map callInfo, JsCallback callback) {
        // callInfo must be non-null, because it is read for logging before anything else.
        ThreshLog.info("\nNative>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>JS\n"
                + callInfo.get("method") + "\n" + callInfo +
                "\nNative>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>JS\n");

        if (jsModule != null) {
            // With no module the call is dropped and the callback never fires.
            jsModule.callJs(contextId, methodName, callInfo, callback);
        }
    }

    /**
     * 发送事件
     *
     * @param eventName 事件的名字
     * @param data      事件携带的数据
     */
    @Override
    public void fireEvent(String eventName, Object data) {
        ThreshLog.info("\nNative>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>JS\nmethod:" + eventName +
                "\narguments:" + data +
                "\nNative>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>JS\n");

        if (jsModule != null) {
            jsModule.fireEvent(contextId, eventName, data);
        }
    }

    /**
     * method channel 给 flutter测发送消息
     *
     * @param methodChannelId 消息发送给哪一个target
     * @param message         请求参数实体数据
     */
    @Override
    public void sendToFlutter(String methodChannelId, Map<String, Object> message) {
        ThreshLog.info("\nJS>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>Flutter\n"
                + message.get("method") + "\n" + message +
                "\nJS>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>Flutter\n");

        if (flutterChannel != null) {
            // With no channel set the message is only logged.
            flutterChannel.invokeMethod(methodChannelId, message);
        }
    }

    /***
     * js code method channel 的处理 该方法是 Flutter/js 调用 native 侧的入口
     * @param methodChannelId 消息接受方标记
     * @param method 方法名字
     */
    @Override
    public void handleFlutterCall(String methodChannelId, String method, Map callInfo, FlutterResult reply) {
        ThreshLog.info("\nFlutter/JS>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>Native\n"
                + callInfo.get("method") + "\n" + callInfo +
                "\nFlutter/JS>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>Native\n");
        //只要客户端设置了MethodHandler 就调用其invoke方法
        if (methodHandler != null) {
            // Any exception from invokeNative is logged and swallowed; nothing here answers reply
            // in that case.
            try {
                methodHandler.invokeNative(methodChannelId, method, callInfo, reply);
            } catch (Exception e) {
                ThreshLog.error(e.toString());
            }
        }
    }

    /**
     * 校验options 是否有 module name
     */
    public void validateOptions() {
        // Null options or a null or empty moduleName throws ThreshException.
        if (options == null || TextUtils.isEmpty(options.moduleName)) {
            ThreshLog.error("Must be bundle options value exception");
            throw new ThreshException("Must be bundle options value.");
        }
    }

    /**
     * 是否是相同的Js引擎上下文
     *
     * @return true 不是相同的引擎 false 是相同的引擎
     */
    public final boolean isDifferentContext(Map callInfo) {
        // A message with no contextId is treated as belonging to this engine. A non-null one is
        // compared with equals, so with this.contextId "a", "a" returns false and the message is
        // handled, while "b" returns true and it is dropped.
        Object contextId = callInfo.get("contextId");
        if (contextId == null) {
            return false;
        }
        boolean result = !this.contextId.equals(contextId);
        ThreshLog.info("Not same context id:" + result +
                "\n contextId:" + this.contextId + "args contextId:" + contextId);
        return result;
    }

    /**
     * 缓存无效的情况
     * 1.js module 存在但是 jsModule 里面的js执行环境为空
     * 2.module name 不一致
     * 3.module version 不一致
     * 4.options里面加载的bundle路径。与上次加载的bundle路径
     *
     * @return true 缓存无效  false 缓存有效
     */
    public final boolean isCacheInvalid() {
        // The checks run in order and the first mismatch wins. With a cached version "1.0" and
        // options.moduleVersion "1.1", the version check returns true and the module is replaced.
        if (jsModule == null) {
            return false;
        }
        if (jsModule.getExecutor() == null) {
            ThreshLog.info("Invalid: Js module is not null " + jsModule
                    + ",but jsModule.getExecutor is null " + jsModule.getExecutor());
            return true;
        }
        if (!jsModule.getModuleName().equals(options.moduleName)) {
            ThreshLog.info("Invalid: engineOptions.moduleName " + options.moduleName
                    + ",but jsModule.getModuleName " + jsModule.getModuleName());
            return true;
        }
        // options.moduleVersion and options.bundleUrl have .equals called on them, so they must be
        // non-null; the Builder defaults both to empty strings.
        if (!options.moduleVersion.equals(jsModule.getModuleVersion())) {
            ThreshLog.info("Invalid: engineOptions.moduleVersion " + options.moduleVersion + "" +
                    "jsModule.getModuleVersion " + jsModule.getModuleVersion());
            return true;
        }
        if (!options.bundleUrl.equals(jsModule.getBundleUrl())) {
            ThreshLog.info("Invalid: not same debug service");
            return true;
        }
        return false;
    }

    public final void loadAndExecuteBundle(final JsCallback callback) {
        ThreshLog.info("Load and execute js bundle");
        // Without a loader the callback fails at once with code -1, and nothing is logged to
        // MiniAppLogger.
        if (bundleLoader == null) {
            if (callback != null) {
                callback.onFailure(-1, "JsBundleLoader cannot null", "");
            }
            return;
        }
        MiniAppLogger.INSTANCE.loadJsBundleStart(options);
        bundleLoader.loadJsBundle(options, new BundleLoadCallback() {
            @Override
            public void onResult(int result, String msg, String bundle) {
                ThreshLog.info("ThreshEngine.loadAndExecuteJsImpl:Load js bundle result: code:" + result
                        + " reason:" + msg + " length:" + (bundle == null ? 0 : bundle.length()));
                // A non-zero result code or an empty bundle counts as failure, and the loader's
                // code and message are passed on with a null error.
                if (result != 0 || TextUtils.isEmpty(bundle)) {
                    ThreshLog.error("Load js bundle error:" + msg);
                    MiniAppLogger.INSTANCE.loadJsBundleEnd(false, msg);
                    if (callback != null) {
                        callback.onFailure(result, msg, null);
                    }
                    return;
                }
                ThreshLog.info("ThreshEngine.loadAndExecuteJsImpl:Execute js bundle");
                MiniAppLogger.INSTANCE.loadJsBundleEnd(true, null);
                MiniAppLogger.INSTANCE.executeJsBundleStart();

                // The bundle runs in this engine's context; both outcomes are logged before the
                // caller's callback is invoked.
                jsModule.executeJs(contextId, bundle, new JsCallback() {
                    @Override
                    public void onFailure(int code, @Nullable String reason, @Nullable Object error) {
                        MiniAppLogger.INSTANCE.executeJsBundleEnd(false, reason);
                        logReady(false);
                        if (callback != null) {
                            callback.onFailure(code, reason, error);
                        }
                    }

                    @Override
                    public void success(@Nullable Object jsResult) {
                        MiniAppLogger.INSTANCE.executeJsBundleEnd(true, null);
                        logReady(true);
                        if (callback != null) {
                            callback.success(jsResult);
                        }
                    }
                });
            }
        });
    }

    public void handleJsCall(final Map args) {
        ThreshLog.info(Thread.currentThread().getName());

        if (isDifferentContext(args)) return;

        // options is read when the runnable runs on the main thread, not when the message arrives.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                sendToFlutter(options.jsCallFlutterChannel, args);
            }
        });
    }

    public final void handleNativeCall(final Map callInfo) {
        ThreshLog.info(Thread.currentThread().getName());

        if (isDifferentContext(callInfo)) return;

        if (methodHandler != null) {
            // The concatenation turns a missing method into the string "null" instead of passing
            // null.
            String method = "" + callInfo.get("method");
            methodHandler.dispatch(this, method, callInfo);
        }
    }

    public final void registerCallbacks() {
        ThreshLog.info("Register java method callback for js");
        // Each channel name comes from the current options; unregisterCallbacks removes the same
        // three callbacks using the options at that time.
        jsModule.registerJavaMethod(jsCallFlutterCallback, options.jsCallFlutterChannel);
        jsModule.registerJavaMethod(jsCallNativeCallback, options.jsCallNativeChannel);
        jsModule.registerJavaMethod(timerCallback, options.timerOperatorChannel);
        //需要注册 fire event 方法
        jsModule.registerChannel(options.fireEventChannel);
    }

    /**
     * Unlike the constructor, this registers callbacks only when it creates a new module; a module
     * that is still valid keeps the registrations it already has.
     */
    public void updateOptions(ThreshEngineOptions options) {
        ThreshLog.info(options + "");
        this.options = options;
        validateOptions();
        if (isCacheInvalid()) {
            ThreshLog.info("Cache js module invalid");
            //unregister
            unregisterCallbacks();
            JsModuleManager.getInstance().removeModule(jsModule);
            jsModule = null;
        }
        if (jsModule == null) {
            jsModule = new JsModule(options.moduleName, options.moduleVersion, options.bundleUrl);
            ThreshLog.info("New js module:" + jsModule);
            JsModuleManager.getInstance().cacheModule(jsModule);
            registerCallbacks();
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        ThreshLog.info("[finish]");
    }

    public void unregisterCallbacks() {
        ThreshLog.info("Unregister java method callback for js");
        jsModule.unregisterJavaMethod(jsCallFlutterCallback, options.jsCallFlutterChannel);
        jsModule.unregisterJavaMethod(jsCallNativeCallback, options.jsCallNativeChannel);
        jsModule.unregisterJavaMethod(timerCallback, options.timerOperatorChannel);
    }

    /**
     * 获取当前js运行时的配置参数
     *
     * @return 返回当前值
     */
    public ThreshEngineOptions getOptions() {
        return this.options;
    }

    @Override
    public void onCreate() {
        // Pairs with the EngineManager.unregister call in onDestroy.
        EngineManager.getInstance().register(jsModule);
    }

    @Override
    public void onLowMemory() {
        EngineManager.getInstance().onLowMemory(jsModule);
    }

    @Override
    public void onStop() {

    }

    public void logReady(boolean success) {
        ThreshLog.info(String.format(Locale.US, "[---ThreshEngine ready %s--- ]",
                success ? "success" : "failure"));
    }
}
