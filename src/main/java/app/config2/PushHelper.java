/*
 * Sets up push messaging. initPush configures the ACCS channel from the account's push config,
 * pre-initialises the Umeng SDK and then calls registerPush. registerPush initialises Umeng,
 * installs the message and click handlers, and registers the device. On success it stores the
 * device token in static state, sets the token as an alias and registers it with the Tuya push
 * service. Custom messages and custom click actions are forwarded to handlers supplied by
 * AccountManager, and each built notification records its ticker in a static list.
 */
package app.config2;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

import account.AccountManager;
import com.google.gson.Gson;
import app.permission.Logger2;

/**
 * 推送帮助类
 */

public class PushHelper {
    public final static String TAG = "PushHelper";

     /**
      * Empty until Umeng registration succeeds; it then holds the device token, shared by all
      * callers because it is static.
      */
     public static String deviceToken = "";

    /**
     * Distinct tickers of notifications built so far, in arrival order; this class only adds
     * entries and never removes them.
     */
    public static List<String> recentTickers = new ArrayList<>();

    public static void registerPush(Context mContext) {
        // Uses the message secret from AccountManager's push config; initPush calls
        // UMConfigure.preInit before reaching this.
        UMConfigure.init(mContext, UMConfigure.DEVICE_TYPE_PHONE, AccountManager.getInstance().getPushConfig().getMessageSecret());
        final PushAgent inst = PushAgent.getInstance(mContext);
        // Handlers are installed before register is called, so they are already in place when
        // registration starts.
        setMessageHandlers(mContext);
        inst.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String s) {
                Logger2.Companion.debug(TAG, "Umeng push register success:" + s);
                deviceToken = s;

                // The device token doubles as the alias, under the alias type TUYA_SMART.
                inst.setAlias(s, "TUYA_SMART", new UPushAliasCallback() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        Logger2.Companion.debug(TAG, "Set alias result:" + isSuccess + " msg:" + message);
                        // Tuya registration runs whatever isSuccess is, so an alias failure is
                        // only logged and does not stop it.
                        TuyaHomeSdk.getPushInstance().registerDevice(s, "umeng", new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                Logger2.Companion.error(TAG, "Tuya register device error! code:" + code + " error:" + error);
                            }
                            @Override
                            public void onSuccess() {
                                Logger2.Companion.debug(TAG, "Tuya register device success !");
                                // 注册成功
                            }
                        });
                    }
                });
            }
            @Override
            public void onFailure(String s, String s1) {
                // A failure is only logged; deviceToken keeps its previous value and no Tuya
                // registration happens.
                Logger2.Companion.error(TAG, "Umeng push register failure:code:" + s + ",desc:" + s1);
            }
        });
    }

    /**
     * 初始化推送
     */
    public static void initPush(Context context) {
        String appKey = AccountManager.getInstance().getPushConfig().getAppKey();
        String messageSecret = AccountManager.getInstance().getPushConfig().getMessageSecret();

        Logger2.Companion.debug(TAG, "appKey " + appKey);

        // Any exception from ACCS setup is logged and swallowed, so preInit and registerPush still
        // run.
        try {
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            // The ACCS app key is the Umeng key with a umeng: prefix, so a key of abc becomes
            // umeng:abc.
            builder.setAppKey("umeng:" + appKey);
            builder.setAppSecret(messageSecret);
            // This is the same tag that is passed to TaobaoRegister below.
            builder.setTag("default");
            AccsClientConfig config = builder.build();
            ACCSClient.init(context, config);
            TaobaoRegister.setAccsConfigTag(context, "default");
        } catch (Exception e) {
            e.printStackTrace();

            Logger2.Companion.error(TAG, e.toString());
        }

        UMConfigure.preInit(context, appKey, "umeng");
        registerPush(context);
    }

    /**
     * 配置推送事件
     */
    public static void setMessageHandlers(Context context) {
        final PushAgent pushAgent = PushAgent.getInstance(context);
        // Caps the number of notifications the SDK keeps displayed at 10.
        pushAgent.setDisplayNotificationNumber(10);

        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                Log.i(TAG, "custom receiver: msg.getRaw().toString()");
                super.dealWithCustomMessage(context, msg);

                Logger2.Companion.debug(TAG, "Deal with custom message:" + msg.getRaw().toString());
                // After the default handling and the log, the app-level handler from
                // AccountManager receives the message.
                AccountManager.getInstance().getMessageHandler().dealWithCustomMessage(context, msg);
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);

                Logger2.Companion.debug(TAG, "Deal with notification message -->" + new Gson().toJson(msg));
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                Logger2.Companion.debug(TAG, "Get notification --> " + new Gson().toJson(msg));

                // Counts one analytics event for each notification built.
                MobclickAgent.onEvent(context, "ipc_pushmessage_times");

                // Both branches add the ticker only when it is not yet in the list, so the entries
                // stay unique.
                if (recentTickers.size() == 0) {
                    recentTickers.add(msg.ticker);
                } else {
                    if (!recentTickers.contains(msg.ticker)) {
                        recentTickers.add(msg.ticker);
                    }
                }
                // The notification itself is the SDK default; this override only logs, counts and
                // records the ticker.
                return super.getNotification(context, msg);
            }
        });

        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Logger2.Companion.debug(TAG, "Deal with custom action" + msg.getRaw().toString());
                // Custom click actions go only to AccountManager's click handler; super is not
                // called here.
                AccountManager.getInstance().getClickHandler().dealWithCustomAction(context, msg);
            }

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                // This method, launchApp and openActivity keep the default behaviour and add a
                // debug log afterwards.
                super.dismissNotification(context, msg);

                Logger2.Companion.debug(TAG, "Dismiss totification: " + msg.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);

                Logger2.Companion.debug(TAG, "Launch app: " + msg.getRaw().toString());
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);

                Logger2.Companion.debug(TAG, "Open activity: " + msg.getRaw().toString());
            }
        });
    }

    public static void release(Context mContext) {

    }
}
