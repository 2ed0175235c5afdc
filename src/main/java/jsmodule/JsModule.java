package jsmodule;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.utils.V8ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import callback.JsCallback;

/**
 * One JS bundle (name, version, url) and the JS runtime it runs in. Several engines (contexts) may
 * share a module: each registers its own Java callbacks on a channel, and every callback of the
 * channel sees each call (the engines drop calls tagged with another context id).
 */
public class JsModule {
    private final String moduleName;
    private final String moduleVersion;
    private final String bundleUrl;
    private final Map<String, List<JavaCallback>> channels = new HashMap<>();
    private V8 executor;
    private boolean loaded;
    private String fireEventChannel;

    public JsModule(String moduleName, String moduleVersion, String bundleUrl) {
        this.moduleName = moduleName;
        this.moduleVersion = moduleVersion;
        this.bundleUrl = bundleUrl;
        this.executor = V8.createV8Runtime();
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleVersion() {
        return moduleVersion;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    /** The JS runtime; null once released. */
    public V8 getExecutor() {
        return executor;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void registerJavaMethod(JavaCallback callback, String channel) {
        List<JavaCallback> callbacks = channels.get(channel);
        if (callbacks == null) {
            final List<JavaCallback> list = new ArrayList<>();
            channels.put(channel, list);
            callbacks = list;
            if (executor != null) {
                executor.registerJavaMethod((receiver, parameters) -> {
                    Object result = null;
                    for (JavaCallback c : new ArrayList<>(list)) {
                        Object r = c.invoke(receiver, parameters);
                        if (r != null) result = r;
                    }
                    return result;
                }, channel);
            }
        }
        callbacks.add(callback);
    }

    public void unregisterJavaMethod(JavaCallback callback, String channel) {
        List<JavaCallback> callbacks = channels.get(channel);
        if (callbacks != null) callbacks.remove(callback);
    }

    /** The JS function that receives fired events. */
    public void registerChannel(String channel) {
        this.fireEventChannel = channel;
    }

    public void executeJs(String contextId, String script, JsCallback callback) {
        if (executor == null) {
            if (callback != null) callback.onFailure(-1, "Js executor is released", null);
            return;
        }
        Object result;
        try {
            result = executor.executeScript(script);
        } catch (RuntimeException e) {
            if (callback != null) callback.onFailure(-1, e.getMessage(), e);
            return;
        }
        loaded = true;
        if (callback != null) callback.success(result);
    }

    /** Calls a global JS function with callInfo as its argument. */
    public void callJs(String contextId, String methodName, Map callInfo, JsCallback callback) {
        if (executor == null || !executor.contains(methodName)) {
            if (callback != null) callback.onFailure(-1, methodName + " is not defined", null);
            return;
        }
        Object result;
        V8Object params = null;
        try {
            params = callInfo == null ? null : V8ObjectUtils.toV8Object(executor, callInfo);
            result = executor.executeJSFunction(methodName, params);
        } catch (RuntimeException e) {
            if (callback != null) callback.onFailure(-1, e.getMessage(), e);
            return;
        } finally {
            if (params != null) params.release();
        }
        if (callback != null) callback.success(result);
    }

    public void fireEvent(String contextId, String eventName, Object data) {
        if (fireEventChannel == null) return;
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("contextId", contextId);
        event.put("event", eventName);
        event.put("data", data);
        callJs(contextId, fireEventChannel, event, null);
    }

    public void onBackPressed(String contextId) {
        fireEvent(contextId, "onBackPressed", null);
    }

    public void onPause(String contextId) {
        fireEvent(contextId, "onPause", null);
    }

    public void onResume(String contextId) {
        fireEvent(contextId, "onResume", null);
    }

    public void onDestroy(String contextId) {
        fireEvent(contextId, "onDestroy", null);
    }

    /** Frees the runtime: the module must be loaded again in a new one. */
    public void release() {
        if (executor != null) executor.release();
        executor = null;
        loaded = false;
    }

    @Override
    public String toString() {
        return "JsModule{" + moduleName + ", " + moduleVersion + ", " + bundleUrl + ", loaded=" + loaded + "}";
    }
}
