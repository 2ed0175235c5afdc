/*
 * Routes calls arriving from script code by method name to lists of handlers, registering a
 * default set in the constructor and leaving native invocation to subclasses. dispatch logs every
 * call, then runs each handler registered under that name in insertion order. addHandler appends
 * to a name's list, while setHandler replaces the whole list with a single handler.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.engine.ThreshEngine;
import callback.FlutterResult;
import app.util.EngineLog;

public abstract class JsBridge {
    public final Map<String, List<JsHandler>> handlers = new LinkedHashMap<>();

    public JsBridge(Context context) {
        this(context, new Handler(Looper.getMainLooper()));
    }

    public JsBridge(Context context, Handler handler) {
        this.addHandler("bridgeRequest", new NativeBridgeHandler(context, handler, this));
        this.addHandler("reload", new CallbackHandler());
        this.addHandler("print", new CallbackHandler());
        this.addHandler("pageDidShow", new CallbackHandler());
        this.addHandler("call_timer_operator", new TimerHandler());
        // The sendData handler needs an Activity to set a result on, so for any other context that
        // name has no handler and dispatch only logs the call.
        if (context instanceof Activity) {
            this.addHandler("sendData", new ActivityResultHandler((Activity) context));
        }
    }

    public abstract void invokeNative(String target, String method, Map<String, Object> params, FlutterResult result);

    public void addHandler(String name, JsHandler handler) {
        List<JsHandler> list = this.handlers.get(name);
        if (list == null) {
            list = new ArrayList<>();
            this.handlers.put(name, list);
        }

        list.add(handler);
    }

    public void dispatch(ThreshEngine webView, String method, Map params) {
        this.logEvent(webView, method, params);

        // Names are map keys, so at most one entry matches; an unknown method runs nothing and
        // raises no error.
        for (Map.Entry<String, List<JsHandler>> listEntry : this.handlers.entrySet()) {
            if (listEntry.getKey().equals(method)) {
                for (JsHandler jsHandler : listEntry.getValue()) {
                    jsHandler.handle(webView, params);
                }
            }
        }
    }

    public final void logEvent(ThreshEngine webView, String method, Map params) {
        if (params == null) {
            EngineLog.log("eventMethod :" + method + " js_engine_js_call_native_null");
        } else {
            EngineLog.log("eventMethod :" + method + " params = " + params);
        }

    }

    /**
     * Removing the old list before putting a new one also drops any default handlers registered
     * under the name.
     */
    public void setHandler(String name, JsHandler handler) {
        this.handlers.remove(name);
        List<JsHandler> list = new ArrayList<>();
        list.add(handler);
        this.handlers.put(name, list);
    }

    public interface JsHandler {
        void handle(ThreshEngine webView, Map params);
    }
}
