/*
 * Turns local touch, tilt and air-mouse input into JSON messages addressed from this client to the
 * configured target, and hands them to a background task runner for sending. Motion events travel
 * through dispatchCommand to the connection's command channel, while tilt and air-mouse updates
 * travel through dispatchMessage to its message channel. Scale factors and raw mode are shared
 * state, read each time a motion event is serialized. A connection must be set before any dispatch
 * task runs.
 */
package app.client.input;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import account.AccountInfo;
import app.device2.CyridexApi;
import app.sensor.SensorClient;
import com.selsarix.link.cyridex.data.CLMessage;
import com.selsarix.sensor.touch.InputTouchView;
import com.selsarix.sensor.touch.SensorHelper;
import config.ClientConfig;
import config.Config;
import connection.Connection;
import json.JsonParser;
import message.Message;
import task.TaskRunner;
import touch.util.MotionEventCodec;

import java.util.HashMap;
import java.util.Map;

public class InputClient {

    public final String tag = "SSCClient";

    public Config config;

    public JsonParser MessageBuilder;

    public Connection connection;

    public float scaleX;

    public float scaleY;

    // When set, motion events are serialized without applying the scale factors
    public boolean rawMode = false;

    /**
     * Scale starts at 1 on both axes, so motion events go out unscaled until setScale is called;
     * this constructor leaves connection, context and sensorHelper null.
     */
    public InputClient(Config config) {
        this.config = config;
        MessageBuilder = new JsonParser();
        scaleX = 1f;
        scaleY = 1f;
    }

    public AccountInfo accountInfo;

    private Context context;

    private SensorHelper sensorHelper;

    private InputTouchView touchView;

    /**
     * The client of the remote screens: touches go to the TV over the app's link (CyridexApi),
     * sensor and air-mouse updates over its sensor tunnel (SensorClient), each wrapped in a
     * CLMessage from this client to the configured target.
     */
    public InputClient(Context context, ClientConfig config, AccountInfo accountInfo, SensorHelper sensorHelper) {
        this(config);
        this.context = context;
        this.accountInfo = accountInfo;
        this.sensorHelper = sensorHelper;
        // Commands go out through the link API singleton with a no-op completion callback, and
        // messages go through the sensor tunnel with a null callback, so send results never come
        // back here; config is the ClientConfig argument, and its clientSSId is the sender.
        setConnection(new Connection() {
            @Override
            public boolean isConnected() {
                return CyridexApi.getInstance().isReady();
            }

            @Override
            public void sendCommand(String cmd, String targetSSId) {
                CyridexApi.getInstance().sendMessage(new CLMessage(targetSSId, config.clientSSId, cmd), (ok, id, err) -> { });
            }

            @Override
            public void sendMessage(String msg, String targetSSId) {
                SensorClient.getInstance().sendContent(new CLMessage(targetSSId, config.clientSSId, msg), null);
            }
        });
    }

    /** The touch surface whose touches, and rotation while resumed, this client sends. */
    public InputTouchView getTouchView() {
        // Created once, on the first call, and wired back to this client as its event sender,
        // using the context and sensorHelper from the four-argument constructor.
        if (touchView == null) {
            touchView = new InputTouchView(context, sensorHelper);
            touchView.setEventSender(this);
        }
        return touchView;
    }

    public void resume() {
        // Sensors are enabled before the view starts; pause only stops the view and leaves the
        // sensor flag as it was.
        getTouchView().setSensorEnabled(true).start();
    }

    public void pause() {
        getTouchView().stop();
    }
    public final void sendMotionEvent(MotionEvent event, View view, Map<String, String> extraInfo) {
        Message msg = Message.create(config, "client-motion-event",view);
        // Raw mode ignores scaleX and scaleY; otherwise, after setScale(2f, 0.5f) for example, the
        // codec gets 2 and 0.5.
        if(rawMode){
            msg.content = MotionEventCodec.serializeSimpleMotionEvent(event);
        }
        else
         msg.content = MotionEventCodec.serializeMotionEvent(event, scaleX, scaleY);
        msg.extra = extraInfo;
        // Motion events use the command channel, unlike tilt and air-mouse updates.
        dispatchCommand(MessageBuilder.toJson(msg));

    }

    public void sendTiltState(boolean isTilt, boolean isStandUp){
        Message msg = Message.create(config, "client-sensor-orientation-changed-tilt");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("isTilt", isTilt);
        jsonObject.put("isStandUp", isStandUp);
        // Content is a JSON object such as {"isTilt":true,"isStandUp":false}.
        msg.content = jsonObject.toJSONString();
        dispatchMessage(MessageBuilder.toJson(msg));
    }
    public void sendTiltY(float y){
        Message msg = Message.create(config, "client-sensor-changed-tilt-y");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("y", y);
        msg.content = jsonObject.toJSONString();
        dispatchMessage(MessageBuilder.toJson(msg));
    }

    public void sendAirMouseEvent(View view, long tm, int rawX, int rawY, int speed){
        Message msg = Message.create(config, "client-air-mouse-event", view);
        Map<String, Object> m = new HashMap<>();
        m.put("raw_x", rawX);
        m.put("raw_y", rawY);
        m.put("tm", tm);
        // For rawX 120, rawY -40 and tm 1000, the content holds raw_x 120, raw_y -40 and tm 1000,
        // while speed 3 goes into the extras as the string "3".
        msg.content = (JSON.toJSONString(m));
        msg.putExtra("speed",""+speed);
        dispatchMessage(MessageBuilder.toJson(msg));
    }

    // Only down, up, move and pointer down/up actions are forwarded
    public void onMotionEvent(MotionEvent event, View view, Map<String, String> extraInfo){
        // Any other masked action, such as cancel or hover, is dropped without sending.
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                sendMotionEvent(event, view,extraInfo);
        }
    }


    public void setScale(float scaleX, float scaleY){
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }


    public void dispatchCommand(String cmd){
        // Sending runs on the task runner, not on the caller's thread; the connection state and
        // target id are read when the task runs, and the command is silently dropped if the
        // connection is not up at that moment.
        TaskRunner.INSTANCE.submit(new Runnable() {
            @Override
            public void run() {
                if(connection.isConnected()){
                    connection.sendCommand(cmd, config.getTargetInfo().targetSSId);
                }
            }
        });
    }

    public void dispatchMessage(String msg){
        // Same deferred check as dispatchCommand, but routed to the connection's message channel.
        TaskRunner.INSTANCE.submit(new Runnable() {
            @Override
            public void run() {
                if(connection.isConnected()){
                    connection.sendMessage(msg, config.getTargetInfo().targetSSId);
                }
            }
        });
    }
    /**
     * Tasks that have not yet run pick up the replacement, since they read this field only when
     * they execute.
     */
    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public void setRawMode(boolean rawMode){
        this.rawMode = rawMode;
    }
}
