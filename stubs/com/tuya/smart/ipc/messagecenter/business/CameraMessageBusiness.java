// Stand-in for the Tuya IPC message centre (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.ipc.messagecenter.business;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Queries of the alarm messages the account's cameras sent. */
public class CameraMessageBusiness extends Business {
    private static final String LIST = "tuya.m.ipc.msg.list";

    /** request: {"msgSrcId", "startTime", "endTime" (seconds or ms), "limit"}; answers {"datas": [...]}. */
    public void getAlarmDetectionMessageList(String request, ResultListener<JSONObject> listener) {
        JSONObject query = JSON.parseObject(request);
        String devId = query.getString("msgSrcId");
        if (StandInCloud.currentUser() == null || StandInCloud.device(devId) == null) {
            listener.onFailure(new BusinessResponse(false, "PERMISSION_DENIED", "no such device"), null, LIST);
            return;
        }
        long start = seconds(query.getLongValue("startTime"));
        long end = seconds(query.getLongValue("endTime"));
        int limit = query.containsKey("limit") ? query.getIntValue("limit") : Integer.MAX_VALUE;
        List<CameraMessageBean> list = new ArrayList<>();
        for (CameraMessageBean bean : StandInCloud.messagesOf(devId)) {
            if (bean.getTime() >= start && bean.getTime() <= end && list.size() < limit) list.add(bean);
        }
        JSONObject result = new JSONObject();
        result.put("datas", JSON.toJSONString(list));
        result.put("totalCount", list.size());
        listener.onSuccess(new BusinessResponse(true, null, null), result, LIST);
    }

    private static long seconds(long time) {
        return time > 100_000_000_000L ? time / 1000 : time;
    }

    public void deleteAlarmDetectionMessageList(String ids, ResultListener<Boolean> listener) {
        StandInCloud.deleteMessages(java.util.Arrays.asList(ids.split(",")));
        listener.onSuccess(new BusinessResponse(true, null, null), true, "tuya.m.msg.remove");
    }

    public void queryAlarmDetectionClassify(String devId, ResultListener<ArrayList<CameraMessageClassifyBean>> listener) {
        ArrayList<CameraMessageClassifyBean> list = new ArrayList<>(Collections.singletonList(
                new CameraMessageClassifyBean("all", new String[]{"ipc_motion", "ipc_doorbell"})));
        listener.onSuccess(new BusinessResponse(true, null, null), list, "tuya.m.ipc.msg.classify");
    }
}
