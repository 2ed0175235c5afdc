/*
 * Confirmation screen for adding a contact from a scanned code. onCreate reads the code and the
 * home-monitor flag from the Intent, and initView shows the code and fills the nickname grid. The
 * save button is never disabled. Each tap calls submitAdd. That method sends createContact only
 * for codes shaped like a mobile number, and shows VersionTipDialog for any other code.
 */
package com.wellaren.videocall.pages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellaren.videocall.R;
import com.wellaren.videocall.base.BaseVHActivity;
import com.wellaren.videocall.data.ContactsResp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ServiceFactory;
import app.Analytics;
import app.contacts.NicknameAdapter;
import app.devices.VersionTipDialog;
import app.userinfo.ProviderRegistry;
import app.userinfo.UserInfoCenter;
import app.util.ToastUtil2;
import data.remote.ContactApi;
import request.Callback2;

public class AddContactsByScanActivity extends BaseVHActivity {
    public static final String KEY_IS_HOME_MONITOR = "key_ishomemonitor";
    public EditText nameInput;
    public TextView saveButton;
    public NicknameAdapter nicknameAdapter;
    public boolean isHomeMonitor;
    /**
     * Comes from the "yxRegisterCode" extra. It is null when the Intent lacks that extra.
     */
    public String scannedRegisterCode;
    public static final String TAG3 = AddContactsByScanActivity.class.getSimpleName();

    /**
     * This starter sets no home-monitor extra, so isHomeMonitor reads as false. The new-task flag
     * lets a non-Activity context, such as a service, start the screen.
     */
    public static void startWithCode(Context context,String registerCode){
        Intent intent = new Intent(context, AddContactsByScanActivity.class);
        intent.putExtra("yxRegisterCode",registerCode);
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Uses the same "key_ishomemonitor" string as the other add screens, so the flag survives from
     * the scanner to this page.
     */
    public static void startWithCodeAndMonitor(Context context,String registerCode,boolean isHomeMonitor){
        Intent intent = new Intent(context, AddContactsByScanActivity.class);
        intent.putExtra(KEY_IS_HOME_MONITOR, isHomeMonitor);
        intent.putExtra("yxRegisterCode",registerCode);
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public final void bindListeners(){
        saveButton.setOnClickListener(saveClickListener);
        nicknameAdapter.setListener(new NicknameSelectListener());
    }

    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            submitAdd();
        }
    };

    public final void submitAdd(){
        // only codes that look like a mobile number are added directly
        if(scannedRegisterCode.startsWith("1") && scannedRegisterCode.length() >= 11){
            String name = nameInput.getText().toString();
            String userId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
            // There is no loading state here, unlike the manual screen. The true argument is the
            // slot that the manual screen fills with false.
            ServiceFactory.create(ContactApi.class).createContact(userId,true,scannedRegisterCode,name).enqueue(new Callback2.ErrorCallback<ContactsResp>() {
                @Override
                public void onFailed(Exception error) {
                    super.onFailed(error);
                    reportAddResult(false);
                }
                @Override
                public void onSuccess(ContactsResp data) {
                    finish();
                    ToastUtil2.showLong(getString(R.string.yunxin_toast_add_success));
                    reportAddResult(true);
                }
            });
        } else {
            // For example, an 8-character code, or one starting with 2, sends no request and
            // reports no analytics event.
            new VersionTipDialog(this).show();
        }
    }

    public final void reportAddResult(boolean success){
        try{
            Map<String,String> map = new HashMap<>();
            map.put("scan_add_contacts_result",success ? "成功" : "失败");
            MobclickAgent.onEvent(AddContactsByScanActivity.this, "scan_add_contact_result", map);
            Map<String,String> map2 = new HashMap<>();
            map2.put("source",isHomeMonitor ? "家庭看护" : "视频通话");
            map2.put("result",success ? "成功" : "失败");
            map2.put("deviceID", UserInfoCenter.getInstance().getUserInfo().yxRegisterCode);
            // Reports the scanned code itself as the target device.
            map2.put("targetDeviceID", scannedRegisterCode);
            Analytics.submitEvent("mobile_scan_add_contact_result", map2);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public class NicknameSelectListener implements NicknameAdapter.OnNicknameClickListener{
        @Override
        public void onNicknameClick(String name) {
            nameInput.setText(name);
            nameInput.requestFocus();
            nameInput.setSelection(name.length());
        }
    }

    public final void initView(){
        setActionBarColor(0xffffffff);
        ((TextView) findViewById(R.id.tv_number)).setText(String.format(getString(R.string.yunxin_call_number_other),scannedRegisterCode));
        nameInput = findViewById(R.id.et_input_name);
        saveButton = findViewById(R.id.bt_save);
        RecyclerView recyclerView = findViewById(R.id.rv_nickname);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        nicknameAdapter = new NicknameAdapter(this);
        List<String> localContactIds = ServiceFactory.create(ContactApi.class).getLocalContactIds();
        nicknameAdapter.setNicknames(localContactIds);
        recyclerView.setAdapter(nicknameAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contacts_buy_scane);
        // Without an Intent, the flag stays false and the code stays null.
        if(getIntent() != null){
            isHomeMonitor = getIntent().getBooleanExtra(KEY_IS_HOME_MONITOR,false);
            scannedRegisterCode = getIntent().getStringExtra("yxRegisterCode");
        }
        initView();
        bindListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG3);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG3);
        Analytics.onEventWithParam("mobile_scan_add_contact_page_show", "source", isHomeMonitor ? "家庭看护" : "视频通话");
    }
}
