/*
 * Singleton EventBus subscriber that turns each incoming CyridexEvent into app behaviour. It
 * parses the message content as a CmdInfo and branches on its cmd string. Depending on the
 * command, it reposts a typed event parsed from the nested content, opens a status or Wi-Fi
 * dialog, or shows a toast. No events reach it until register has been called, and unregister
 * stops delivery; both check the current state first, so repeated calls do no harm. Any exception
 * during handling is caught and printed, so a bad message drops only itself.
 */
package com.selsarix.link.event.handler;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import com.selsarix.link.cyridex.connect.view.DeviceWifiDialog;
import com.selsarix.link.cyridex.connect.view.TVStatusDialog;
import com.selsarix.link.cyridex.data.AppManagerData;
import com.selsarix.link.cyridex.data.CLMessage;
import com.selsarix.link.cyridex.data.CmdInfo;
import com.selsarix.link.cyridex.data.device.DeviceStatusDef;
import com.selsarix.link.event.CyridexEvent;
import com.selsarix.link.event.MediaInfoEvent;
import com.selsarix.link.event.PackageStatusEvent;
import com.selsarix.link.event.ScreenShotResultEvent;
import com.selsarix.link.event.TVUserInfoEvent;
import com.selsarix.link.event.UniversalPlayEvent;

import wifi.WifiCredentials;

import app.album2.AlbumSelectionState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.delegates.ApplicationHolder;
import app.delegates.ToastUtil2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * 事件处理类
 */
public class EventHandler {
    private static final String TAG = EventHandler.class.getSimpleName();
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile EventHandler mInstance;
    private static Gson mGson = new Gson();

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * from each building one.
     */
    public static EventHandler getInstance() {
        if (mInstance == null) {
            synchronized (EventHandler.class) {
                if (mInstance == null) {
                    mInstance = new EventHandler();
                }
            }
        }
        return mInstance;
    }

    /**
     * MAIN mode makes EventBus deliver on the UI thread, so the dialog and toast calls below run
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCyridexEvent(CyridexEvent event) {
        Log.d(TAG, "onChannelEvent: ");

        try {
            CLMessage clMessage = event.message;

            // The content is JSON holding a cmd name and a nested content string; if parsing
            // yields null, reading cmd throws and the catch below handles it.
            CmdInfo cmdInfo = mGson.fromJson(clMessage.content, CmdInfo.class);
            String cmd = cmdInfo.cmd;
            Log.d(TAG, "onChannelEvent: cmd = " + cmd + " content:" + cmdInfo.content);
            if ("input_method".equals(cmd)) {
                // input method messages are ignored here
            } else if ("screenshot".equals(cmd)) {
                ScreenShotResultEvent ssEvent = mGson.fromJson(cmdInfo.content, ScreenShotResultEvent.class);
                // The screenshot payload has no sender, so the remoteID from the wrapping event is
                // copied in before reposting.
                ssEvent.remoteID = event.remoteID;
                EventBus.getDefault().post(ssEvent);
            } else if ("media_info".equals(cmd)) {
                MediaInfoEvent mediaInfoEvent = mGson.fromJson(cmdInfo.content, MediaInfoEvent.class);
                EventBus.getDefault().post(mediaInfoEvent);
            } else if ("universal_play".equals(cmd)) {
                UniversalPlayEvent universalPlayEvent = mGson.fromJson(cmdInfo.content, UniversalPlayEvent.class);
                // A close is forwarded only when its type equals the album's current media type,
                // and the album selection is reset first. Progress updates are forwarded; every
                // other combination, such as a play, is dropped.
                if (TextUtils.equals(universalPlayEvent.action, UniversalPlayEvent.Action.CLOSE)
                        && TextUtils.equals(universalPlayEvent.type, AlbumSelectionState.INSTANCE.getMediaType())) {
                    AlbumSelectionState.INSTANCE.reset();
                    EventBus.getDefault().post(universalPlayEvent);
                }else  if(TextUtils.equals(universalPlayEvent.type, UniversalPlayEvent.Type.PROGRESS)) {
                    EventBus.getDefault().post(universalPlayEvent);
                }

            } else if ("server_forbidden".equals(cmd)) {
                // Opens the TV status dialog from the application context with the matching
                // DeviceStatusDef code.
                TVStatusDialog.start(ApplicationHolder.getApplication(), DeviceStatusDef.SERVER_FORBIDDEN);
            } else if ("server_ai_standby".equals(cmd)) {
                TVStatusDialog.start(ApplicationHolder.getApplication(), DeviceStatusDef.STANDBY);
            } else if ("server_protocol_disagree".equals(cmd)) {
                ToastUtil2.getInstance().show("请前往TV端同意用户协议");
            } else if ("device_unauthorized".equals(cmd)) {
                ToastUtil2.getInstance().show("请重新申请TV授权");
            } else if ("package_status".equals(cmd)) {
                // The payload may be a single object or an array, and both become a list; any
                // other JSON kind leaves the list empty, but it is still posted.
                JsonElement element = JsonParser.parseString(cmdInfo.content);
                List<PackageStatusEvent.ApkPackage> list = new ArrayList<>();
                if (element.isJsonArray()) {
                    list = mGson.fromJson(element, new TypeToken<List<PackageStatusEvent.ApkPackage>>() {
                    }.getType());
                } else if (element.isJsonObject()) {
                    PackageStatusEvent.ApkPackage packageStatus = mGson.fromJson(element, new TypeToken<PackageStatusEvent.ApkPackage>() {
                    }.getType());
                    list.add(packageStatus);
                }
                Log.d(TAG, "list:" + list.size() + "  " + list);
                PackageStatusEvent psEvent = new PackageStatusEvent();
                psEvent.content = list;
                EventBus.getDefault().post(psEvent);
            } else if ("app_manager".equals(cmd)) {
                // app_manager nests a second CmdInfo, and only its install sub-command is handled;
                // a null sub-command throws and is caught below.
                CmdInfo cmdInfo1 = mGson.fromJson(cmdInfo.content, CmdInfo.class);
                Log.d(TAG, "installInfo cmd:" + cmdInfo1.cmd);
                if (cmdInfo1.cmd.equals("install")) {
                    AppManagerData appManagerData = mGson.fromJson(cmdInfo1.content, AppManagerData.class);
                    Log.d(TAG, "cmdInfo.appManagerData:" + appManagerData.toJson());
                    EventBus.getDefault().post(appManagerData);
                }
            } else if ("wifi_info".equals(cmd)) {
                // Wi-Fi credentials open a dialog instead of being posted.
                WifiCredentials wifiCredentials = mGson.fromJson(cmdInfo.content, WifiCredentials.class);
                DeviceWifiDialog.start(ApplicationHolder.getApplication(), wifiCredentials);
            } else if ("selsarix_user_info".equals(cmd)) {
                // User info and login both produce the same TVUserInfoEvent type, so subscribers
                // cannot tell the two commands apart.
                TVUserInfoEvent userInfoEvent = mGson.fromJson(cmdInfo.content, TVUserInfoEvent.class);
                EventBus.getDefault().post(userInfoEvent);
            } else if ("selsarix_user_login".equals(cmd)) {
                TVUserInfoEvent userInfoEvent = mGson.fromJson(cmdInfo.content, TVUserInfoEvent.class);
                EventBus.getDefault().post(userInfoEvent);
            }
        } catch (Exception e) {
            // Catching every exception keeps a malformed message from reaching EventBus; that
            // message is simply skipped.
            e.printStackTrace();
        }
    }

    /**
     * 注册eventbus
     */
    public void register() {
        // The isRegistered check makes a repeated register a no-op; otherwise EventBus throws on a
        // double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 取消注册eventbus
     */
    public void unregister() {
        // The same guard, so calling unregister while not registered does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private EventHandler() {
    }
}
