/*
 * Implements the family service contract. Most methods are empty or return fixed values; the ones
 * that do work either delegate to a bundle family service found through MicroServiceManager or
 * call the Tuya home SDK. Room lookups run from getCurrentHomeId through the SDK's cached HomeBean
 * to a scan of its rooms. Dismissing or leaving a home first obtains the home's device list, from
 * the cached bean or a detail fetch, and then runs the operation. Only after the operation
 * succeeds does it unsubscribe those devices' topics and report success. Every callback may be
 * null, and each forward checks for that.
 */
package com.tuya.smart.commonbiz.family.outside;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.CacheUpdatedOnNetChangedObserver;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyDetailObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyUpdateToolBarObserver;
import com.tuya.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FamilyService extends AbsFamilyService {
    private final static String TAG = "FamilyService";

    @Override
    public void onLogin() {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void initialize() {

    }

    @Override
    public void registerFamilyShiftObserver(OnFamilyChangeObserver observer) {

    }

    @Override
    public void unRegisterFamilyShiftObserver(OnFamilyChangeObserver observer) {
        //do nothing
    }

    @Override
    public void registerFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver observer) {

    }

    @Override
    public void unRegisterFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver observer) {
        //do nothing
    }

    @Override
    public long getCurrentHomeId() {
        // The bundle service is looked up on every call rather than kept, so this returns 0
        // whenever no service implementing AbsBizBundleFamilyService is registered.
        AbsBizBundleFamilyService service = (AbsBizBundleFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        if (service != null) {
            return service.getCurrentHomeId();
        }
        return 0;
    }

    @Override
    public void getHomeDetail(ITuyaHomeResultCallback callback, boolean updateToolbar) {

    }


    @Override
    public void cancelRequestCurrentFamilyInfo(OnCurrentFamilyGetter observer) {

    }

    @Override
    public void requestCurrentFamilyInfo(OnCurrentFamilyGetter observer) {
        //do nothing
    }

    @Override
    public void requestCurrentFamilyInfo(OnCurrentFamilyGetter observer, boolean fromNetWork) {

    }

    @Override
    public String getCurrentHomeName() {
        // Callers get null here because no home name is tracked in this class.
        return null;
    }

    @Override
    public void requestHomeExtraInfo(IResultCallback iResultCallback) {
        // Reports success at once without loading any extra info, so callers waiting on the
        // callback go ahead; a null callback is ignored.
        if (iResultCallback != null) {
            iResultCallback.onSuccess();
        }
    }

    @Override
    public Map<Long, FamilyExtraInfoBean> getHomeExtraCache() {
        // This method and the next two hand back null, so callers must null-check their results.
        return null;
    }

    @Override
    public List<HomeBean> getCurrentHomeBeanList() {
        return null;
    }

    @Override
    public ITuyaHome getTuyaHome() {
        return null;
    }

    @Override
    public RoomBean getRoomBeanByDevIdFromCurrentFamily(String devId) {
        // Returns null when there is no current home bean or when no room in it lists the device.
        HomeBean homeBean = getCurrentHomeBean();
        if (homeBean != null) {
            return getDeviceInRoomBean(devId, homeBean);
        }
        return null;
    }

    @Nullable
    @Override
    public RoomBean getRoomBeanByGroupIdFromCurrentFamily(long groupId) {
        HomeBean homeBean = getCurrentHomeBean();
        if (homeBean != null) {
            return getGroupInRoomBean(groupId, homeBean);
        }
        return null;
    }


    private HomeBean getCurrentHomeBean() {
        // Only -1 counts as "no current home". Any other id, including the 0 returned when no
        // bundle service is found, goes to the SDK's cached data. Each getCurrentHomeId call
        // repeats the service lookup.
        if (getCurrentHomeId() != -1L) {
            return TuyaHomeSdk.getDataInstance().getHomeBean(getCurrentHomeId());
        }
        return null;
    }

    /**
     * Expects homeBean.getRooms() to be non-null. The break leaves only the inner device loop, so
     * scanning goes on through later rooms and the last room listing devId wins. For example, if
     * rooms A and B both list "d1", B is returned.
     */
    private RoomBean getDeviceInRoomBean(String devId, HomeBean homeBean) {
        RoomBean roomBean = null;

        List<RoomBean> roomBeanList = homeBean.getRooms();
        for (RoomBean bean : roomBeanList) {
            List<DeviceBean> deviceBeanList = bean.getDeviceList();

            // Rooms with a null or empty device list are skipped.
            if (null != deviceBeanList && !deviceBeanList.isEmpty()) {
                for (DeviceBean deviceBean : deviceBeanList) {
                    if (deviceBean.getDevId().equals(devId)) {
                        roomBean = bean;
                        break;
                    }
                }
            }
        }
        return roomBean;
    }

    /**
     * Works the same way as getDeviceInRoomBean but matches group ids by numeric equality. The
     * last matching room is returned, or null when none matches.
     */
    private RoomBean getGroupInRoomBean(long groupId, HomeBean homeBean) {
        RoomBean roomBean = null;

        List<RoomBean> roomBeanList = homeBean.getRooms();
        for (RoomBean bean : roomBeanList) {
            List<GroupBean> groupBeanList = bean.getGroupList();

            if (null != groupBeanList && !groupBeanList.isEmpty()) {
                for (GroupBean groupBean : groupBeanList) {
                    if (groupBean.getId() == groupId) {
                        roomBean = bean;
                        break;
                    }
                }
            }
        }
        return roomBean;
    }

    @Override
    public void shiftCurrentFamily(long homeId, String callerPageName) {
        // Does nothing, and gives no error, when no bundle service is registered.
        AbsBizBundleFamilyService service = (AbsBizBundleFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        if (service != null) {
            service.shiftCurrentFamily(homeId, callerPageName);
        }
    }

    @Override
    public void updateToolbar(boolean show) {

    }

    @Override
    public void registerFamilyDetailObserver(OnFamilyDetailObserver observer) {

    }

    @Override
    public void unregisterFamilyDetailObserver(OnFamilyDetailObserver observer) {

    }

    @Override
    public void registerOnNetChangedObserver(CacheUpdatedOnNetChangedObserver observer) {

    }

    @Override
    public void unregisterOnNetChangedObserver(CacheUpdatedOnNetChangedObserver observer) {

    }

    @Override
    public void removeMember(long homeId, final long memberId, final IResultCallback callback) {
        // Only memberId goes to the SDK; homeId is not used. Both outcomes are forwarded
        // unchanged.
        TuyaHomeSdk.getMemberInstance().removeMember(memberId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void processInvitation(long id, boolean isAgree, final IResultCallback callback) {
        // Forwards the SDK's accept or reject result to the optional callback.
        TuyaHomeSdk.getMemberInstance().processInvitation(id, isAgree, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);

                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();

                }
            }
        });
    }

    @Override
    public void dismissHome(final long homeId, final IResultCallback callback) {
        // Prefers the home bean the SDK already holds. If there is none, it fetches the home
        // detail and then dismisses with that device list. A failed fetch reports the error, and
        // no dismissal is tried.
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        if (homeBean != null) {
            dismissHome(homeId, homeBean.getDeviceList(), callback);
        } else {
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    // The device list must be non-null, because the private overload reads its
                    // size once dismissal succeeds.
                    List<DeviceBean> list = bean.getDeviceList();
                    dismissHome(homeId, list, callback);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    if (null != callback) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
            });
        }

    }

    /**
     * The device list is captured now but read only after the server confirms the dismissal, so a
     * failed dismissal leaves topic subscriptions untouched.
     */
    private void dismissHome(final long homeId, final List<DeviceBean> list, final IResultCallback callback) {
        TuyaHomeSdk.newHomeInstance(homeId).dismissHome(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (null != callback) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onSuccess() {
                // Collects one id per device, in list order; an empty list gives an empty
                // unsubscribe request.
                List<String> devIds = new ArrayList<>(list.size());
                int len = list.size();
                for (int i = 0; i < len; i++) {
                    devIds.add(list.get(i).getDevId());
                }
                L.d(TAG, "dismiss home : " + devIds);
                // Unsubscribing is called before the caller's onSuccess, so the caller is notified
                // only after the topics of the removed home's devices have been released.
                TuyaHomeSdk.newHomeInstance(homeId).unSubscribeTopics(devIds);

                if (null != callback) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void leaveHome(final long homeId, long memberId, final IResultCallback callback) {
        // Uses the same cached-bean-or-fetch order as dismissHome, so leaving always has a device
        // list to unsubscribe.
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        if (homeBean != null) {
            leaveHome(homeId, memberId, homeBean.getDeviceList(), callback);
        } else {
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    List<DeviceBean> list = bean.getDeviceList();
                    leaveHome(homeId, memberId, list, callback);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    if (null != callback) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
            });
        }


    }

    private void leaveHome(final long homeId, final long memberId, final List<DeviceBean> list, final IResultCallback callback) {
        // Leaving is done by removing memberId from the home. On success the home's device topics
        // are unsubscribed, just as after a dismissal.
        TuyaHomeSdk.getMemberInstance().removeMember(memberId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (null != callback) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onSuccess() {
                List<String> devIds = new ArrayList<>(list.size());
                int len = list.size();
                for (int i = 0; i < len; i++) {
                    devIds.add(list.get(i).getDevId());
                }
                L.d(TAG, "leave home : " + devIds);
                TuyaHomeSdk.newHomeInstance(homeId).unSubscribeTopics(devIds);

                if (null != callback) {
                    callback.onSuccess();
                }
            }
        });
    }
}
