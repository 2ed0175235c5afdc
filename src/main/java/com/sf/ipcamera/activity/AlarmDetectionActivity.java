/*
 * Shows the alarm-detection camera messages for a list of device IDs passed in the launching
 * intent. On create it reads the IDs, binds the views, builds the adapter over the shared messages
 * list, and queries one device at a time through CameraMessageBusiness, adding each reply to that
 * list. After the last device answers, a 2049 code is posted to the handler, which sorts the list
 * newest first, records where the day header rows go and refreshes the adapter. The swipe refresh
 * and the query button restart the chain from the first device, and the clean button deletes every
 * listed message through the home SDK and then redraws an empty list.
 */
package com.sf.ipcamera.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sf.ipcamera.R;
import com.sf.ipcamera.module.base.IpcLoadStateView;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.tuya.smart.ipc.messagecenter.business.CameraMessageBusiness;

import camera.list.MotionMessageAdapter;

import androidx.annotation.Nullable;

import app.permission.CalendarUtils;
import util.DateRangeUtils;
import app.permission.MessageFactory;
import app.permission.ScreenUtils;
import app.permission.ToastUtil2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class AlarmDetectionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Beans passed to deleteMessage wait here until a delete callback or removeDeletedMessages
     * takes them out of messages.
     */
    public List<CameraMessageBean> deletedMessages;
    /**
     * One list object is shared with the adapter. It is cleared at the start of each load and then
     * filled by the query callbacks, one device at a time.
     */
    public List<CameraMessageBean> messages;
    public CameraMessageBusiness messageBusiness;
    public CameraMessageClassifyBean classifyBean;
    public RecyclerView recyclerView;
    public Button queryButton;
    public MotionMessageAdapter adapter;
    public ImageView returnButton;
    public TextView cleanButton;
    public SwipeRefreshLayout refreshLayout;
    public IpcLoadStateView loadStateView;
    /**
     * Positions in the sorted messages list that start a new group. The list is only cleared and
     * refilled, never reassigned, so the object given to the adapter's constructor is the one that
     * gets updated.
     */
    public ArrayList<Integer> dateHeaderIndexes = new ArrayList<>();
    /**
     * Starts empty, but readDeviceIds replaces it with the intent extra, which is null when the
     * extra is missing. For that reason loadMessages checks for both null and empty.
     */
    public List<String> deviceIds = new ArrayList<>();

    /**
     * The cast means the caller must pass an ArrayList. Any other List type throws
     * ClassCastException here.
     */
    public static void start(Context context, List<String> deviceIdList) {
        Intent intent = new Intent(context, AlarmDetectionActivity.class);
        intent.putStringArrayListExtra("deviceIdList", (ArrayList<String>) deviceIdList);
        context.startActivity(intent);
    }

    // 2049: message query finished, 2052: message deletion finished
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes that are not listed here, such as the 2050 and 2051 that queryClassify posts,
            // fall through to default and do nothing.
            switch (msg.what) {
                case 2047: {
                    onMessageReceived(msg);
                    break;
                }
                case 2049: {
                    showMessages();
                    break;
                }
                case 2052: {
                    removeDeletedMessages();
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The bean is added to the pending list before the request is sent. On success every pending
     * bean is removed from messages and the pending list is emptied. On failure the bean stays
     * pending, so the 2052 that follows makes removeDeletedMessages drop it from the shown list
     * anyway.
     */
    public void deleteMessage(CameraMessageBean bean) {
        deletedMessages.add(bean);
        if (null != messageBusiness) {
            messageBusiness.deleteAlarmDetectionMessageList(bean.getId(), new Business.ResultListener<Boolean>() {
                @Override
                public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                    messages.removeAll(deletedMessages);
                    deletedMessages.clear();
                    handler.sendMessage(MessageFactory.create(2052, 0));
                }

                @Override
                public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                    handler.sendMessage(MessageFactory.create(2052, 1));
                }
            });
        }
    }

    public final void onMessageReceived(Message msg) {

    }

    /**
     * Index into deviceIds of the device being queried. The chained calls share it, and
     * loadMessages resets it to 0 before each run.
     */
    public int currentIndex = 0;

    // Queries the devices one after another, starting at currentIndex
    public final void queryMessages(final List<String> deviceIds) {
        if (null != messageBusiness) {
            // Builds a timestamp for today from the current calendar parts. The query end is one
            // less than what getEndOfDay returns for it.
            long timestamp = DateRangeUtils.toTimestamp(CalendarUtils.getCurrentYear(), CalendarUtils.getCurrentMonth(), CalendarUtils.getCurrentDay());
            DateRangeUtils.getStartOfDay(timestamp);
            long endTime = DateRangeUtils.getEndOfDay(timestamp) - 1;
            // get throws if currentIndex is out of range. loadMessages only starts the chain with
            // a non-empty list, and the callback only recurses while the index is below the size.
            String devId = deviceIds.get(currentIndex);
            Log.i("totem", "devId->" + devId);

            JSONObject msgJson = new JSONObject();
            msgJson.put("msgSrcId", devId);
            // A startTime of 0 leaves the range open at the start, so every stored message up to
            // the end of today can match, capped at 1000 for each device.
            msgJson.put("startTime", 0);
            msgJson.put("endTime", endTime);
            msgJson.put("msgType", 4);
            msgJson.put("limit", 1000);
            msgJson.put("keepOrig", true);
            // msgCodes is sent only after queryClassify has stored a classification. Otherwise no
            // message-code filter is sent.
            if (null != classifyBean) {
                msgJson.put("msgCodes", classifyBean.getMsgCode());
            }
            messageBusiness.getAlarmDetectionMessageList(msgJson.toJSONString(), new Business.ResultListener<JSONObject>() {
                @Override
                public void onSuccess(BusinessResponse businessResponse, JSONObject jSONObject, String s) {
                    List<CameraMessageBean> result = null;
                    try {
                        // A missing or malformed "datas" field makes parsing throw. The exception
                        // is swallowed and result stays null, which leads to the skip branch
                        // below.
                        result = JSON.parseArray(jSONObject.getString("datas"), CameraMessageBean.class);
                    } catch (Exception e) {
                    }
                    if (null != result) {
                        // Results are appended, not replaced, so messages from all devices pile up
                        // in arrival order until showMessages sorts them.
                        messages.addAll(result);
                        Log.i("totem", deviceIds.get(currentIndex) + "->" + result.size());
                        // The next request is sent from inside this callback, so only one request
                        // is in flight at a time. With three IDs, the indexes 0, 1 and 2 are
                        // queried in turn, and 2049 is posted after the third reply.
                        currentIndex++;
                        if (currentIndex < deviceIds.size()) {
                            queryMessages(deviceIds);
                        } else {
                            handler.sendMessage(MessageFactory.create(2049, 0));
                        }
                    } else {
                        // On an unparsable reply the device is skipped and the chain continues.
                        currentIndex++;
                        if (currentIndex < deviceIds.size()) {
                            queryMessages(deviceIds);
                        } else {
                            handler.sendMessage(MessageFactory.create(2049, 0));
                        }
                    }
                }

                @Override
                public void onFailure(BusinessResponse businessResponse, JSONObject jSONObject, String s) {
                    // A failure does not move the index forward, so the remaining devices are not
                    // queried. showMessages then shows whatever was collected before the failure.
                    handler.sendMessage(MessageFactory.create(2049, 1));
                }
            });
        }
    }

    public final void showMessages() {
        // Stops the refresh spinner started by onRefresh, whether the load ran to the end or
        // stopped early.
        refreshLayout.setRefreshing(false);
        Log.i("totem", "handleAlarmDetection->" + messages.size());
        sortByTime(messages);
        String lastTime = "";
        dateHeaderIndexes.clear();
        // Records the index of each message whose mode-1 formatTime string differs from the
        // previous one. For example, keys "x", "x", "y" give indexes [0, 2]. This only makes sense
        // because the list was just sorted.
        for (int i = 0; i < messages.size(); i++) {
            String formatTime = MotionMessageAdapter.formatTime(messages.get(i).getTime(), 1);
            if (!lastTime.equals(formatTime)) {
                lastTime = MotionMessageAdapter.formatTime(messages.get(i).getTime(), 1);
                Log.i("totem", "index--->" + i);
                dateHeaderIndexes.add(i);
            }
        }
        adapter.refreshData(messages);
        adapter.notifyDataSetChanged();
        // The clean button is shown only when there is something to delete. An empty result hides
        // the loading state instead of dismissing it.
        if (null != messages && !messages.isEmpty()) {
            loadStateView.dismiss();
            cleanButton.setVisibility(View.VISIBLE);
        } else {
            loadStateView.hideLoading();
            cleanButton.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every 2052, whether the delete succeeded or failed.
     */
    public final void removeDeletedMessages() {
        messages.removeAll(deletedMessages);
        adapter.refreshData(messages);
        adapter.notifyDataSetChanged();
    }

    /**
     * This must run after initView, because recyclerView must be bound. It must also run before
     * loadMessages, which needs messages and messageBusiness to exist.
     */
    public final void setupRecyclerView() {
        deletedMessages = new ArrayList<>();
        messages = new ArrayList<>();
        messages = new ArrayList<>();
        messageBusiness = new CameraMessageBusiness();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MotionMessageAdapter(this, messages, dateHeaderIndexes);
        adapter.setActionListener(new MotionMessageAdapter.MessageActionListener() {
            @Override
            public void onMessageAction(CameraMessageBean messageBean, String title, String time) {
                // A video attachment takes priority. Only when there is none does the picture
                // attachment open a preview.
                if (null != messageBean.getAttachVideos() && messageBean.getAttachVideos().length > 0) {
                    Intent intent = new Intent(AlarmDetectionActivity.this, CameraCloudVideoActivity.class);
                    String pic = messageBean.getAttachVideos()[0];
                    if (null != pic) {
                        // The attachment string is split at its last '@' into the URL and the key.
                        // For example, "u@v@k" gives the URL "u@v" and the key "k".
                        String url = pic.substring(0, pic.lastIndexOf('@'));
                        String decryption = pic.substring(pic.lastIndexOf('@') + 1);
                        intent.putExtra("playUrl", url);
                        intent.putExtra("encryptKey", decryption);
                        AlarmDetectionActivity.this.startActivity(intent);
                    }
                } else {
                    String pic = messageBean.getAttachPics();
                    if (null != pic) {
                        Log.i("totem", messageBean.getAttachPics());
                        // A picture without an '@' has no key part, so nothing is opened for it.
                        if (pic.contains("@")) {
                            int pos = pic.lastIndexOf("@");
                            try {
                                String decryption = pic.substring(pos + 1);
                                String url = pic.substring(0, pos);
                                Intent intentPreview = new Intent(AlarmDetectionActivity.this, CameraMessagePreviewActivity.class);
                                intentPreview.putExtra("TITLE", title);
                                intentPreview.putExtra("TIME", time);
                                intentPreview.putExtra("URL", url);
                                intentPreview.putExtra("DECRYPTION", decryption);
                                AlarmDetectionActivity.this.startActivity(intentPreview);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onMessageLongClick(CameraMessageBean message) {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * All three buttons share this activity's onClick, which tells them apart by view ID.
     */
    public final void setClickListeners() {
        queryButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
    }

    public final void loadMessages() {
        // Resetting the index and clearing the list before the chain starts keeps a reload from
        // duplicating messages from an earlier run.
        if (null != deviceIds && 0 != deviceIds.size()) {
            currentIndex = 0;
            messages.clear();
            loadStateView.showLoading();
            queryMessages(deviceIds);
        } else {
            loadStateView.hideLoading();
            cleanButton.setVisibility(View.GONE);
        }
    }

    public final void setupSwipeRefresh() {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.google_yellow));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no network the reload is skipped and the spinner is stopped right away, so
                // it does not keep spinning.
                if (NetworkUtil.isNetworkAvailable(AlarmDetectionActivity.this)) {
                    refreshLayout.setRefreshing(true);
                    loadMessages();
                } else {
                    Log.i("totem", "isNetworkAvailable ---> false");
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    // Newest messages first
    public final void sortByTime(List<CameraMessageBean> cameraMessageBeans) {
        Collections.sort(cameraMessageBeans, new Comparator<CameraMessageBean>() {
            @Override
            public int compare(CameraMessageBean o1, CameraMessageBean o2) {
                // Putting o2 first gives descending time. For example, times 5 and 9 sort as 9, 5.
                return Long.compare(o2.getTime(), o1.getTime());
            }
        });
    }

    public final void readDeviceIds() {
        if (null != getIntent()) {
            // Returns null if the intent has no "deviceIdList" extra.
            deviceIds = getIntent().getStringArrayListExtra("deviceIdList");
        }
    }

    public void queryClassify(String devId) {
        if (null != messageBusiness) {
            messageBusiness.queryAlarmDetectionClassify(devId, new Business.ResultListener<ArrayList<CameraMessageClassifyBean>>() {
                @Override
                public void onSuccess(BusinessResponse businessResponse, ArrayList<CameraMessageClassifyBean> classifyBeans, String s) {
                    // Only the first classification is kept. It is then used as the msgCodes
                    // filter in later queries.
                    classifyBean = classifyBeans.get(0);
                    handler.sendEmptyMessage(2051);
                }

                @Override
                public void onFailure(BusinessResponse businessResponse, ArrayList<CameraMessageClassifyBean> classifyBeans, String s) {
                    handler.sendEmptyMessage(2050);
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_message);
        // readDeviceIds must come before loadMessages, and initView before setupRecyclerView and
        // the click and refresh setup that use the views.
        readDeviceIds();
        initView();
        setupRecyclerView();
        setClickListeners();
        loadMessages();
        setupSwipeRefresh();
    }

    public final void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        queryButton = findViewById(R.id.query_btn);
        recyclerView = findViewById(R.id.query_list);
        returnButton = findViewById(R.id.return_btn);
        cleanButton = findViewById(R.id.clean_btn);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Date startDate = new Date(System.currentTimeMillis());
        loadStateView = findViewById(R.id.load_state_view);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.query_btn) {
            loadMessages();
        } else if (id == R.id.return_btn) {
            onBackPressed();
        } else if (id == R.id.clean_btn) {
            showCleanDialog();
        }
    }

    public final void showCleanDialog() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_clean_message, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The dialog is the screen width minus 104 dp. For example, if dp2px returns 312 on a
        // 1080-pixel-wide screen, the dialog is 768 pixels wide.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(this, 104.0F);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        TextView ok = contentView.findViewById(R.id.txt_ok_delete_device_dialog);
        TextView cancel = contentView.findViewById(R.id.txt_cancel_delete_device_dialog);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                Log.i("totem", "一键清理");
                // Collects the IDs of every message currently shown, in list order, for a single
                // batch delete.
                final ArrayList<String> ids = new ArrayList<>();
                for (int i = 0; i < messages.size(); i++) {
                    ids.add(messages.get(i).getId());
                }
                TuyaHomeSdk.getMessageInstance().deleteMessages(ids, new IBooleanCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i("totem", "deleteMessages->onSuccess");
                        // The list is cleared and 2049 is reused, so showMessages redraws an empty
                        // list and hides the clean button.
                        messages.clear();
                        handler.sendMessage(MessageFactory.create(2049, 0));
                        ToastUtil2.show(AlarmDetectionActivity.this, "清除成功");
                    }

                    @Override
                    public void onError(String s, String s1) {
                        // On error the list and the screen are left unchanged.
                        Log.i("totem", "deleteMessages->onError");
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued handler codes, so showMessages or removeDeletedMessages cannot run after
        // the activity is destroyed. messageBusiness is then released.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        if (null != messageBusiness) {
            messageBusiness.onDestroy();
        }
    }
}
