/*
 * Lists the signed-in user's contacts that have at least one home-care-capable device, and starts
 * home monitoring, contact approval, rejection and adding from that list. onCreate builds the
 * views and wires the listeners, and onResume reloads through loadContacts. loadContacts fills the
 * shared contacts list that the adapter, the click handlers and the onPause cache all index into.
 * A home-monitor tap runs an init check through InitActionCallback, then a performance warning,
 * then a server-side contact check and camera and microphone permissions before VCDeviceDialog
 * opens. Analytics page and event tracking runs alongside these steps, and its flags are reset on
 * each resume.
 */
package com.wellaren.videocall.pages;

import android.Manifest;
import android.app.Dialog;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellaren.videocall.R;
import com.wellaren.videocall.base.BaseVHActivity;
import com.wellaren.videocall.data.ContactsDeviceInfo;
import com.wellaren.videocall.data.ContactsResp;
import com.wellaren.videocall.dialog.VCDeviceDialog;
import com.wellaren.videocall.widget.NullableRecyclerView;
import com.selsarix.tvpi.library.views.LoadTipsView;
import com.selsarix.videocall.message.MessageManager;
import com.liaoinstan.springview.widget.SpringView;
import com.umeng.analytics.MobclickAgent;

import androidx.annotation.NonNull;

import app.Analytics;
import app.videocall.call.ContactsCache;
import app.videocall.call.PermissionCallback;
import app.videocall.call.PermissionHelper;
import app.videocall.call.WebViewLauncher;
import app.contacts.ContactsAdapter2;
import core.CoreManager;
import network.ServiceFactory;
import data.remote.ContactApi;
import request.Callback2;
import app.ui2.ConfirmDialog;
import app.ui2.RefreshHeader;
import app.ui2.VerticalSpaceDecoration;
import app.userinfo.ProviderRegistry;
import app.delegates.DensityUtils;

import app.util.ToastUtil2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HomeMonitorListActivity extends BaseVHActivity implements SwipeRefreshLayout.OnRefreshListener, SpringView.OnFreshListener {
    public static final String TAG10 = "HomeMonitorListActivity";
    public static final String EMPTY_PAGE_NAME = "HomeMonitorEmptyActivity";
    public Context context;
    public ImageView backButton;
    public RelativeLayout applyLayout;
    public TextView applyCount;

    public NullableRecyclerView contactsList;
    public ContactsAdapter2 contactsAdapter;
    /**
     * Shared by the adapter and every click handler, which index into it by adapter position; when
     * non-empty, index 0 holds a blank placeholder inserted by loadContacts.
     */
    public List<ContactsResp> contacts = new LinkedList<>();

    public AlertDialog alertDialog;

    public SpringView refreshLayout;
    public LoadTipsView loadTipsView;
    public TextView loginStatusView;
    public TextView emptyAddButton;

    /**
     * Set when a load comes back with no listed contacts; cleared on each resume.
     */
    public boolean showingEmptyState = false;
    /**
     * Used by the empty-state add button; ending empty-page tracking here pairs with the
     * onPageStart that loadContacts issues when the list comes back empty.
     */
    public View.OnClickListener onEmptyAddClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestAddContacts();
            trackNullContactButtonClick();
            MobclickAgent.onPageEnd(EMPTY_PAGE_NAME);
        }
    };

    /**
     * Limits the list-page-show event to once per resume; onResume clears it.
     */
    public boolean contactListShown = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeMonitorListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Creates the contact from the entry's mobile and remark. On success it reloads the list in
     * non-refresh mode, so the load tips show while fetching; failures get only the default
     * ErrorCallback handling.
     */
    public final void addContact(ContactsResp contact) {
        String openId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
        ServiceFactory.create(ContactApi.class).createContact(openId, false, contact.mobile, contact.friendRemark).enqueue(new Callback2.ErrorCallback<ContactsResp>() {

            @Override
            public void onSuccess(ContactsResp contactsResp) {
                loadContacts(false);
                Log.w(TAG10, "添加成功");
            }
        });
    }

    public final void initDescriptionViews() {
        findViewById(R.id.tv_more_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewLauncher.open(HomeMonitorListActivity.this, "https://help.example/guide/usage.html");
            }
        });

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("打开电视，在【应用搜索】中，搜索\"SPTH\"，确认版本不低于").append("V3.7").append("，如果有更新的版本，请点击升级最新的版本并打开，否则无法正常使用");
        // The first appended piece is 30 characters long, so the span from 30 to 34 (end
        // exclusive) colors exactly the four characters of V3.7.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FA5151")), 30, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView description = findViewById(R.id.tv_version_desc);
        description.setText(builder);
        // A marquee-ellipsized TextView only scrolls while selected; -1 makes it repeat without
        // limit.
        description.setSelected(true);
        description.setMarqueeRepeatLimit(-1);
    }

    public void scrollToTop() {
        // The adapter is created in initView, so this check covers calls made before onCreate.
        // callFresh starts the pull-down animation and, with this activity as the SpringView
        // listener, leads to onRefresh.
        if (contactsAdapter != null) {
            contactsList.scrollToPosition(0);
            refreshLayout.callFresh();
        }
    }

    /**
     * refresh is true for pull-to-refresh and false for resume, retry and post-action reloads. It
     * decides whether the tips view shows on start and whether the list-shown event is tracked.
     */
    public final void loadContacts(final boolean refresh) {

        String openId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
        // Without a user id nothing can be fetched, so the screen closes.
        if (TextUtils.isEmpty(openId)) {
            finish();
        } else {
            ServiceFactory.create(ContactApi.class).listContacts(openId).enqueue(new Callback2.ErrorCallback<List<ContactsResp>>() {

                @Override
                public void onStart() {
                    // A pull-to-refresh already shows the spring header, so the tips view loading
                    // state is used only for the other loads.
                    if (!refresh) {
                        loadTipsView.setVisibility(View.VISIBLE);
                        loadTipsView.setLoadTipsIV(0);
                    }
                }


                @Override
                public void onFailed(Exception e) {
                    super.onFailed(e);
                    // Stops the header animation and leaves the tips view visible in state 1;
                    // tapping it retries through the listener set in bindListeners.
                    refreshLayout.onFinishFreshAndLoad();
                    loadTipsView.setVisibility(View.VISIBLE);
                    loadTipsView.setLoadTipsIV(1);
                }

                @Override
                public void onSuccess(List<ContactsResp> contactsRespList) {
                    // The list is rebuilt in place, because the click handlers index into this
                    // same instance.
                    contacts.clear();
                    Log.d(TAG10, "onSuccess: contactsList" + contactsRespList);
                    int applyCount = 0;
                    for (ContactsResp contact : contactsRespList) {
                        // Entries with rlsFlag 2 are neither listed nor counted.
                        if (contact.rlsFlag == 2) {
                            continue;
                        }
                        if (contact.yxAccounts != null && !contact.yxAccounts.isEmpty()) {

                            // only contacts with at least one device supporting home care are listed
                            boolean hasHomeCareDevice = false;
                            for (ContactsDeviceInfo deviceInfo : contact.yxAccounts) {
                                if (deviceInfo.getSupportHomeCare()) {
                                    hasHomeCareDevice = true;
                                    break;
                                }
                            }
                            if (hasHomeCareDevice) {
                                contacts.add(contact);
                            }
                        }
                        // Counted whether or not the entry was listed, so an rlsFlag -1 entry
                        // without a home-care device still raises the badge.
                        if (contact.rlsFlag == -1) {
                            applyCount += 1;
                        }
                    }
                    // When anything matched, a blank ContactsResp goes to index 0. Two matching
                    // contacts therefore give a list of size 3, with real entries at positions 1
                    // and 2.
                    if (contacts != null && !contacts.isEmpty()) {
                        contacts.add(0, new ContactsResp());
                    }
                    updateApplyCount(applyCount);
                    contactsAdapter.setContacts(contacts);
                    refreshLayout.onFinishFreshAndLoad();
                    loadTipsView.setVisibility(View.GONE);
                    if (!refresh) {
                        // The tracked count includes the placeholder, so it is 3 for two contacts.
                        trackContactListShown(contacts.size());
                    }
                    // An empty result starts empty-page tracking, which the empty add button ends.
                    if (contacts == null || contacts.isEmpty()) {
                        showingEmptyState = true;
                        MobclickAgent.onPageStart(EMPTY_PAGE_NAME);
                    }
                }
            });
        }
    }

    /**
     * Reads fields assigned in initView, which onCreate calls first; calling this earlier would
     * hit null views.
     */
    public final void bindListeners() {

        emptyAddButton.setOnClickListener(onEmptyAddClickListener);

        contactsAdapter.setListener(new ContactsAdapterListener());

        refreshLayout.setListener(this);

        loadTipsView.setLoadTipsOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state at once, then reloads in non-refresh mode.
                loadTipsView.setVisibility(View.VISIBLE);
                loadTipsView.setLoadTipsIV(0);

                loadContacts(false);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        applyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ContactsApplyListActivity, whose entry badge is set by updateApplyCount.
                ContactsApplyListActivity.start(context);
            }
        });

    }

    public final void updateApplyCount(int applyCount) {
        // A count of zero or below hides the badge; a count of 3 shows "3".
        if (applyCount > 0) {
            this.applyCount.setVisibility(View.VISIBLE);
            this.applyCount.setText(String.valueOf(applyCount));
        } else {
            this.applyCount.setVisibility(View.GONE);
        }
    }

    public final void showNoContactsDialog(ContactsResp contact) {
        // Cancel only dismisses. Re-add calls addContact, which reloads the list if the server
        // accepts the request.
        alertDialog = new AlertDialog.Builder(context).setMessage(getString(R.string.yunxin_dialog_no_contacts)).setNegativeButton(getString(R.string.yunxin_dialog_no_contacts_cancel), (dialog, which) -> {
            this.dismissDialog(dialog, which);
        }).setPositiveButton(getString(R.string.yunxin_dialog_no_contacts_readd), (dialog, which) -> {
            this.readdContact(contact, dialog, which);
        }).create();
        alertDialog.show();
    }

    public final void showPerformanceWarning(final int position) {
        // The left button goes on to the contact check and call setup; the right button only
        // closes the dialog.
        new ConfirmDialog(this).setCenterText("开启家庭看护时，电视可能会卡顿哦").setListener(new ConfirmDialog.ButtonListener() {

            @Override
            public void onLeftClick(Dialog dialog) {
                dialog.dismiss();
                onHomeMonitorClicked(position);
            }

            @Override
            public void onRightClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    private void dismissDialog(DialogInterface dialog, int which) {
        alertDialog.dismiss();
    }

    private void readdContact(ContactsResp contact, DialogInterface dialog, int which) {
        addContact(contact);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run after setContentView and before bindListeners, since both read views
        // from this layout.
        setContentView(R.layout.activity_homemonitor_list);
        context = this;
        initView();
        bindListeners();
        initDescriptionViews();
        // CoreManager is initialised only when no instance exists yet.
        if (CoreManager.getInstance() == null) {
            CoreManager.init();
        }
    }

    public final void initView() {
        backButton = findViewById(R.id.ivBack);
        applyLayout = findViewById(R.id.applyLayout);
        applyCount = findViewById(R.id.tvApplyCount);
        loginStatusView = findViewById(R.id.tv_login_status);
        contactsList = findViewById(R.id.rv_contacts);
        RelativeLayout emptyLayout = findViewById(R.id.rl_contacts_empty);
        emptyAddButton = findViewById(R.id.tv_empty_add_contacts);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setType(SpringView.Type.FOLLOW);
        // A header is added only if the layout did not already supply one.
        if (refreshLayout.getHeader() == null) {
            refreshLayout.setHeader(new RefreshHeader());
        }
        // The recycler shows the empty layout when the adapter has no items.
        contactsList.setEmptyView(emptyLayout);
        VerticalSpaceDecoration verticalSpaceItemDecoration =
                new VerticalSpaceDecoration(0, DensityUtils.dp2px(this, 10.0F), 0);
        contactsList.addItemDecoration(verticalSpaceItemDecoration);
        contactsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        contactsAdapter = new ContactsAdapter2(this);
        contactsList.setAdapter(contactsAdapter);
        loadTipsView = findViewById(R.id.loadtipview);
        loadTipsView.setTipsText("");
    }

    /**
     * Reached only after the performance warning is accepted. rlsFlag 4 entries skip the server
     * lookup and go straight to the permission request. Other entries are first checked with
     * findContact, and a failure message containing either relation phrase offers to re-add the
     * contact; any other failure gets only the default handling.
     */
    public final void onHomeMonitorClicked(final int position) {
        String openId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
        ContactsResp contact = contacts.get(position);
        if (contact.rlsFlag == 4) {
            PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // Re-reads the entry when the permission is granted, so it uses whatever the
                    // list holds at that position at that moment.
                    ContactsResp contact = contacts.get(position);
                    VCDeviceDialog.launch(HomeMonitorListActivity.this, false, contact);
                }

                @Override
                public void onDenied(@NonNull String deniedPermission) {
                    ToastUtil2.showLong(getString(R.string.yunxin_permission_refuse));
                }
            });
        } else {
            ServiceFactory.create(ContactApi.class).findContact(openId, contact.friendSelsarixOpenId).enqueue(new Callback2.ErrorCallback<ContactsResp>() {

                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onFailed(Exception e) {
                    super.onFailed(e);
                    dismissLoading();
                    if (e.getMessage() != null && (e.getMessage().contains("非好友关系") || e.getMessage().contains("非联系人关系"))) {
                        showNoContactsDialog(contact);
                    }
                }

                @Override
                public void onSuccess(ContactsResp contactsResp) {
                    dismissLoading();
                    PermissionHelper.requestPermissions(HomeMonitorListActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            ContactsResp contact = contacts.get(position);
                            VCDeviceDialog.launch(HomeMonitorListActivity.this, false, contact);
                        }

                        @Override
                        public void onDenied(@NonNull String deniedPermission) {
                            ToastUtil2.showLong(getString(R.string.yunxin_permission_refuse));
                        }
                    });
                }
            });
        }

        // Tracked as soon as the flow starts, whether or not it completes.
        trackContactButtonClick("家庭看护");
    }





    public final void requestAddContacts() {
        // Only camera permission is requested here; the add screen opens once it is granted.
        PermissionHelper.requestActivityPermission(this, Manifest.permission.CAMERA, new PermissionCallback() {
            @Override
            public void onGranted() {
                AddContactsHomeActivity2.start(context, true);
            }

            @Override
            public void onDenied(@NonNull String deniedPermission) {
                ToastUtil2.showLong(getString(R.string.yunxin_permission_refuse));
            }
        });
    }

    /**
     * contact_number is submitted on every non-refresh load, while the page-show event fires once
     * until onResume clears contactListShown.
     */
    public final void trackContactListShown(int contactCount) {
        Map<String, String> param = new HashMap<>();
        param.put("contact_number", String.valueOf(contactCount));
        Analytics.submitEvent("contact_number", param);

        if (!contactListShown) {
            contactListShown = true;
            Analytics.onEventWithParam("mobile_hm_contact_list_page_show", "contact_count", String.valueOf(contactCount));
        }
    }

    public final void trackContactButtonClick(String name) {
        Map<String, String> param = new HashMap<>();
        param.put("contact_button_click", name);
        MobclickAgent.onEvent(this, "contact_button_click", param);

        Analytics.onEventWithParam("mobile_hm_contact_list_btn_click", "btn_name", name);
    }

    public final void trackNullContactButtonClick() {
        Map<String, String> param = new HashMap<>();
        param.put("buttonName", "添加联系人");
        MobclickAgent.onEvent(this, "null_contact_button_click", param);
    }

    public final void trackPopupButtonClick(String popupName, String buttonName) {
        Map<String, String> param = new HashMap<>();
        param.put("popup_name", popupName);
        param.put("button_name", buttonName);
        MobclickAgent.onEvent(this, "popup_button_click", param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the list as shown, placeholder included, in ContactsCache.
        ContactsCache.getInstance().setContacts(contacts);
        MobclickAgent.onPageEnd(TAG10);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the tracking flags and reloads, so changes made on screens opened
        // from here show up on return.
        showingEmptyState = false;
        contactListShown = false;
        loadContacts(false);
        MobclickAgent.onPageStart(TAG10);
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh keeps the tips view hidden and skips the list-shown event.
        loadContacts(true);
    }

    @Override
    public void onLoadmore() {

    }

    /**
     * Receives adapter clicks; the positions index contacts directly, with the placeholder at 0
     * included.
     */
    public class ContactsAdapterListener implements ContactsAdapter2.OnContactsActionListener {
        /**
         * Lets InitActionCallback and its runnables reach the activity.
         */
        final HomeMonitorListActivity activity = HomeMonitorListActivity.this;

        @Override
        public void onAddClick() {
            requestAddContacts();
            trackContactButtonClick("添加联系人");
        }

        @Override
        public void onItemClick(int position) {
            ContactsResp contact = contacts.get(position);

            // rlsFlag 4 entries open no detail screen.
            if (contact.rlsFlag == 4) {
                Log.d(TAG10, "onItemClicked: click self");
            } else {
                ContactsDetailActivity.start(context, contact, true);
            }
            trackContactButtonClick("联系人");
        }


        /**
         * 授权
         */
        @Override
        public void onAgreeClick(final int position) {
            ContactsResp contact = contacts.get(position);
            String openId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
            // Sends setContactBlocked with true; on success it toasts and reloads the full list.
            ServiceFactory.create(ContactApi.class).setContactBlocked(openId, true, contact.friendSelsarixOpenId).enqueue(new Callback2.ErrorCallback<Void>() {

                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onFailed(Exception e) {
                    dismissLoading();
                    super.onFailed(e);
                }

                @Override
                public void onSuccess(Void v) {
                    dismissLoading();
                    ToastUtil2.showLong(getString(R.string.yunxin_toast_add_success));
                    loadContacts(false);
                }
            });
            trackContactButtonClick("授权");

        }

        @Override
        public void onRefuseClick(final int position) {
            ContactsResp contact = contacts.get(position);
            String openId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();

            // Sends false; on success it drops the entry at the clicked position locally and
            // redraws without refetching.
            ServiceFactory.create(ContactApi.class).setContactBlocked(openId, false, contact.friendSelsarixOpenId).enqueue(new Callback2.ErrorCallback<Void>() {

                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onFailed(Exception e) {
                    dismissLoading();
                    super.onFailed(e);
                }

                @Override
                public void onSuccess(Void v) {
                    dismissLoading();
                    contacts.remove(position);
                    contactsAdapter.notifyDataSetChanged();
                }
            });

            trackContactButtonClick("拒绝");
        }

        @Override
        public void onHomeMonitorClick(final int position) {

            // The home-monitor flow starts with the init check, whose result comes back through
            // InitActionCallback.
            MessageManager.instance().startCheckInitAction(new InitActionCallback(this, position));

        }
    }
}
