/*
 * Shows one contact passed in through the launching Intent, lets the user edit that contact's
 * remark, and starts either a video call or a home-monitor session with them. onCreate reads the
 * extras into the contact and isHomeMonitor fields, fills the views, then wires the listeners; all
 * later network calls and dialogs read those two fields. Before a session starts,
 * ContactApi.findContact checks the relation, then camera and microphone permissions are
 * requested, and only then is VCDeviceDialog launched: true for a video call, false for home
 * monitor. Remark edits are uploaded from the ResultListener confirm callback or when the back
 * button is pressed.
 */
package com.wellaren.videocall.pages;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.NicknameAdapter;
import app.Analytics;
import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;
import com.wellaren.videocall.R;
import com.wellaren.videocall.base.BaseVHActivity;
import com.wellaren.videocall.data.ContactsResp;
import com.wellaren.videocall.dialog.VCDeviceDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import network.ServiceFactory;

import app.videocall.call.PermissionCallback;
import app.videocall.call.PermissionHelper;

import data.remote.ContactApi;

import java.util.HashMap;
import java.util.Map;

import request.Callback2;

import app.videocall.rtm.RtmManager;

import app.ui2.ConfirmDialog;

import app.userinfo.ProviderRegistry;

import util.ResultListener;
import app.util.ToastUtil2;

/**
 * 联系人详情页面
 * 视频通话联系人和家庭看护联系人使用同一套界面
 */
public class ContactsDetailActivity extends BaseVHActivity {

    public static final String TAG = "ContactsDetailActivity";

    public static final String KEY_IS_HOME_MONITOR = "key_ishomemonitor";

    /**
     * Packs the contact as a Serializable extra under "contactsResp" and the mode flag under
     * KEY_IS_HOME_MONITOR; readIntentExtras reads the same two keys, so renaming one side breaks
     * the other.
     */
    public static void start(Context context, ContactsResp contactsResp, boolean isHomeMonitor) {
        Intent intent = new Intent(context, ContactsDetailActivity.class);
        intent.putExtra("contactsResp", contactsResp);
        intent.putExtra(KEY_IS_HOME_MONITOR, isHomeMonitor);
        context.startActivity(intent);
    }


    /**
     * Holds this activity; it is used as the context for Glide and for both AlertDialogs.
     */
    public Context context;
    // 联系人
    public ContactsResp contact;
    // 是否家庭看护
    public boolean isHomeMonitor;

    // 联系人id
    public TextView tvContactsId;
    // 联系人封面
    public RoundedImageView ivCover;
    // 输入框
    public EditText etNickname;
    // 昵称列表
    public RecyclerView rvNickname;
    // 昵称adapter
    public NicknameAdapter contactsAdapter;
    // 拨打电话按钮
    public RelativeLayout rlCall;
    // 按钮
    public TextView btCall;

    // 未从联系人中添加提示框
    public AlertDialog noContactDialog;
    // 删除提示框
    public AlertDialog deleteDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_detail);
        context = this;
        // readIntentExtras must run before initView, because initView reads contact.mobile,
        // contact.avatar and contact.friendRemark directly.
        readIntentExtras();
        initView();
        bindListeners();
    }

    /**
     * 接收传递过来的联系人信息
     */
    public final void readIntentExtras() {
        // isHomeMonitor falls back to false when the flag is absent; the "contactsResp" extra is a
        // precondition, since contact is dereferenced without a null check in initView.
        if (getIntent() != null) {
            contact = (ContactsResp) getIntent().getSerializableExtra("contactsResp");
            isHomeMonitor = getIntent().getBooleanExtra(KEY_IS_HOME_MONITOR, false);
        }
    }

    /**
     * 初始化联系人信息
     */
    public final void initView() {
        setTitle(getString(R.string.yunxin_contacts));
        setRightButtonText(getString(R.string.yunxin_remove_contacts));
        setActionBarColor(Color.WHITE);

        tvContactsId = findViewById(R.id.tv_contacts_id);
        ivCover = findViewById(R.id.iv_contacts_cover);
        etNickname = findViewById(R.id.et_input_nickname);
        rvNickname = findViewById(R.id.rv_nickname);
        rlCall = findViewById(R.id.rl_call);
        btCall = findViewById(R.id.bt_call);

        // String.valueOf turns mobile into text whatever its declared type.
        tvContactsId.setText(String.valueOf(contact.mobile));
        // A null or empty avatar URL falls back to the bundled green user-cover drawable, and
        // either source is cropped to a circle.
        Glide.with(context)
                .load(!TextUtils.isEmpty(contact.avatar) ? contact.avatar : R.drawable.yunxin_icon_user_cover_green)
                .circleCrop()
                .into(ivCover);
        // Nickname suggestions are laid out five per row.
        rvNickname.setLayoutManager(new GridLayoutManager(this, 5));
        contactsAdapter = new NicknameAdapter(this);
        rvNickname.setAdapter(contactsAdapter);
        // 填充昵称列表
        contactsAdapter.setNicknames(ServiceFactory.create(ContactApi.class).getLocalContactIds());

        // 联系人备注昵称
        if (!TextUtils.isEmpty(contact.friendRemark)) {
            // Only a non-empty saved remark prefills the field; isRemarkChanged later compares the
            // field text against contact.friendRemark.
            etNickname.setText(contact.friendRemark);
        }

        // 家庭看护
        if (isHomeMonitor) {
            // In home-monitor mode the button loses its icon and gets a new label, while the click
            // handler in bindListeners branches on the same flag.
            btCall.setCompoundDrawables(null, null, null, null);
            btCall.setText("家庭看护");
        }
    }

    /**
     * 点击监听
     */
    public final void bindListeners() {
        // 拨打电话
        rlCall.setOnClickListener(view -> {
            // Both actions require the RTM session to be logged in; otherwise only a toast is
            // shown and no click event is tracked.
            if (RtmManager.getInstance().isLoggedIn()) {
                if (isHomeMonitor) {
                    showHomeMonitorTipDialog();
                } else {
                    checkFriendAndCall();
                }
                // The click is tracked as soon as the action starts, not after the asynchronous
                // contact check, so it is recorded even if that check later fails.
                trackContactButtonClick(isHomeMonitor ? "发起家庭看护" : "发起视频通话");
            } else {
                ToastUtil2.showLong("未登录");
            }
        });

        etNickname.setOnClickListener(view -> trackContactButtonClick("输入框"));

        // 昵称下点击事件
        contactsAdapter.setListener(nickName -> {
            // Tapping a suggested nickname replaces the field text, focuses the field and puts the
            // cursor at the end; nothing is uploaded until a confirm callback or a back press.
            etNickname.setText(nickName);
            etNickname.requestFocus(); // 获取焦点光标出现
            etNickname.setSelection(nickName.length());

            trackContactButtonClick("昵称");
        });

        // On confirm, a changed remark is uploaded the same way onLeftClicked does it, but the
        // page stays open afterwards.
        ResultListener.register(this, new ResultListener.ResultCallback() {
            @Override
            public void onConfirm(int requestCode) {
                if (isRemarkChanged()) {
                    String userId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
                    // 编辑的备注名
                    String remark = etNickname.getText().toString();
                    // Sends the edited remark with the current user id and the contact's
                    // friendSelsarixOpenId; only onSuccess is overridden, so failures go to the
                    // base ErrorCallback handling and the local friendRemark stays unchanged.
                    ServiceFactory.create(ContactApi.class)
                            .uploadContactAvatar(userId, contact.friendSelsarixOpenId, remark)
                            .enqueue(new Callback2.ErrorCallback<Void>() {
                                @Override
                                public void onSuccess(Void response) {
                                    ToastUtil2.showLong("修改成功");
                                    // 记录新的备注名
                                    contact.friendRemark = remark;
                                    etNickname.clearFocus();
                                }
                            });
                }
            }

            @Override
            public void onCancel(int requestCode) {
            }
        });
    }

    /**
     * 点击返回时保存修改的备注名
     */
    @Override
    public void onLeftClicked(View view) {
        // With a changed remark the page closes only from the upload callback, on success or
        // failure; without a change the base back handling runs at once.
        if (isRemarkChanged()) {
            String userId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
            String remark = etNickname.getText().toString();
            // 按返回键 上传备注名
            ServiceFactory.create(ContactApi.class)
                    .uploadContactAvatar(userId, contact.friendSelsarixOpenId, remark)
                    .enqueue(new Callback2.ErrorCallback<Void>() {
                        @Override
                        public void onFailed(Exception e) {
                            // After the base error handling runs, the page closes anyway, without
                            // updating contact.friendRemark, so the user is never held on the page
                            // by a failed upload.
                            super.onFailed(e);
                            finish();
                        }

                        @Override
                        public void onSuccess(Void response) {
                            ToastUtil2.showLong("修改成功");
                            // 记录新的备注名
                            contact.friendRemark = remark;
                            etNickname.clearFocus();
                            finish();
                        }
                    });
        } else {
            super.onLeftClicked(view);
        }
    }

    @Override
    public void onRightButtonClicked(View view) {
        // The dialog is built once and reused on later taps; show and the page-start event run on
        // every tap.
        if (deleteDialog == null) {
            deleteDialog = new AlertDialog.Builder(context)
                    .setMessage("是否删除联系人")
                    .setNegativeButton("取消", (dialog, which) -> {
                        deleteDialog.dismiss();
                        trackPopupButtonClick("删除联系人", "否");
                        // Each button ends the "删除联系人" analytics page that the onPageStart call
                        // below begins, keeping start and end paired.
                        MobclickAgent.onPageEnd("删除联系人");
                    })
                    .setPositiveButton("删除", (dialog, which) -> {
                        // deleteContact is asynchronous and closes the activity only when its
                        // request succeeds.
                        deleteContact();
                        trackPopupButtonClick("删除联系人", "删除");
                        MobclickAgent.onPageEnd("删除联系人");
                    }).create();
        }
        deleteDialog.show();
        MobclickAgent.onPageStart("删除联系人");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page timing for this screen starts here and ends in onPause, so it pairs on every
        // resume/pause cycle; the show event reports which mode the page was opened in.
        MobclickAgent.onPageStart(TAG);
        // 联系人详情页面展现
        Analytics.onEventWithParam("mobile_contact_detail_page_show", "source",
                isHomeMonitor ? "家庭看护" : "视频通话");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * 未从联系人中添加时弹出提示框
     */
    public final void showNoContactDialog() {
        // Built once and reused; its message and analytics labels depend on isHomeMonitor, which
        // is only set from the Intent, so reuse keeps them matching.
        if (noContactDialog == null) {
            noContactDialog = new AlertDialog.Builder(context)
                    .setMessage(isHomeMonitor ? "你已不是对方联系人，无法开启家庭看护" : getString(R.string.yunxin_dialog_no_contacts))
                    .setNegativeButton(getString(R.string.yunxin_dialog_no_contacts_cancel), (dialog, which) -> {
                        noContactDialog.dismiss();
                        // 埋点
                        trackPopupButtonClick(isHomeMonitor ? "无法开启家庭看护" : "无法视频通话", "否");
                        MobclickAgent.onPageEnd(isHomeMonitor ? "无法开启家庭看护" : "无法视频通话");
                    })
                    .setPositiveButton(getString(R.string.yunxin_dialog_no_contacts_readd), (dialog, which) -> {
                        // 再次上传备注名的联系人
                        addContact();
                        // 埋点
                        trackPopupButtonClick(isHomeMonitor ? "无法开启家庭看护" : "无法视频通话", "重新添加");
                        MobclickAgent.onPageEnd(isHomeMonitor ? "无法开启家庭看护" : "无法视频通话");
                    }).create();
        }
        // The popup page started below is ended by whichever button handler runs.
        noContactDialog.show();
        // 埋点，无法视频通话弹框展现
        MobclickAgent.onPageStart(isHomeMonitor ? "无法开启家庭看护" : "无法视频通话");
    }

    /**
     * 家庭看护提示弹框
     */
    public final void showHomeMonitorTipDialog() {
        // Only the left button continues, dismissing the tip and going on to the contact check and
        // permission request; the right button just dismisses.
        new ConfirmDialog(this).setCenterText("开启家庭看护时，电视可能会卡顿哦")
                .setListener(new ConfirmDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                        requestHomeMonitorPermissions();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 检查对方是否存在好友关系，然后拨打
     */
    public final void checkFriendAndCall() {
        // Queries with the current user id and the contact's friendSelsarixOpenId; the loading
        // indicator shows from onStart until onSuccess or onFailed dismisses it.
        String userId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
        ServiceFactory.create(ContactApi.class).findContact(userId, contact.friendSelsarixOpenId)
                .enqueue(new Callback2.ErrorCallback<ContactsResp>() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFailed(Exception e) {
                        super.onFailed(e);
                        dismissLoading();
                        // Only error messages containing one of the two relation phrases lead to
                        // the re-add dialog; any other failure, or a null message, gets just the
                        // base handling.
                        if (e.getMessage() != null && (e.getMessage().contains("非好友关系") || e.getMessage().contains("非联系人关系"))) {
                            // 对方不存在于好友关系中
                            showNoContactDialog();
                        }
                    }

                    @Override
                    public void onSuccess(ContactsResp response) {
                        dismissLoading();
                        // A confirmed relation moves on to the permission request, which alone
                        // launches the call.
                        requestVideoCallPermissions();
                    }
                });
    }

    /**
     * 申请视频通话权限适配
     */
    public final void requestVideoCallPermissions() {
        // Camera and microphone are requested together; onGranted launches VCDeviceDialog with
        // true for a video call, while a denial shows a toast and launches nothing.
        PermissionHelper.requestPermissions(ContactsDetailActivity.this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        VCDeviceDialog.launch(ContactsDetailActivity.this, true, contact);
                    }

                    @Override
                    public void onDenied(@NonNull String permission) {
                        ToastUtil2.showLong(getString(R.string.yunxin_permission_refuse));
                    }
                });
    }

    /**
     * 检查对方是否存在好友关系，然后打开家庭看护
     */
    public final void requestHomeMonitorPermissions() {
        // Performs the same contact check and failure handling as checkFriendAndCall; the
        // difference is on success, where permissions are requested inline and VCDeviceDialog gets
        // false for home monitor.
        String userId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
        ServiceFactory.create(ContactApi.class).findContact(userId, contact.friendSelsarixOpenId)
                .enqueue(new Callback2.ErrorCallback<ContactsResp>() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFailed(Exception e) {
                        super.onFailed(e);
                        dismissLoading();
                        if (e.getMessage() != null && (e.getMessage().contains("非好友关系") || e.getMessage().contains("非联系人关系"))) {
                            // 对方不存在于好友关系中
                            showNoContactDialog();
                        }
                    }

                    @Override
                    public void onSuccess(ContactsResp response) {
                        dismissLoading();
                        // 联系人已添加，可以用于家庭看护
                        PermissionHelper.requestPermissions(ContactsDetailActivity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                                new PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        VCDeviceDialog.launch(ContactsDetailActivity.this, false, contact);
                                    }

                                    @Override
                                    public void onDenied(@NonNull String permission) {
                                        ToastUtil2.showLong(getString(R.string.yunxin_permission_refuse));
                                    }
                                });
                    }
                });
    }

    /**
     * 添加联系人
     */
    public final void addContact() {
        // Re-creates the contact from the stored mobile and friendRemark with a false flag;
        // success only shows a toast, so the user must tap the call button again to repeat the
        // check.
        String userId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
        ServiceFactory.create(ContactApi.class)
                .createContact(userId, false, contact.mobile, contact.friendRemark)
                .enqueue(new Callback2.ErrorCallback<ContactsResp>() {
                    @Override
                    public void onSuccess(ContactsResp response) {
                        ToastUtil2.showLong(getString(R.string.yunxin_toast_add_success));
                    }
                });
    }

    /**
     * 删除联系人
     */
    public final void deleteContact() {
        // Calls sendInvite with the user id, friendSelsarixOpenId and mobile; on success the
        // delete toast shows and the page closes, while a failure is left to the base callback and
        // the page stays open.
        String userId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
        ServiceFactory.create(ContactApi.class)
                .sendInvite(userId, contact.friendSelsarixOpenId, contact.mobile)
                .enqueue(new Callback2.ErrorCallback<Void>() {
                    @Override
                    public void onSuccess(Void response) {
                        ToastUtil2.showLong(getString(R.string.yunxin_toast_delete_success));
                        finish();
                    }
                });
    }

    public final boolean isRemarkChanged() {
        // Empty text never counts as a change, so clearing the field never uploads an empty
        // remark. Example: saved "Mom" with field "Mom" gives false, field "Mum" gives true, and
        // an empty field gives false.
        String changeRemark = etNickname.getText().toString();
        return !TextUtils.isEmpty(changeRemark) && !changeRemark.equals(contact.friendRemark);
    }

    /**
     * 联系人详情页按钮点击埋点
     */
    public final void trackContactButtonClick(String name) {
        // A fresh map per call holds the button name under a key equal to the event id; the same
        // name is also sent to Analytics under "source".
        Map<String, String> map = new HashMap<>();
        map.put("contact_details_button_click", name);
        MobclickAgent.onEvent(this, "contact_details_button_click", map);

        Analytics.onEventWithParam("mobile_contact_detail_btn_click", "source", name);
    }

    /**
     * 弹框按钮点击埋点
     * 无法视频/家庭看护
     * 删除联系人
     *
     * @param name 弹框名称
     * @param type 点击按钮类型
     */
    public final void trackPopupButtonClick(String name, String type) {
        // Sends the popup name and the chosen button, for example "删除联系人" with "删除" when the
        // delete button is tapped.
        Map<String, String> map = new HashMap<>();
        map.put("popup_name", name);
        map.put("button_name", type);
        MobclickAgent.onEvent(this, "popup_button_click", map);
    }
}
