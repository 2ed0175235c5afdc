package com.wellaren.videocall.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellaren.videocall.R;
import com.wellaren.videocall.base.BaseVHActivity;
import com.wellaren.videocall.data.ContactsResp;
import com.wellaren.videocall.widget.LoadingButton;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ServiceFactory;
import app.Analytics;
import app.contacts.NicknameAdapter;
import app.contacts.TextWatcher2;
import app.userinfo.ProviderRegistry;
import app.userinfo.UserInfoCenter;
import app.util.ToastUtil2;
import data.remote.ContactApi;
import request.Callback2;

public class AddContactsByIdActivity extends BaseVHActivity {
    public static final String KEY_IS_HOME_MONITOR = "key_ishomemonitor";
    public EditText phoneInput;
    public EditText nameInput;
    public LoadingButton saveButton;
    public NicknameAdapter nicknameAdapter;
    public boolean isHomeMonitor;

    public static final String TAG2 = AddContactsByIdActivity.class.getSimpleName();

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added here, so context should be an Activity.
     */
    public static void start(Context context, boolean isHomeMonitor){
        Intent intent = new Intent(context, AddContactsByIdActivity.class);
        intent.putExtra(KEY_IS_HOME_MONITOR, isHomeMonitor);
        context.startActivity(intent);
    }

    public final void bindListeners(){
        phoneInput.addTextChangedListener(new PhoneTextWatcher());
        nameInput.addTextChangedListener(new NameTextWatcher());
        nicknameAdapter.setListener(new NicknameSelectListener());
        saveButton.setOnClickListener(saveClickListener);
    }

    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The number is trimmed before checking. It must start with "1" and have at least 11
            // characters. For example, "13800000000" passes, while "2380000000" and "1380000" are
            // rejected. Longer input also passes.
            final String phone = phoneInput.getText().toString().trim();
            if(!phone.startsWith("1") || phone.length() < 11){
                ToastUtil2.showLong(getString(R.string.yunxin_toast_contacts_phone_num_invalid));
                return;
            }
            // The loading state is ended in both callbacks, so the button never stays in loading
            // after the request settles.
            saveButton.showLoadingWithTitle(); //显示加载动作
            String name = nameInput.getText().toString();
            String userId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
            // The second argument is false here, while the scan flow passes true. name may be
            // empty, because nothing checks it.
            ServiceFactory.create(ContactApi.class).createContact(userId, false, phone,  name).enqueue(new Callback2.ErrorCallback<ContactsResp>() {
                @Override
                public void onFailed(Exception error) {
                    super.onFailed(error);
                    saveButton.finishLoading();
                    reportAddResult(false);
                }

                @Override
                public void onSuccess(ContactsResp data) {
                    saveButton.finishLoading();
                    // Runs only on success: the screen closes and the toast confirms. On failure
                    // the screen stays open so the input can be corrected.
                    finish();
                    ToastUtil2.showLong(getString(R.string.yunxin_toast_add_success));
                    reportAddResult(true);
                }
            });
        }
    };

    /**
     * Reports the result to both Umeng and Analytics. The whole body is inside a try, so an
     * exception while building or sending events only prints a stack trace and never reaches the
     * request callbacks.
     */
    public final void reportAddResult(boolean success){
        try{
            Map<String,String> map = new HashMap<>();
            map.put("manual_add_contacts_result",success ? "成功" : "失败");
            MobclickAgent.onEvent(this, "manual_add_contact_result", map);
            // This reads the field when the report is made, untrimmed, so it can differ from the
            // trimmed number that was sent.
            String phone = phoneInput.getText().toString();
            Map<String,String> map2 = new HashMap<>();
            map2.put("source",isHomeMonitor ? "家庭看护" : "视频通话");
            map2.put("result",success ? "成功" : "失败");
            map2.put("deviceID", UserInfoCenter.getInstance().getUserInfo().yxRegisterCode);
            map2.put("targetDeviceID", phone);
            Analytics.submitEvent("mobile_manual_add_contact_result", map2);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public class PhoneTextWatcher extends TextWatcher2 {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSaveButton();
        }
    }

    public class NameTextWatcher extends TextWatcher2 {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Uses the same 11-character threshold as the save check, but on untrimmed text. Padded input
     * can therefore enable the button and still be rejected on tap. The text colour is white in
     * both branches; only the background and the enabled state change.
     */
    public final void updateSaveButton(){
        int count = phoneInput.getText().length();
        if (count >= 11) {
            saveButton.setTextColor(getResources().getColor(R.color.white));
            saveButton.setBackgroundResource(R.drawable.bg_b_8_round_26);
            saveButton.setEnabled(true);
        }else{
            saveButton.setTextColor(getResources().getColor(R.color.white));
            saveButton.setBackgroundResource(R.drawable.bg_b_8_round_26_light_yellow);
            saveButton.setEnabled(false);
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
        // Sets a fully opaque white, in ARGB.
        setActionBarColor(0xffffffff);
        phoneInput = findViewById(R.id.et_input_phone_number);
        nameInput = findViewById(R.id.et_input_name);
        saveButton = findViewById(R.id.bt_save);
        RecyclerView recyclerView = findViewById(R.id.rv_nickname);
        // Suggested nicknames are laid out five per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        nicknameAdapter = new NicknameAdapter(this);
        List<String> localContactIds = ServiceFactory.create(ContactApi.class).getLocalContactIds();
        nicknameAdapter.setNicknames(localContactIds);
        recyclerView.setAdapter(nicknameAdapter);
        // Starts disabled; updateSaveButton enables it once the phone field reaches 11 characters.
        saveButton.setEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contacts_buy_id);
        // Must be read before initView and before any report, since both analytics paths use it.
        isHomeMonitor = getIntent().getBooleanExtra(KEY_IS_HOME_MONITOR,false);
        initView();
        // Must follow initView, because the listeners are attached to views looked up there.
        bindListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same TAG2, so each shown period is closed.
        MobclickAgent.onPageEnd(TAG2);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG2);
        // Fires on every resume, not just the first, so returning to this screen counts again.
        Analytics.onEventWithParam("mobile_manual_add_contact_page_show", "source", isHomeMonitor ? "家庭看护" : "视频通话");
    }
}
