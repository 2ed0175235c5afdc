/*
 * Tracks one incoming call in static fields and opens the incoming-call screen. startIncomingCall
 * records the caller and call type, looks up the caller's contact by open ID, and creates and
 * initializes a CallSession. It then chooses a launch path by whether the app is in the
 * foreground, and mutes the shared CallState when it is not. The name and avatar getters read the
 * stored contact and caller, and reset clears them and finishes the screen.
 * backgroundTimeoutListener handles a timeout event raised while the app is in the background.
 */
package app.videocall.call;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.wellaren.videocall.data.ContactsDeviceInfo;
import com.wellaren.videocall.data.ContactsResp;
import com.wellaren.videocall.pages.CallComingActivity;
import com.selsarix.videocall.roomcontrol.member.Member;

import app.events.EventListener;
import app.events.EventRegistry;
import app.util.AppUtil;

import data.remote.ContactApi;

import network.ServiceFactory;

import session.CallSession;

import videocall.room.RoomManager;

import java.util.List;

public class CallComingManager {

    public static final String TAG = "CallComingUtil";
    /**
     * Holds the session created by the most recent startIncomingCall; it is null before the first
     * call and after reset.
     */
    public static CallSession activeSession;
    public static void notifySession(boolean status){
        if(activeSession!=null){
            activeSession.notifyBackground(status);
        }
    }

    public static void reset() {
        activeSession = null;
        caller = null;
        callType = 0;
        callerContact = null;
        notifySession(false);
        //释放掉清除页面
        CallComingActivity.finishInstance();
    }

    public static int callType;
    public static Member caller;
    public static ContactsResp callerContact;

    /**
     * Fetches the full contact list and returns the first contact that owns a device whose open ID
     * equals openId. It returns null when nothing matches or the list is null or empty. A null
     * openId throws once a contact with devices is reached.
     */
    public static ContactsResp findContactByOpenId(String openId) {
        List<ContactsResp> contacts = ServiceFactory.create(ContactApi.class).getAllContacts();
        if (contacts != null && contacts.size() > 0) {
            //检查openid
            for (ContactsResp contact : contacts) {
                List<ContactsDeviceInfo> yxAccounts = contact.yxAccounts;
                if (yxAccounts != null && !yxAccounts.isEmpty()) {
                    //匹配openid
                    for (ContactsDeviceInfo deviceInfo : contact.yxAccounts) {
                        String accountOpenId = deviceInfo.getYxOpenId();
                        if (openId.equals(accountOpenId)) {
                            return contact;
                        }
                    }

                }

            }
        }
        return null;
    }

    public static String getCallerAvatar() {
        if (callerContact != null) {
            return callerContact.avatar;
        }
        return "";
    }

    /**
     * Prefers the contact's friend remark and falls back to the caller's register code when no
     * contact matched; it returns "" when neither is set.
     */
    public static String getCallerName() {
        if (callerContact != null) {
            return callerContact.friendRemark;
        } else if (caller != null) {
            return caller.registerCode;
        }
        return "";
    }

    public static void setBackground(boolean isBackground) {
        notifySession(isBackground);
    }

    public static void startIncomingCall(Context context, Member caller, int callType) {
        CallComingManager.caller = caller;
        CallComingManager.callType = callType;
        // This must run before init below, because getCallerName reads callerContact.
        callerContact = findContactByOpenId(caller.openId);
        activeSession = new CallSession(context);

        activeSession.init(caller.registerCode, getCallerName());


        //判断是否在后台
        if (!AppUtil.isForeground(context)) {
            Log.e(TAG, "isBackground");
            CallState.getInstance().setMuted(true);
            // NEW_TASK lets a non-activity context start the screen, and SINGLE_TOP reuses an
            // instance that is already on top.
            Intent intent = new Intent();
            intent.setClass(context, CallComingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } else {
            Log.e(TAG, "is not background");
            CallState.getInstance().setMuted(false);
            CallComingActivity.start(context);
        }

    }

    public static Member getCaller() {
        return caller;
    }

    public static int getCallType() {
        return callType;
    }

    //后台情况下截取消息发生超时
    public static EventListener<Integer> backgroundTimeoutListener = new EventListener<Integer>() {
        // Clears the background flag, unmutes, reports the accept timeout to RoomManager, then
        // unregisters itself so one registration is handled only once.
        @Override
        public void onEvent(Integer event) {
            Log.i(TAG, "onEvent: BackgroundTimeout");
            setBackground(false);
            CallState.getInstance().setMuted(false);
            RoomManager.getInstance().onAcceptTimeOut();
            EventRegistry.getInstance().unregister(CallComingManager.backgroundTimeoutListener, false, false);
        }
    };



}
