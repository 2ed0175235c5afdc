/*
 * Shows the signed-in user's contact list and lets the user add contacts, answer contact requests,
 * and start calls or monitoring sessions. loadContacts runs on each resume, each pull-down refresh
 * and each retry tap, and rebuilds the shared `contacts` list in place. The adapter displays that
 * list, and the ContactListener handlers index into it by adapter position. A call passes through
 * a server contact lookup, a messaging init check and a camera plus microphone permission request
 * before VCDeviceDialog is launched. A lookup that fails because the users are no longer contacts
 * offers to re-add the contact. Page and button events are reported to two analytics sinks.
 */
package com.wellaren.videocall.pages;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellaren.videocall.R;
import com.wellaren.videocall.base.BaseVHActivity;
import com.wellaren.videocall.data.ContactsResp;
import com.wellaren.videocall.dialog.VCDeviceDialog;
import com.wellaren.videocall.widget.CommonTitleBar;
import com.wellaren.videocall.widget.NullableRecyclerView;
import com.selsarix.tvpi.library.views.LoadTipsView;
import com.selsarix.videocall.message.ICheckInitAction;
import com.selsarix.videocall.message.MessageManager;
import com.liaoinstan.springview.widget.SpringView;
import com.umeng.analytics.MobclickAgent;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.contacts.ContactsAdapter;
import data.remote.ContactApi;
import app.videocall.call.ContactsCache;
import app.videocall.call.PermissionCallback;
import app.videocall.call.PermissionHelper;
import app.videocall.call.WebViewLauncher;
import config.AppConfig;
import network.ServiceFactory;
import app.Analytics;
import request.Callback2;
import app.videocall.rtm.RtmManager;
import app.userinfo.ProviderRegistry;
import app.userinfo.UserInfoCenter;
import app.delegates.DensityUtils;

import app.util.ToastUtil2;
import app.ui2.RefreshHeader;
import views.TipDialog;
import app.ui2.VerticalSpaceDecoration;

public class ContactsListActivity extends BaseVHActivity implements SwipeRefreshLayout.OnRefreshListener, SpringView.OnFreshListener {

    public static final String TAG = "ContactsListActivity";

    /**
     * Page name used for the empty-list analytics page. loadContacts starts it when the list comes
     * back empty, and the add-contacts button on the empty view ends it.
     */
    public static final String EMPTY_PAGE_NAME = "ContactsEmptyActivity";

    /**
     * Set to this activity in onCreate, so it is null before then.
     */
    public Context context;
    // 用户本机云信号
    public TextView subTitleView;
    // 用户登录状态
    public TextView loginStatusView;
    // 添加联系人按钮
    public TextView addContactsView;
    // 返回按钮
    public ImageView backView;

    /**
     * Container for the pending-request badge. Tapping it opens ContactsApplyListActivity.
     */
    public RelativeLayout applyLayout;
    /**
     * Badge text showing how many entries loadContacts counted with rlsFlag -1. updateApplyCount
     * hides it when that count is zero.
     */
    public TextView applyCountView;

    // loading 控件
    public LoadTipsView loadTipsView;

    // 下拉刷新布局容器
    public SpringView refreshLayout;

    // 联系人列表
    public NullableRecyclerView contactsRecyclerView;
    // 列表适配器
    public ContactsAdapter contactsAdapter;

    // 联系人列表数据
    public List<ContactsResp> contacts = new LinkedList<>();
    /**
     * Kept as a field so the dialog's cancel handler can dismiss it later.
     */
    public AlertDialog noContactsDialog;

    /**
     * Set when a load returns no rows, and cleared again on each resume.
     */
    public boolean isEmptyShown = false;
    /**
     * Rebuilt on every video-call tap. The click handler dismisses it through this field.
     */
    public TipDialog stutterTipDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, ContactsListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Bound to the add button in the empty-list layout. It ends the empty-page tracking that
     * loadContacts started when the list came back empty.
     */
    public View.OnClickListener addContactsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            openAddContacts();
            reportNullContactButtonClick();
            MobclickAgent.onPageEnd(EMPTY_PAGE_NAME);
        }
    };

    /**
     * Builds the views and their listeners, then fills the description texts. AppConfig is only
     * initialised when no instance exists yet, and this happens after the views are set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_list);
        context = this;
        initView();
        bindListeners();
        setupDescriptions();

        if (AppConfig.getInstance() == null) {
            AppConfig.init();
        }
    }

    /**
     * Needs a non-empty nickname from the user info provider; otherwise it asks the activity to
     * finish. The version tip and the help link below are still set up in either case.
     */
    public final void setupDescriptions() {

        String nickname = ProviderRegistry.getInstance().getUserInfoProvider().getName();
        if (TextUtils.isEmpty(nickname)) {
            finish();
        } else {
            TextView useTipTextView = findViewById(R.id.tv_use_tip);
            // The fixed prefix before the nickname is exactly 25 characters long, counting the
            // closing quote. So for a three-character nickname, the red span covers offsets 25 to
            // 28.
            final int prefixTipTextLen = 25;
            final int nicknameTextLen = nickname.length();
            SpannableStringBuilder useTipSSB = new SpannableStringBuilder();
            useTipSSB.append("亲友可以通过“视频通话”或“小酷互联”APP呼叫“").append(nickname).append("”联系当前设备");
            useTipSSB.setSpan(new ForegroundColorSpan(Color.parseColor("#FA5151")), prefixTipTextLen, prefixTipTextLen + nicknameTextLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            useTipTextView.setText(useTipSSB);
        }

        TextView moreInfotextView = findViewById(R.id.tv_more_info);
        moreInfotextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewLauncher.open(ContactsListActivity.this, "https://help.vendor.example/cfg/usage.html");
            }
        });

        String prefixVersionText = "打开电视，在【应用搜索】中，搜索\"SPTH\"，确认版本不低于";
        String versionText = "V3.7";
        String suffixVersionText = "，如果有更新的版本，请点击升级最新的版本并打开，否则无法正常使用";
        SpannableStringBuilder versionTipSSB = new SpannableStringBuilder();
        versionTipSSB.append(prefixVersionText).append(versionText).append(suffixVersionText);
        // Only the version text is coloured red. Its span starts at the length of the prefix and
        // ends at that length plus the length of the version text.
        versionTipSSB.setSpan(new ForegroundColorSpan(Color.parseColor("#FA5151")), prefixVersionText.length(), prefixVersionText.length() + versionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView versionTextView = findViewById(R.id.tv_version_desc);
        versionTextView.setText(versionTipSSB);
        // Selection is what starts the marquee scroll. A repeat limit of -1 keeps it scrolling
        // forever.
        versionTextView.setSelected(true); //设置跑马灯效果
        versionTextView.setMarqueeRepeatLimit(-1); //无限重复
    }

    /**
     * callFresh pulls down the refresh header, and the resulting refresh callback reloads the list
     * through onRefresh. Nothing happens before initView has created the adapter.
     */
    public void scrollToTop() {
        if (contactsAdapter != null) {
            contactsRecyclerView.scrollToPosition(0);
            refreshLayout.callFresh();
        }
    }

    /**
     * 初始化视图
     */
    public final void initView() {
        // Every view lookup here assumes activity_contacts_list has been inflated. This is why
        // onCreate calls setContentView first.
        subTitleView = findViewById(R.id.tvSubTitle);
        loginStatusView = findViewById(R.id.tv_login_status);
        applyLayout = findViewById(R.id.applyLayout);
        applyCountView = findViewById(R.id.tvApplyCount);
        backView = findViewById(R.id.ivBack);
        contactsRecyclerView = findViewById(R.id.rv_contacts);

        ConstraintLayout emptyLayout = findViewById(R.id.cl_contacts_empty);

        CommonTitleBar emptyTitleBar = findViewById(R.id.empty_title_bar);
        emptyTitleBar.setOnClickListener((CommonTitleBar.TitleBarClickListener) side -> {
            onTitleBarBack(side);
        });

        TextView emptyCallIdTextView = findViewById(R.id.tv_empty_video_call_id);
        addContactsView = findViewById(R.id.tv_empty_add_contacts);
        // Shows the register code in the empty layout. getRegisterCode returns an empty string
        // when no user info is present.
        emptyCallIdTextView.setText(String.format(getString(R.string.yunxin_call_number), getRegisterCode()));

        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setType(SpringView.Type.FOLLOW);
        // A default RefreshHeader is only installed when the layout did not already supply one.
        if (refreshLayout.getHeader() == null) {
            RefreshHeader header = new RefreshHeader();
            refreshLayout.setHeader(header);
        }

        // NullableRecyclerView shows this layout in place of the list when there are no items.
        // This is what the user sees when loadContacts leaves `contacts` empty.
        contactsRecyclerView.setEmptyView(emptyLayout);
        // Adds a 10 dp vertical gap between rows, converted to pixels for the current screen
        // density.
        VerticalSpaceDecoration itemDecoration = new VerticalSpaceDecoration(0, DensityUtils.dp2px(this, 10.0F), 0);
        contactsRecyclerView.addItemDecoration(itemDecoration);
        contactsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        contactsAdapter = new ContactsAdapter(this);
        contactsRecyclerView.setAdapter(contactsAdapter);
        subTitleView.setText(getRegisterCode());

        loadTipsView = findViewById(R.id.loadtipview);
        // Starts with no tip text. The tip view only shows its loading or failure icon state.
        loadTipsView.setTipsText("");
    }

    /**
     * 初始化监听
     */
    public final void bindListeners() {
        addContactsView.setOnClickListener(addContactsClickListener);

        contactsAdapter.setListener(new ContactListener());
        // Pull-down refreshes arrive at onRefresh, which loads the list in swipe mode so the
        // full-screen loading tip stays hidden.
        refreshLayout.setListener(this);

        // Retry after a failed load. It switches the tip back to icon state 0, the loading state,
        // and reloads.
        loadTipsView.setLoadTipsOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTipsView.setVisibility(View.VISIBLE);
                loadTipsView.setLoadTipsIV(0);
                loadContacts(false);
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactsListActivity.this.finish();
            }
        });
        applyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactsApplyListActivity.start(context);
            }
        });
    }

    /**
     * A count of zero or below hides the badge instead of showing a number.
     */
    public final void updateApplyCount(int applyCount) {
        if (applyCount > 0) {
            applyCountView.setVisibility(View.VISIBLE);
            applyCountView.setText(String.valueOf(applyCount));
        } else {
            applyCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the user's register code, or an empty string when no user info is available, logging
     * an error in that case.
     */
    public final String getRegisterCode() {
        if (UserInfoCenter.getInstance().getUserInfo() != null) {
            return UserInfoCenter.getInstance().getUserInfo().yxRegisterCode;
        } else {
            Log.e(TAG, "getAgoraUserInfo is null");
        }
        return "";
    }

    /**
     * Fetches the full contact list for the current user id and rebuilds `contacts`. isFromSwipe
     * is true only for pull-down refreshes, where the refresh header already shows progress.
     * Without a user id, it finishes the activity and sends no request.
     */
    public final void loadContacts(final boolean isFromSwipe) {
        String openId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
        if (TextUtils.isEmpty(openId)) {
            finish();
            return;
        }

        ContactApi api = ServiceFactory.create(ContactApi.class);
        api.listContacts(openId).enqueue(new Callback2.ErrorCallback<List<ContactsResp>>() {

            @Override
            public void onStart() {
                if (!isFromSwipe) {
                    loadTipsView.setVisibility(View.VISIBLE);
                    loadTipsView.setLoadTipsIV(0);
                }
            }

            @Override
            public void onSuccess(List<ContactsResp> contactsRespList) {
                // The same list instance is cleared and refilled, so the adapter and any pending
                // position-based callbacks all see the new content.
                contacts.clear();

                if (contactsRespList != null && contactsRespList.size() > 0) {
                    // When the server returns any rows, a blank ContactsResp is put at index 0
                    // ahead of them. Positions reported by the adapter are indexes into this list,
                    // blank entry included.
                    contacts.add(new ContactsResp());
                }

                int applyCount = 0;
                Log.d(TAG, "getContactsList onSuccess: " + contactsRespList);

                if (contactsRespList != null) {
                    for (ContactsResp contactsResp : contactsRespList) {
                        // Rows with rlsFlag 2 are left out of the list. Rows with rlsFlag -1 are
                        // both listed and counted for the badge. For example, flags 1, -1 and 2
                        // give a list of three entries (blank, 1, -1) and a badge of 1.
                        if (contactsResp.rlsFlag != 2) {
                            contacts.add(contactsResp);
                        }
                        if (contactsResp.rlsFlag == -1) {
                            applyCount++;
                        }
                    }
                }
                updateApplyCount(applyCount);
                contactsAdapter.setContacts(contacts);
                refreshLayout.onFinishFreshAndLoad();
                loadTipsView.setVisibility(View.GONE);
                if (!isFromSwipe) {
                    // The count reported here includes the blank first entry. Swipe refreshes are
                    // not reported.
                    reportContactListShow(contacts.size());
                }

                // This is only reached with an empty list when the server returned no rows. A
                // response made up entirely of rlsFlag 2 rows still leaves the blank entry in the
                // list.
                if (contacts == null || contacts.isEmpty()) {
                    isEmptyShown = true;
                    MobclickAgent.onPageStart(EMPTY_PAGE_NAME);
                }

            }

            @Override
            public void onFailed(Exception e) {

                // The base ErrorCallback handles the failure first. Then the refresh header is
                // closed and the tip switches to icon state 1, which a tap turns into a retry.
                super.onFailed(e);

                refreshLayout.onFinishFreshAndLoad();
                loadTipsView.setVisibility(View.VISIBLE);
                loadTipsView.setLoadTipsIV(1);
            }
        });
    }

    /**
     * Receives row actions from ContactsAdapter. Each position is an index into `contacts`, the
     * list last handed to the adapter.
     */
    public class ContactListener implements ContactsAdapter.ContactsActionListener {

        @Override
        public void onAddContactsClick() {
            openAddContacts();
            reportContactButtonClick("添加联系人");
        }

        @Override
        public void onContactClick(int position) {

            ContactsResp contactsResp = contacts.get(position);

            // rlsFlag 4 marks the user's own entry, so tapping it opens no detail page. The click
            // is still reported.
            if (contactsResp.rlsFlag == 4) {
                Log.d(TAG, "onItemClicked: click self");
            } else {
                ContactsDetailActivity.start(context, contactsResp, false);
            }

            reportContactButtonClick("联系人");
        }

        /**
         * Accepts the pending request from this row's friend id. On success it reloads the whole
         * list, which moves the row out of the request state and updates the badge.
         */
        @Override
        public void onAgreeClick(int position) {
            final ContactsResp contactsResp = contacts.get(position);
            String openId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();

            ContactApi api = ServiceFactory.create(ContactApi.class);
            api.replyContactApply(openId, true, contactsResp.friendSelsarixOpenId).enqueue(new Callback2.ErrorCallback<Void>(){
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onSuccess(Void aVoid) {
                    dismissLoading();
                    ToastUtil2.showLong(getString(R.string.yunxin_toast_add_success));
                    loadContacts(false);
                }

                @Override
                public void onFailed(Exception e) {
                    dismissLoading();
                    super.onFailed(e);
                }
            });
            reportContactButtonClick("授权");
        }

        /**
         * Declines the request, then removes the row locally instead of reloading. The badge count
         * is left as it was at the last load.
         */
        @Override
        public void onRefuseClick(int position) {
            final ContactsResp contactsResp = contacts.get(position);
            String openId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();

            ContactApi api = ServiceFactory.create(ContactApi.class);
            api.replyContactApply(openId, false, contactsResp.friendSelsarixOpenId).enqueue(new Callback2.ErrorCallback<Void>(){
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onSuccess(Void aVoid) {
                    dismissLoading();
                    // Uses the position captured at tap time. The list is not refetched here.
                    contacts.remove(position);
                    contactsAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(Exception e) {
                    dismissLoading();
                    super.onFailed(e);
                }
            });
            reportContactButtonClick("拒绝");
        }

        /**
         * Video calls need the RTM login. When logged in, a tip dialog is shown first, and
         * callContact runs from that dialog.
         */
        @Override
        public void onVideoCallClick(int position) {
            if (RtmManager.getInstance().isLoggedIn()) {
                showStutterTipDialog(position);
            } else {
                ToastUtil2.showLong("未登录");
            }
        }

        /**
         * Two paths lead to startVideoCall, which launches the device dialog with its flag set to
         * true. The user's own entry (rlsFlag 4) only needs the messaging init check. Any other
         * contact is first confirmed with the server through findContact.
         */
        @Override
        public void onMonitorClick(int position) {
            ContactsResp contactsResp = contacts.get(position);
            if (contactsResp.rlsFlag == 4) {
                MessageManager.instance().startCheckInitAction(new ICheckInitAction() {
                    @Override
                    public void onFailed(String errorUrl, String failureInfo, int errorCode) {
                        Log.i(TAG, "onCallVideoClicked startCheckInitAction onFailed: " + failureInfo);
                        // The init check may report back off the main thread. For this reason,
                        // both outcomes post their UI work through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil2.showLong("未登录");
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "onCallVideoClicked startCheckInitAction onSuccess: ");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startVideoCall(contactsResp);
                            }
                        });
                    }
                });
            } else {
                String openId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
                ContactApi api = ServiceFactory.create(ContactApi.class);
                api.findContact(openId, contactsResp.friendSelsarixOpenId).enqueue(new Callback2.ErrorCallback<ContactsResp>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(ContactsResp contactsRes) {
                        dismissLoading();
                        // Uses the local list entry at the tapped position rather than the
                        // server's returned record.
                        final ContactsResp contact = contacts.get(position);

                        MessageManager.instance().startCheckInitAction(new ICheckInitAction() {
                            @Override
                            public void onFailed(String errorUrl, String failureInfo, int errorCode) {
                                Log.i(TAG, "onCallVideoClicked startCheckInitAction onFailed: " + failureInfo);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil2.showLong("未登录");
                                    }
                                });
                            }

                            @Override
                            public void onSuccess() {
                                Log.i(TAG, "onCallVideoClicked startCheckInitAction onSuccess: ");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startVideoCall(contact);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFailed(Exception e) {

                        super.onFailed(e);
                        dismissLoading();
                        // The dialog is only offered when the error message contains one of the
                        // two phrases meaning the users are no longer contacts. Any other failure
                        // is left to the base handler.
                        if (e.getMessage() != null && (e.getMessage().contains("非好友关系") || e.getMessage().contains("非联系人关系"))) {
                            showNoContactsDialog(contactsResp);
                        }
                    }
                });
            }
            // Reported for both paths as soon as the tap is handled, before any async result
            // arrives.
            reportContactButtonClick("视频通话");
        }
    }

    private void onTitleBarBack(CommonTitleBar.ClickSide side) {
        finish();
    }

    private void onNoContactsCancel(DialogInterface dialog, int which) {
        noContactsDialog.dismiss();
    }

    /**
     * Positive button of the no-contacts dialog. It re-creates the contact from its stored mobile
     * number and remark.
     */
    private void onNoContactsReAdd(ContactsResp contactsRes, DialogInterface dialog, int which) {
        addContact(contactsRes);
    }


    /**
     * Sends a create-contact request built from the record's mobile number and remark, then
     * reloads the list on success. It shows no loading indicator, and failures are left to the
     * base ErrorCallback. A null record is logged and ignored.
     */
    public final void addContact(ContactsResp contactsRes) {
        String openId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
        if (contactsRes == null) {
            Log.e(TAG, "error contactsRes is null");
            return;
        }
        ContactApi api = ServiceFactory.create(ContactApi.class);
        api.createContact(openId, false, contactsRes.mobile,
                contactsRes.friendRemark).enqueue(new Callback2.ErrorCallback<ContactsResp>() {
            @Override
            public void onSuccess(ContactsResp contactsResponse) {
                loadContacts(false);
                Log.w("ContactsDetailActivity", "添加成功");
            }
        });
    }

    /**
     * Asks for camera and microphone access before opening VCDeviceDialog with its flag set to
     * true, the monitoring path. A denial only shows a toast.
     */
    public final void startVideoCall(ContactsResp contactsResp) {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,  //相机权限
                Manifest.permission.RECORD_AUDIO
        };
        PermissionHelper.requestPermissions(ContactsListActivity.this, permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                Log.d(TAG, "permissionGranted: 跳转视频通话");
                VCDeviceDialog.launch(ContactsListActivity.this, true, contactsResp);
            }

            @Override
            public void onDenied(@NonNull String permission) {
                ToastUtil2.getInstance();
                ToastUtil2.showLong(getString(R.string.yunxin_permission_refuse));
            }
        });

    }

    /**
     * Builds a new dialog each time and stores it in noContactsDialog so the cancel handler can
     * dismiss it.
     */
    public final void showNoContactsDialog(ContactsResp contactsRes) {

        noContactsDialog = new AlertDialog.Builder(context)
                .setMessage(getString(R.string.yunxin_dialog_no_contacts))
                .setNegativeButton(getString(R.string.yunxin_dialog_no_contacts_cancel), (dialog, which) -> onNoContactsCancel(dialog, which))
                .setPositiveButton(getString(R.string.yunxin_dialog_no_contacts_readd), (dialog, which) -> onNoContactsReAdd(contactsRes, dialog, which))
                .create();
        noContactsDialog.show();
    }

    /**
     * Warns that the TV may stutter during home care. A checked box only dismisses the dialog; an
     * unchecked one goes on to callContact with the same position.
     */
    public final void showStutterTipDialog(final int position) {
        stutterTipDialog = null;
        stutterTipDialog = new TipDialog(ContactsListActivity.this, "开启家庭看护时,电视可能会卡顿", 0, 0, new TipDialog.OnTipClickListener() {
            @Override
            public void onTipClick(boolean isChecked, View v) {
                if (isChecked) {
                    stutterTipDialog.dismiss();
                } else {
                    callContact(position);
                }
            }
        });
        stutterTipDialog.setCanceledOnTouchOutside(false);
        stutterTipDialog.show();
    }

    /**
     * The call path for a contact: it confirms the relation with the server, asks for camera and
     * microphone access, then opens VCDeviceDialog with its flag set to false. On a
     * no-longer-contacts error, it offers the re-add dialog as onMonitorClick does.
     */
    public final void callContact(final int position) {
        String openId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
        final ContactsResp contactsResp = contacts.get(position);
        if (contactsResp == null) {
            Log.e(TAG, "error contactsRes is null");
            return;
        }
        ContactApi api = ServiceFactory.create(ContactApi.class);
        api.findContact(openId, contactsResp.friendSelsarixOpenId).enqueue(new Callback2.ErrorCallback<ContactsResp>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(ContactsResp contactsResponse) {
                dismissLoading();

                String[] permissions = new String[]{
                        Manifest.permission.CAMERA,  //相机权限
                        Manifest.permission.RECORD_AUDIO
                };
                PermissionHelper.requestPermissions(ContactsListActivity.this, permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Reads the list again at the captured position once permission is
                        // granted, instead of reusing the entry read before the request.
                        ContactsResp contactsRes = contacts.get(position);
                        VCDeviceDialog.launch(ContactsListActivity.this, false, contactsRes);
                    }

                    @Override
                    public void onDenied(@NonNull String permission) {
                        ToastUtil2.getInstance();
                        ToastUtil2.showLong(getString(R.string.yunxin_permission_refuse));
                    }
                });



            }

            @Override
            public void onFailed(Exception e) {
                super.onFailed(e);
                dismissLoading();

                if (e.getMessage() != null && (e.getMessage().contains("非好友关系") || e.getMessage().contains("非联系人关系"))) {
                    showNoContactsDialog(contactsResp);
                }
            }

        });
    }

    /**
     * Hands the current list to ContactsCache when the page leaves the foreground, so the cache
     * holds whatever the last load produced.
     */
    @Override
    public void onPause() {
        super.onPause();
        ContactsCache.getInstance().setContacts(contacts);
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        // Resets both per-visit flags before reloading, so each return to the page can send one
        // page-show event.
        super.onResume();
        isEmptyShown = false;
        hasReportedListShow = false;
        loadContacts(false);
        MobclickAgent.onPageStart(TAG);
    }

    public boolean hasReportedListShow = false;

    /**
     * Adding a contact needs camera permission. AddContactsHomeActivity2 only opens once it is
     * granted.
     */
    public final void openAddContacts() {
        PermissionHelper.requestActivityPermission(ContactsListActivity.this, Manifest.permission.CAMERA, new PermissionCallback() {
            @Override
            public void onGranted() {
                AddContactsHomeActivity2.start(context, false);
            }

            @Override
            public void onDenied(@NonNull String permission) {
                ToastUtil2.showLong(getString(R.string.yunxin_permission_refuse));
            }
        });
    }

    /**
     * 上报联系人列表页联系人个数
     *
     * @param count 联系人个数
     */
    public final void reportContactListShow(int count) {
        // The contact_number event is sent on every non-swipe load. The page-show event below is
        // sent at most once between resumes, guarded by hasReportedListShow.
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("contact_number", String.valueOf(count));
        Analytics.submitEvent("contact_number", eventMap);
        if (!hasReportedListShow) {
            hasReportedListShow = true;
            Analytics.onEventWithParam("mobile_vc_contact_list_page_show", "contact_count", String.valueOf(count));
        }
    }

    /**
     * 上报联系人列表页 联系人/添加联系人 点击事件
     *
     * @param buttonName 按钮名称
     */
    public final void reportContactButtonClick(String buttonName) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("contact_button_click", buttonName);
        // The same click goes to both analytics sinks, the Umeng event carrying the map and the
        // other carrying a single btn_name parameter.
        MobclickAgent.onEvent(this, "contact_button_click", eventMap);
        Analytics.onEventWithParam("mobile_vc_contact_list_btn_click", "btn_name", buttonName);
    }

    /**
     * 上报联系人列表页 添加联系人 点击事件
     */
    public final void reportNullContactButtonClick() {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("buttonName", "添加联系人");
        // Uses a separate Umeng event name from the normal button clicks. The second sink gets the
        // same event and button name as a list-row add click.
        MobclickAgent.onEvent(this, "null_contact_button_click", eventMap);
        Analytics.onEventWithParam("mobile_vc_contact_list_btn_click", "btn_name", "添加联系人");
    }

    /**
     * 上报弹窗按钮点击事件
     *
     * @param popupName  弹窗名称
     * @param buttonName 按钮名称
     */
    public final void reportPopupButtonClick(String popupName, String buttonName) {
        // Only sent to Umeng, with popup and button names as the two map parameters.
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("popup_name", popupName);
        eventMap.put("button_name", buttonName);
        MobclickAgent.onEvent(this, "popup_button_click", eventMap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called from the SpringView pull-down. It loads in swipe mode so the loading tip is not shown
     * over the list.
     */
    @Override
    public void onRefresh() {
        loadContacts(true);
    }

    /**
     * Each load fetches the whole list in one request, so the pull-up callback does nothing.
     */
    @Override
    public void onLoadmore() {

    }
}
