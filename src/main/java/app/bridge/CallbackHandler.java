/*
 * Forwards the nested "params" HashMap, tagged with the engine's bundle id, to the shared event
 * dispatcher; nothing is sent when the bundle id is not positive.
 */
package app.bridge;

import java.util.HashMap;
import java.util.Map;

import app.engine.ThreshEngine;
import app.event.EventHub;
import app.util.ParamUtils;

public class CallbackHandler implements JsBridge.JsHandler {
    @Override
    public void handle(ThreshEngine webView, Map params) {
        if (params != null && webView.getOptions().bundleId > 0L && params.get("params") instanceof HashMap) {
            Map value = ParamUtils.withEngineId((HashMap) params.get("params"), webView.getOptions().bundleId);
            EventHub.INSTANCE.getDispatcher().dispatch(value);
        }

    }
}
