/*
 * Singleton front end over RtmManager for typed JSON messaging. init connects RTM when it is not
 * started or has failed and registers an init listener. On success, that listener installs the
 * receive listener and the token-expiry and remote-login hooks, then notifies the caller. Incoming
 * text is parsed once as BaseMessage to read its name. It is then parsed again into the class of
 * each matching registered handler and passed to every live MessageGroup. login stores the user id
 * and token, which startCheckInitAction reuses to retry.
 */
package com.selsarix.videocall.message;

import listener.InitCallback;
import listener.MessageListener;
import listener.RemoteLoginCallback;
import listener.RtmChannelListener;
import listener.RtmMessageListener;

import android.content.Context;
import android.text.TextUtils;

import logging.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import app.videocall.rtm.RtmChecker;
import app.videocall.rtm.RtmManager;

public class MessageManager {

    private static final String TAG = "MessageManager";

    private Context mContext;
    private MessageListener mMessageReceiver;
    private ILocalInfoCreater mLocalInfoCreater;
    /**
     * Registered handler prototypes, at most one per getName value; incoming JSON is parsed into
     * each matching prototype's class.
     */
    private List<BaseMessage> mMessageList = new ArrayList<>();
    private InitCallback mRtmInitListener;
    /**
     * The caller's init callback; it is told of success only after the internal setup in
     * createRtmInitListener has run.
     */
    private InitCallback mOutsideRtmInitListener;
    private RemoteLoginCallback mRemoteLoginListener;
    private BaseRenewTokenAction mRenewTokenAction;
    private IMessageStatusListener mMessageStatusListener;
    public Gson mGson = new Gson();
    /**
     * Groups are held weakly, so a group with no other reference can be collected; cleared entries
     * are pruned on the next incoming message.
     */
    private List<WeakReference<MessageGroup>> mMessageGroupList = new ArrayList<>();
    /**
     * Passed to RtmManager.connect by both initRtm and startCheckInitAction.
     */
    private boolean mCheckForeground;

    /**
     * Saved by login so startCheckInitAction can log in again; if either is empty, that check
     * fails at once instead.
     */
    private String mCurUserId;
    private String mCurToken;

    /**
     * INSTANCE is created when the holder class is first loaded, on the first instance() call, and
     * JVM class initialization makes this thread-safe.
     */
    public static class MessageManagerHolder {
        private static final MessageManager INSTANCE = new MessageManager();

        private MessageManagerHolder() {
        }
    }

    public static final MessageManager instance() {
        return MessageManagerHolder.INSTANCE;
    }


    /**
     * Same as the five-argument init, with no outside init listener.
     */
    public void init(Context context, ILocalInfoCreater localInfoCreater, BaseRenewTokenAction renewTokenAction, boolean checkForeground) {
        init(context, localInfoCreater, renewTokenAction, checkForeground, null);
    }

    /**
     * 初始化消息库
     *
     * @param context            上下文
     * @param localInfoCreater   消息发送时的本地信息
     * @param initListener       消息库初始化监听
     */
    public void init(Context context
            , ILocalInfoCreater localInfoCreater
            , BaseRenewTokenAction renewTokenAction
            , boolean checkForeground
            , InitCallback initListener) {
        mContext = context;
        mCheckForeground = checkForeground;
        mOutsideRtmInitListener = initListener;

        // mCheckForeground and mOutsideRtmInitListener are assigned first because initRtm reads
        // the first, and the listener it registers forwards to the second.
        initRtm(context);
        setLocalInfoCreater(localInfoCreater);
        setRenewTokenAction(renewTokenAction);
    }

    /**
     * Acts only for status 0 or 3. When RTM is already initializing or initialized, nothing is
     * connected or registered, so a repeated init adds no listeners.
     */
    private void initRtm(Context context) {
        int status = RtmManager.getInstance().getStatus();
        Logger.log(TAG, "initRtm: " + status);
        // 0: 未启动, 3: 初始化失败
        if (status == 0
                || status == 3) {
            //初始化Rtm
            try {
                RtmManager.getInstance().connect(mCheckForeground, context);
            } catch (Exception e) {
                // A failed connect is only logged; the listeners below are still registered.
                Logger.log(TAG, "initRtm: error" + e.getMessage());
            }
            //监听rtm初始化结果
            mRtmInitListener = createRtmInitListener();
            RtmManager.getInstance().addInitListener(mRtmInitListener);
            //监听消息发送
            RtmManager.getInstance().setMessageListener(new RtmMessageListener() {
                @Override
                public void onSendMessage(String fromMessage, String toMessage) {
                    if (mMessageStatusListener != null) {
                        mMessageStatusListener.onMessageSend(fromMessage, toMessage);
                    }
                }
            });
        }
    }


    /**
     * RtmChecker is started here and stopped by the init listener on success.
     */
    public void login(String userId, String token) {
        mCurUserId = userId;
        mCurToken = token;
        Logger.log(TAG, "login: ");
        RtmChecker.start();
        RtmManager.getInstance().login(userId, token);
    }

    /**
     * On success it stops RtmChecker, ensures the receive listener exists, and routes token expiry
     * and remote login to whatever callbacks are set when they fire. Only then does it call the
     * outside listener, so caller code runs after reception is wired.
     */
    private InitCallback createRtmInitListener() {
        return new InitCallback() {
            //初始化失败
            @Override
            public void fail(String account, String error, int errorCode) {
                Logger.log(TAG, "initRtm fail: ");
                if (mOutsideRtmInitListener != null) {
                    mOutsideRtmInitListener.fail(account, error, errorCode);
                }
            }

            @Override
            public void success() {
                Logger.log(TAG, "initRtm success: ");
                RtmChecker.stop();
                initMessageManager();
                //监听授权过期
                RtmManager.getInstance().addChannelListener(new RtmChannelListener() {
                    @Override
                    public void onExpired() {
                        if (mRenewTokenAction != null) {
                            mRenewTokenAction.onRenew();
                        }
                    }
                });
                //远端登录
                RtmManager.getInstance().setRemoteLoginListener(new RemoteLoginCallback() {
                    @Override
                    public void onRemoteLogin() {
                        if (mRemoteLoginListener != null) {
                            mRemoteLoginListener.onRemoteLogin();
                        }
                    }
                });
                if (mOutsideRtmInitListener != null) {
                    mOutsideRtmInitListener.success();
                }
            }
        };
    }

    /**
     * The null check means only the first init success creates and adds a receive listener; later
     * successes reuse it.
     */
    private void initMessageManager() {
        //1.监听消息
        if (mMessageReceiver == null) {
            mMessageReceiver = new MessageListener() {
                @Override
                public void onReceive(String msg, long sendTime) {
                    Logger.log(TAG, "onReceive: " + msg);
                    // Routes through the singleton, which is this same instance.
                    MessageManager.instance().onReceiveMessage(msg, sendTime);
                }
            };

            Logger.log(TAG, "addListener: ");
            RtmManager.getInstance().addReceiveListener(mMessageReceiver);
        }
    }

    /**
     * Parses twice: first as BaseMessage only to read name and localInfo, then into each matching
     * handler's own class so subclass fields are filled. Example: for JSON whose name is
     * "CallInvite", a registered CallInvite prototype gets a new CallInvite with sendTime set from
     * the transport.
     */
    public void onReceiveMessage(String msg, long sendTime) {
        try {
            BaseMessage baseMessage = mGson.fromJson(msg, BaseMessage.class);
            //消息接收状态监听
            if (mMessageStatusListener != null && baseMessage != null && baseMessage.localInfo != null) {
                mMessageStatusListener.onMessageReceive(baseMessage.localInfo.registerCode, msg);
            }
            if (baseMessage != null) {
                for (BaseMessage message : mMessageList) {
                    if (message.needHandle(baseMessage.name)) {
                        BaseMessage baseMessage1 = mGson.fromJson(msg, message.getClass());
                        // The transport's sendTime replaces any value that was in the JSON.
                        baseMessage1.sendTime = sendTime;
                        message.onHandle(baseMessage1);
                    }
                }
                // Groups run after the registered handlers and receive the same raw JSON and name.
                notifyMessageAndClear(msg, baseMessage.name);
            }
        } catch (Exception r) {
            // Any parse or handler exception is printed and swallowed, so it never reaches the RTM
            // receive callback. It does skip the remaining handlers for that message.
            r.printStackTrace();
        }
    }

    /**
     * Cleared references are collected separately and removed after the loop, because removing
     * them inside the for-each would throw ConcurrentModificationException.
     */
    private void notifyMessageAndClear(String msg, String name) {
        List<WeakReference<MessageGroup>> removeList = new ArrayList<>();
        for (WeakReference<MessageGroup> reference : mMessageGroupList) {
            if (reference.get() != null) {
                reference.get().handle(msg, name);
            } else {
                removeList.add(reference);
            }
        }
        mMessageGroupList.removeAll(removeList);
    }

    /**
     * 设置sdk信息，必须实现
     */
    public void setLocalInfoCreater(ILocalInfoCreater infoCreater) {
        this.mLocalInfoCreater = infoCreater;
    }

    /**
     * 设置远端登录监听
     */
    public void setRemoteLoginListener(RemoteLoginCallback listener) {
        this.mRemoteLoginListener = listener;
    }

    /**
     * 设置授权过期刷新授权回调
     */
    public void setRenewTokenAction(BaseRenewTokenAction action) {
        this.mRenewTokenAction = action;
    }

    /**
     * 设置消息发送和接收的监听，用来刷新UI
     */
    public void setMessageStatusListener(IMessageStatusListener listener) {
        this.mMessageStatusListener = listener;
    }

    /**
     * 设置客户端特殊动作
     */
    public void setClientAction(final Context context, final String action) {
        // Sends the action with the app's package name when RtmManager next reports init success;
        // a failure is ignored.
        RtmManager.getInstance().addInitListener(new InitCallback() {
            @Override
            public void fail(String account, String error, int errorCode) {

            }

            @Override
            public void success() {
                RtmManager.getInstance().sendClientAction(action, context.getPackageName());
            }
        });
    }

    /**
     * Returns without calling the action if init has not stored a context. Otherwise it branches
     * on the RTM status codes noted below; any other status leaves the action uncalled.
     */
    public void startCheckInitAction(ICheckInitAction action) {
        if (mContext == null) {
            return;
        }
        final ICheckInitAction finalAction = action;
        InitCallback callback = new InitCallback() {
            @Override
            public void fail(String account, String error, int errorCode) {
                // Removes itself first, so each call of startCheckInitAction reports at most one
                // result.
                RtmManager.getInstance().removeInitListener(this);
                if (finalAction != null) {
                    finalAction.onFailed(account, error, errorCode);
                }
            }

            @Override
            public void success() {
                RtmManager.getInstance().removeInitListener(this);
                if (finalAction != null) {
                    finalAction.onSuccess();
                }
            }
        };

        //第一步初始化rtm
        int status = RtmManager.getInstance().getStatus();
        switch (status) {
            case 0: // 未启动
                // Connects, then logs in only with credentials saved by login; without them it
                // fails at once with code 0.
                RtmManager.getInstance().connect(mCheckForeground, mContext);
                if (TextUtils.isEmpty(mCurUserId) || TextUtils.isEmpty(mCurToken)) {
                    if (finalAction != null) {
                        finalAction.onFailed(mCurUserId, "RtmInitStatus.NOT_START", 0);
                    }
                } else {
                    RtmManager.getInstance().addInitListener(callback);
                    RtmManager.getInstance().login(mCurUserId, mCurToken);
                }
                break;
            case 1: // 初始化中
                // Already connecting, so it only waits for the result.
                RtmManager.getInstance().addInitListener(callback);
                break;
            // Unlike status 0, it does not reconnect here and only retries login with the saved
            // credentials.
            case 3: // 初始化失败
                //监听rtm初始化结果
                if (TextUtils.isEmpty(mCurUserId) || TextUtils.isEmpty(mCurToken)) {
                    if (finalAction != null) {
                        finalAction.onFailed(mCurUserId, "RtmInitStatus.FAILED", 3);
                    }
                } else {
                    RtmManager.getInstance().addInitListener(callback);
                    RtmManager.getInstance().login(mCurUserId, mCurToken);
                }
                break;
            case 2: // 初始化成功
                // Already initialized, so it succeeds at once without registering a listener.
                if (finalAction != null) {
                    finalAction.onSuccess();
                }
                break;

        }

    }


    /**
     * 登出
     */
    public void loginOut() {
        RtmManager.getInstance().logout();
    }


    /**
     * 添加消息处理
     */
    public void addMessageHandler(BaseMessage baseMessage) {
        // Deduplicates by getName, not by instance. For example, a second handler of the same
        // class is ignored and the first one stays registered.
        boolean exist = false;
        for (BaseMessage message : mMessageList) {
            if (message.getName().equals(baseMessage.getName())) {
                exist = true;
                break;
            }
        }
        Logger.log(TAG, "addMessageHandler: " + baseMessage.getName() + "---exist:" + exist);
        if (!exist) {
            mMessageList.add(baseMessage);
        }
    }

    /**
     * 添加消息组
     */
    public void addMessageGroup(MessageGroup messageGroup) {
        // Stored weakly, so the caller must keep its own reference or the group may be collected
        // and pruned.
        mMessageGroupList.add(new WeakReference<>(messageGroup));
    }

    /**
     * 链式添加消息处理组
     */
    public void addWeakMessages(BaseMessage... messages) {
        MessageGroup group = new MessageGroup();
        group.addMessage(messages);
        mMessageGroupList.add(new WeakReference<MessageGroup>(group));
    }


    /**
     * 移除监听
     */
    public void removeMessageHandler(BaseMessage baseMessage) {
        // Removes by equals, which is identity unless a subclass overrides it, whereas
        // addMessageHandler matches by name.
        mMessageList.remove(baseMessage);
    }


    /**
     * 生成当前的消息本体
     */
    public LocalInfo generateLocalInfo() {
        // Without a creator, the returned LocalInfo has only default values (null or 0).
        if (mLocalInfoCreater != null) {
            return mLocalInfoCreater.getLocalInfo();
        }
        return new LocalInfo();
    }

    public void sendMessage(String userId, BaseMessage baseMessage) {
        // getMessage stamps name and local info before serializing; the String overload below
        // sends the text unchanged.
        RtmManager.getInstance().sendMessage(userId, baseMessage.getMessage());
    }


    public void sendMessage(String userId, String msg) {
        RtmManager.getInstance().sendMessage(userId, msg);
    }

}
