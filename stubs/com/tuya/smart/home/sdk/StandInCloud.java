// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.Timer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The vendor cloud as the stand-in SDK keeps it, in memory: accounts, homes, devices and their
 * data points, listeners. A camera that pairs (a device, not rebuilt) joins through {@link #bindDevice}.
 */
public final class StandInCloud {
    private static final Map<String, User> users = new ConcurrentHashMap<>();
    private static final Map<Long, HomeBean> homes = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Map<Long, String> ownerOfHome = new ConcurrentHashMap<>();
    private static final Map<String, DeviceBean> devices = new ConcurrentHashMap<>();
    private static final Map<String, Long> homeOfDevice = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Map<String, List<UpgradeInfoBean>> firmware = new ConcurrentHashMap<>();
    private static final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private static final Map<String, String> pushDevices = new ConcurrentHashMap<>();
    private static final Map<String, List<IDevListener>> devListeners = new ConcurrentHashMap<>();
    private static final Map<Long, List<ITuyaHomeStatusListener>> homeListeners = new ConcurrentHashMap<>();
    private static final AtomicLong ids = new AtomicLong(1000);
    private static final Map<String, CameraMessageBean> messages = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Map<Long, DeviceAlarmNotDisturbVO> dnd = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Map<String, List<Timer>> timers = new ConcurrentHashMap<>();
    private static final Map<String, java.util.function.Consumer<DeviceBean>> pairing = new ConcurrentHashMap<>();
    private static volatile boolean dndEnabled;
    private static volatile User current;

    private StandInCloud() {
    }

    /** A camera that was shown the activator token joins that token's home. */
    public static DeviceBean bindDevice(String token, String devId, String name) {
        Long homeId = tokens.remove(token);
        if (homeId == null) throw new IllegalArgumentException("unknown token " + token);
        DeviceBean bean = new DeviceBean(devId, name);
        devices.put(devId, bean);
        homeOfDevice.put(devId, homeId);
        for (ITuyaHomeStatusListener l : homeListeners(homeId)) l.onDeviceAdded(devId);
        java.util.function.Consumer<DeviceBean> activator = pairing.remove(token);
        if (activator != null) activator.accept(bean);
        return bean;
    }

    /** The activator waiting for a camera to join under this token; null stops waiting. */
    public static void onBind(String token, java.util.function.Consumer<DeviceBean> activator) {
        if (activator == null) pairing.remove(token);
        else pairing.put(token, activator);
    }

    /** The firmware the cloud offers a device. */
    public static void setFirmware(String devId, List<UpgradeInfoBean> infos) {
        firmware.put(devId, new ArrayList<>(infos));
    }

    public static List<UpgradeInfoBean> firmware(String devId) {
        List<UpgradeInfoBean> list = firmware.get(devId);
        return list == null ? new ArrayList<>() : list;
    }

    /** Forgets every account, home and device. */
    public static void reset() {
        users.clear();
        homes.clear();
        ownerOfHome.clear();
        devices.clear();
        homeOfDevice.clear();
        firmware.clear();
        tokens.clear();
        pushDevices.clear();
        devListeners.clear();
        homeListeners.clear();
        messages.clear();
        dnd.clear();
        timers.clear();
        pairing.clear();
        dndEnabled = false;
        current = null;
    }

    public static User currentUser() {
        return current;
    }

    public static User loginOrRegister(String uid, String password) {
        User user = users.get(uid);
        if (user == null) {
            user = new User(String.valueOf(ids.incrementAndGet()), uid, password);
            users.put(uid, user);
        } else if (!user.getPassword().equals(password)) {
            return null;
        }
        current = user;
        return user;
    }

    public static void logout() {
        current = null;
    }

    public static String pushDevice(String alias) {
        return pushDevices.get(alias);
    }

    public static void registerPush(String alias, String channel) {
        pushDevices.put(alias, channel);
    }

    public static List<HomeBean> homesOfCurrentUser() {
        List<HomeBean> list = new ArrayList<>();
        User user = current;
        if (user == null) return list;
        synchronized (homes) {
            for (HomeBean home : homes.values()) {
                if (user.getUid().equals(ownerOfHome.get(home.getHomeId()))) list.add(home(home.getHomeId()));
            }
        }
        return list;
    }

    public static HomeBean createHome(String name, double lon, double lat, String geoName) {
        HomeBean home = new HomeBean();
        home.setHomeId(ids.incrementAndGet());
        home.setName(name);
        home.setLon(lon);
        home.setLat(lat);
        home.setGeoName(geoName);
        homes.put(home.getHomeId(), home);
        ownerOfHome.put(home.getHomeId(), current.getUid());
        return home(home.getHomeId());
    }

    /** The home with its current device list, or null. */
    public static HomeBean home(long homeId) {
        HomeBean home = homes.get(homeId);
        if (home == null) return null;
        List<DeviceBean> list = new ArrayList<>();
        synchronized (homeOfDevice) {
            for (Map.Entry<String, Long> e : homeOfDevice.entrySet()) {
                if (e.getValue() == homeId) list.add(devices.get(e.getKey()));
            }
        }
        home.setDeviceList(list);
        return home;
    }

    public static boolean isHomeOfCurrentUser(long homeId) {
        User user = current;
        return user != null && user.getUid().equals(ownerOfHome.get(homeId));
    }

    public static String newToken(long homeId) {
        String token = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        tokens.put(token, homeId);
        return token;
    }

    public static DeviceBean device(String devId) {
        return devId == null ? null : devices.get(devId);
    }

    public static void removeDevice(String devId) {
        Long homeId = homeOfDevice.remove(devId);
        devices.remove(devId);
        for (IDevListener l : devListeners(devId)) l.onRemoved(devId);
        if (homeId != null) for (ITuyaHomeStatusListener l : homeListeners(homeId)) l.onDeviceRemoved(devId);
    }

    /** The device takes the data points and reports them back, as a camera does. */
    public static void publish(String devId, Map<String, Object> dps) {
        DeviceBean bean = devices.get(devId);
        if (bean == null) return;
        bean.getDps().putAll(dps);
        String json = JSON.toJSONString(dps);
        for (IDevListener l : devListeners(devId)) l.onDpUpdate(devId, json);
    }

    /** The device goes on or off line. */
    public static void setOnline(String devId, boolean online) {
        DeviceBean bean = devices.get(devId);
        if (bean == null) return;
        bean.setIsOnline(online);
        for (IDevListener l : devListeners(devId)) l.onStatusChanged(devId, online);
    }

    /** A camera reports an alarm; the cloud gives it an id. */
    public static CameraMessageBean postAlarm(String devId, int timeSeconds, String type, String attachPics) {
        CameraMessageBean bean = new CameraMessageBean();
        bean.setId(String.valueOf(ids.incrementAndGet()));
        bean.setMsgSrcId(devId);
        bean.setTime(timeSeconds);
        bean.setMsgTypeContent(type);
        bean.setMsgContent(type);
        bean.setAttachPics(attachPics);
        messages.put(bean.getId(), bean);
        return bean;
    }

    public static List<CameraMessageBean> messagesOf(String devId) {
        List<CameraMessageBean> list = new ArrayList<>();
        synchronized (messages) {
            for (CameraMessageBean bean : messages.values()) if (bean.getMsgSrcId().equals(devId)) list.add(bean);
        }
        return list;
    }

    public static void deleteMessages(List<String> messageIds) {
        for (String id : messageIds) messages.remove(id);
    }

    public static boolean dndEnabled() {
        return dndEnabled;
    }

    public static void setDndEnabled(boolean enabled) {
        dndEnabled = enabled;
    }

    public static long addDnd(String start, String end, String loops, List<String> devIds) {
        long id = ids.incrementAndGet();
        dnd.put(id, new DeviceAlarmNotDisturbVO(id, start, end, loops, devIds));
        return id;
    }

    public static boolean removeDnd(long id) {
        return dnd.remove(id) != null;
    }

    public static List<DeviceAlarmNotDisturbVO> dndList() {
        synchronized (dnd) {
            return new ArrayList<>(dnd.values());
        }
    }

    /** The timers of a device's task, in the order they were added. */
    public static List<Timer> timers(String taskName, String devId) {
        return listeners(timers, taskName + "/" + devId);
    }

    public static List<IDevListener> devListeners(String devId) {
        return listeners(devListeners, devId);
    }

    public static List<ITuyaHomeStatusListener> homeListeners(long homeId) {
        return listeners(homeListeners, homeId);
    }

    private static <K, V> List<V> listeners(Map<K, List<V>> map, K key) {
        synchronized (map) {
            List<V> list = map.get(key);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                map.put(key, list);
            }
            return list;
        }
    }
}
