/*
 * Shows full-screen dialogs for friend-request events, choosing one of four layouts from an
 * integer type in the launching intent. Static start methods put the type and friend extras in an
 * intent with NEW_TASK set. onCreate or onNewIntent reads these into the static dialogType and the
 * instance fields, then initViews binds the views, fills in the phone number and shows one layout.
 * Clicks either just close the dialog or send a backend reply with the friend's open id, showing
 * loading until the callback closes the activity. TYPE_DISMISS finishes as soon as it is read,
 * before any views are set up.
 */
package com.wellaren.videocall.pages;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellaren.videocall.R;
import com.wellaren.videocall.base.BaseVHActivity;
import com.umeng.analytics.MobclickAgent;

import app.videocall.call.MissCallReporter;
import data.remote.ContactApi;
import network.ServiceFactory;
import request.Callback2;
import app.userinfo.ProviderRegistry;

/**
 * 以全屏窗口展示好友请求相关的对话框
 */
public class MsgNotificationActivity extends BaseVHActivity implements View.OnClickListener {

    /**
     * Static so the static start methods can log through getTag().
     */
    public static final String TAG = MsgNotificationActivity.class.getSimpleName(); //getTag
    //1:接受或拒绝
    public static final int TYPE_AGREE_REFUSE = 1;
    //2:拒绝提示了解
    public static final int TYPE_REFUSE = 2;
    //3:对方同意了你的请求
    public static final int TYPE_AGREE = 3;
    //4:对方添加您为好友
    public static final int TYPE_FRIEND_ADDED = 4;
    //5:关闭当前对话框
    public static final int TYPE_DISMISS = 5;

    public TextView registerCodeText, registerCodeRefuseText, registerCodeAgreeText, friendFirstText;
    public TextView addButton, okFirstButton, refuseFirstButton, refuseButton, okRefuseButton, okAgreeButton;
    public RelativeLayout refuseLayout, agreeLayout;
    public ConstraintLayout agreeRefuseLayout, friendLayout;
    /**
     * Static, so it is shared by every instance. onCreate and onNewIntent overwrite it with the
     * intent extra, which is 0 when the extra is absent. The value 0 matches no branch in
     * initViews, so every layout keeps the visibility it has in the layout file.
     */
    public static int dialogType = TYPE_REFUSE;
    /**
     * friendSelsarixOpenId is the contact id sent in both backend replies. It stays null after
     * startAgreeDialog or startRefuseDialog, because neither of them puts it in the intent.
     */
    public String friendMobile, friendSelsarixOpenId;

    public MsgNotificationActivity() {
    }
    /**
     * Puts only the type, so onCreate or onNewIntent finishes before reading any friend extras.
     */
    public static void startDismissDialog(Context context) {
        Log.d(getTag(), "dismissAgreeRefuseDialog: ");
        Intent intent = new Intent(context, MsgNotificationActivity.class);
        intent.putExtra("dialogType", TYPE_DISMISS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * 同意或拒绝
     */
    public static void startAgreeRefuseDialog(Context context, String friendMobile, String friendSelsarixOpenId) {
        // The open id put here is what replyFriendRequest later sends when the add or refuse
        // button is tapped.
        Log.d(getTag(), "startAgreeRefuseDialog: friendMobile = " + friendMobile + " friendSelsarixOpenId = " + friendSelsarixOpenId);
        Intent intent = new Intent(context, MsgNotificationActivity.class);
        intent.putExtra("dialogType", TYPE_AGREE_REFUSE);
        intent.putExtra("friendMobile", friendMobile);
        intent.putExtra("friendSelsarixOpenId", friendSelsarixOpenId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 对方同意了你的请求
     */
    public static void startAgreeDialog(Context context, String friendMobile) {
        Intent intent = new Intent(context, MsgNotificationActivity.class);
        intent.putExtra("dialogType", TYPE_AGREE);
        intent.putExtra("friendMobile", friendMobile);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 请求被拒绝
     */
    public static void startRefuseDialog(Context context, String friendMobile) {
        Intent intent = new Intent(context, MsgNotificationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("dialogType", TYPE_REFUSE);
        intent.putExtra("friendMobile", friendMobile);
        context.startActivity(intent);
    }

    /**
     * 对方添加您为好友
     */
    public static void startFriendAddedDialog(Context context, String friendMobile, String friendSelsarixOpenId) {
        // Clears the reporter's sending flag before this dialog is launched.
        MissCallReporter.sending = false;
        Intent intent = new Intent(context, MsgNotificationActivity.class);
        intent.putExtra("dialogType", TYPE_FRIEND_ADDED);
        intent.putExtra("friendMobile", friendMobile);
        intent.putExtra("friendSelsarixOpenId", friendSelsarixOpenId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Reads the current user id from the provider registry, then enqueues
     * setContactBlocked(userId, isAccepted, friendSelsarixOpenId). Loading is shown in onStart.
     * Both success and failure dismiss it and finish, so the dialog closes whatever the outcome.
     * tv_add calls this with true and tv_refuse with false.
     */
    public final void replyFriendRequest(boolean isAccepted){
        String userId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
        ServiceFactory.create(ContactApi.class)
                .setContactBlocked(userId,isAccepted,friendSelsarixOpenId)
                .enqueue(new Callback2.ErrorCallback<Void>() {
                    @Override
                    public void onFailed(Exception e) {
                        // Runs the base callback's failure handling before the loading view is
                        // dismissed and the activity closed.
                        super.onFailed(e);
                        dismissLoading();
                        finish();
                        Log.w(getTag(),"同意或拒绝添加好友失败"+e.getMessage());
                    }

                    @Override
                    public void onSuccess(Void data) {
                        dismissLoading();
                        finish();
                        Log.w(getTag(),"同意或拒绝添加好友成功");
                    }

                    @Override
                    public void onStart() {
                        showLoading();
                        Log.w(getTag(),"请求后台同意或拒绝添加好友");
                    }
                });
    }

    /**
     * Follows the same flow as replyFriendRequest but calls setContactStarred. It is triggered by
     * the two buttons in the friend-added layout.
     */
    public final void replyFriendInvite(boolean isStarred){
        String userId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
        ServiceFactory.create(ContactApi.class)
                .setContactStarred(userId,isStarred,friendSelsarixOpenId)
                .enqueue(new Callback2.ErrorCallback<Void>() {
                    @Override
                    public void onFailed(Exception e) {
                        super.onFailed(e);
                        dismissLoading();
                        finish();
                        Log.w(getTag(),"同意或拒绝添加好友失败"+e.getMessage());
                    }

                    @Override
                    public void onSuccess(Void data) {
                        dismissLoading();
                        // Only an accepted invite opens the contacts list before closing. A
                        // refusal or any failure just closes.
                        if(isStarred){
                            Intent intent = new Intent(MsgNotificationActivity.this, ContactsListActivity.class);
                            startActivity(intent);
                        }
                        finish();
                        Log.w(getTag(),"同意或拒绝添加好友成功");
                    }

                    @Override
                    public void onStart() {
                        showLoading();
                        Log.w(getTag(),"请求后台同意或拒绝添加好友");
                    }
                });
    }

    /**
     * Runs again on every new intent, so views are looked up and listeners attached each time. The
     * number text and the visible layout then follow the latest type.
     */
    public final void initViews() {
        registerCodeText = findViewById(R.id.tv_register_code);
        addButton = findViewById(R.id.tv_add);
        refuseButton = findViewById(R.id.tv_refuse);
        agreeRefuseLayout = findViewById(R.id.rl_agree_refuse);
        registerCodeRefuseText = findViewById(R.id.tv_register_code_refuse);
        okRefuseButton = findViewById(R.id.tv_ok_refuse);
        refuseLayout = findViewById(R.id.rl_refuse);
        agreeLayout = findViewById(R.id.rl_agree);
        okAgreeButton = findViewById(R.id.tv_ok_agree);
        registerCodeAgreeText = findViewById(R.id.tv_register_code_agree);
        friendLayout = findViewById(R.id.rl_tv_friend);
        friendFirstText = findViewById(R.id.tv_friend_first);
        okFirstButton = findViewById(R.id.tv_ok_first);
        refuseFirstButton = findViewById(R.id.tv_refuse_first);

        addButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
        okRefuseButton.setOnClickListener(this);
        okAgreeButton.setOnClickListener(this);
        okFirstButton.setOnClickListener(this);
        refuseFirstButton.setOnClickListener(this);

        // All three labels get the number whatever the type, so the hidden layouts carry it too.
        registerCodeText.setText(friendMobile);
        registerCodeRefuseText.setText(friendMobile);
        registerCodeAgreeText.setText(friendMobile);
        // Each branch makes one layout VISIBLE and the other three GONE.
        if (dialogType == TYPE_AGREE_REFUSE) {
            agreeRefuseLayout.setVisibility(View.VISIBLE);
            friendLayout.setVisibility(View.GONE);
            refuseLayout.setVisibility(View.GONE);
            agreeLayout.setVisibility(View.GONE);
        } else if (dialogType == TYPE_REFUSE) {
            agreeRefuseLayout.setVisibility(View.GONE);
            refuseLayout.setVisibility(View.VISIBLE);
            friendLayout.setVisibility(View.GONE);
            agreeLayout.setVisibility(View.GONE);
            // The matching onPageEnd is sent in onClick when either tv_ok_refuse or tv_ok_agree is
            // clicked.
            MobclickAgent.onPageStart("拒绝添加联系人");
        } else if (dialogType == TYPE_AGREE) {
            agreeLayout.setVisibility(View.VISIBLE);
            friendLayout.setVisibility(View.GONE);
            agreeRefuseLayout.setVisibility(View.GONE);
            refuseLayout.setVisibility(View.GONE);
        } else if (dialogType == TYPE_FRIEND_ADDED) {//对方添加您为好友
            // For example, friendMobile "123" gives "号码为123的用户，添加您为好友".
            String friendTxse = "号码为" + friendMobile + "的用户，添加您为好友";
            friendFirstText.setText(friendTxse);
            agreeLayout.setVisibility(View.GONE);
            agreeRefuseLayout.setVisibility(View.GONE);
            refuseLayout.setVisibility(View.GONE);
            friendLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Applies the fade animation pair on every close, including the immediate TYPE_DISMISS close
     * and the close after a backend reply.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.dialog_alpha_enter, R.anim.dialog_alpha_outer);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The first two ids and the last two send backend replies; the OK
        // ids only close the dialog.
        int vId = v.getId();
        if (vId == R.id.tv_add) {
            replyFriendRequest(true);
        }else if (vId == R.id.tv_refuse) {
            replyFriendRequest(false);
        }else if (vId == R.id.tv_ok_refuse ||  vId == R.id.tv_ok_agree) {
            // Closes without any backend call.
            finish();
            MobclickAgent.onPageEnd("拒绝添加联系人");
        }else if (vId == R.id.tv_ok_first) {
            replyFriendInvite(true);
        }else if (vId == R.id.tv_refuse_first) {
            replyFriendInvite(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same fade pair on entry as finish() uses on exit.
        overridePendingTransition(R.anim.dialog_alpha_enter, R.anim.dialog_alpha_outer);
        setContentView(R.layout.layout_yunxin_notification);
        // Stretches the window to fill the screen and centres its content.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);
        if (getIntent() != null) {
            dialogType = getIntent().getIntExtra("dialogType", 0);
            // Returns before the friend extras are read and before initViews, so a dismiss launch
            // binds no views.
            if(dialogType == TYPE_DISMISS){
                finish();
                return;
            }
            friendMobile = getIntent().getStringExtra("friendMobile");
            friendSelsarixOpenId = getIntent().getStringExtra("friendSelsarixOpenId");
        }
        Log.d(getTag(), "onNewIntent: friendMobile = " + friendMobile + "  friendSelsarixOpenId = " + friendSelsarixOpenId);

        initViews();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (getIntent() != null) {
            // Values come from the delivered intent and replace those from the earlier launch.
            dialogType = intent.getIntExtra("dialogType", 0);
            if(dialogType == TYPE_DISMISS){
                finish();
                return;
            }
            friendMobile = intent.getStringExtra("friendMobile");
            friendSelsarixOpenId = intent.getStringExtra("friendSelsarixOpenId");
        }
        Log.d(getTag(), "onNewIntent: friendMobile = " + friendMobile + "  friendSelsarixOpenId = " + friendSelsarixOpenId);

        // Re-runs so the visible layout and text match the new type.
        initViews();

    }

    public static String getTag() {
        return TAG;
    }
}
