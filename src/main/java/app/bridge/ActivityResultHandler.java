/*
 * Turns a bridge call's "params" value into a string extra on a result intent and sets that intent
 * as the held activity's result.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

import org.json.JSONObject;

import app.engine.ThreshEngine;

public class ActivityResultHandler implements JsBridge.JsHandler {
    public Activity activity;

    public ActivityResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(ThreshEngine webView, Map params) {
        Intent data = new Intent();
        if (params != null && params.size() > 0 && params.containsKey("params")) {
            Object extraObject = params.get("params");
            if (extraObject instanceof String) {
                data.putExtra("params", (String) extraObject);
            } else if (extraObject instanceof Map) {
                // A Map value is serialized as JSON text, so the receiver always reads a String
                // extra; values of any other type are dropped and the intent carries no extra.
                JSONObject jsonObject = new JSONObject((Map) extraObject);
                data.putExtra("params", jsonObject.toString());
            }
        }

        // RESULT_OK is set on every call, even with an empty intent, and the last call wins.
        this.activity.setResult(Activity.RESULT_OK, data);
    }
}
