package com.wellaren.videocall.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellaren.videocall.R;
import com.wellaren.videocall.base.BaseVHActivity;
import com.wellaren.videocall.data.ContactsResp;
import com.wellaren.videocall.widget.CommonTitleBar;

import java.util.List;

import app.contacts.ContactsApplyAdapter;
import data.remote.ContactApi;
import network.ServiceFactory;
import app.userinfo.ProviderRegistry;
import request.Callback2;
import app.ui2.VerticalSpaceDecoration;
import app.util.DensityUtils;

/**
 * Shows contact applications. A successful action on an item reloads the whole list from the
 * server.
 */
public class ContactsApplyListActivity extends BaseVHActivity {

    public static final String TAG6 = "ContactsApplyListActivity";
    private CommonTitleBar titleBar;
    private ContactsApplyAdapter adapter;
    /**
     * Holds the flag from the latest adapter action. acceptFriendRequest reads it when it builds
     * the request.
     */
    private boolean isKeepersn;

    public static void start(Context context) {
        Intent intent = new Intent(context, ContactsApplyListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_apply_list);
        initView();
        initListeners();
        loadApplyList();
    }

    private void initView() {
        titleBar = findViewById(R.id.titleBar);
        RecyclerView rvContactsApply = findViewById(R.id.rvContactsApply);
        // Ten dp of vertical spacing, converted to pixels for this screen's density.
        rvContactsApply.addItemDecoration(new VerticalSpaceDecoration(0, DensityUtils.dpToPx(this, 10.0F), 0));
        rvContactsApply.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ContactsApplyAdapter(this);
        rvContactsApply.setAdapter(adapter);
    }

    private void initListeners() {
        titleBar.setOnClickListener(new CommonTitleBar.TitleBarClickListener() {
            @Override
            public void onTitleBarClick(CommonTitleBar.ClickSide side) {
                // Only the left side of the title bar is handled; it closes the screen.
                if (side == CommonTitleBar.ClickSide.LEFT) {
                    finish();
                }
            }
        });


        adapter.setListener(new ContactsApplyAdapter.ApplyActionListener() {
            @Override
            public void onApplyAction(ContactsResp applyModel, boolean isKeepersn) {
                // Stored before the request is built, so each tap sends its own flag value.
                ContactsApplyListActivity.this.isKeepersn = isKeepersn;
                acceptFriendRequest(applyModel);
            }
        });

    }

    private void acceptFriendRequest(ContactsResp applyModel) {
        String selsarixOpenId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
        ContactApi contactApi = ServiceFactory.create(ContactApi.class);
        contactApi.setContactBlocked(selsarixOpenId, isKeepersn, applyModel.friendSelsarixOpenId).enqueue(new Callback2<Void>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(Void data) {
                dismissLoading();
                reloadOnSuccess(true);
            }

            @Override
            public void onFailed(Exception error) {
                dismissLoading();
                reloadOnSuccess(false);
            }
        });
    }

    /**
     * A failed action leaves the list as it is; only success triggers a reload.
     */
    private void reloadOnSuccess(boolean isSuccess) {
        if (isSuccess) {
            loadApplyList();
        }
    }

    private void loadApplyList() {
        String selsarixOpenId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
        ContactApi contactApi = ServiceFactory.create(ContactApi.class);
        // If the load fails, the adapter keeps whatever data it had before, and no loading
        // indicator is shown for it.
        contactApi.listContacts(selsarixOpenId).enqueue(new Callback2<List<ContactsResp>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<ContactsResp> data) {
                adapter.setData(data);
            }

            @Override
            public void onFailed(Exception error) {
            }
        });
    }

}
