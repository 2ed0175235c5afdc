package app;

/**
 * Endpoints of the contact and video-call token server. The base is read from the
 * {@code app.server.base} system property when it is set (a local server), else the vendor host.
 */
public final class ApiUrls {
    public static final String BASE_URL = System.getProperty("app.server.base", "https://videocall.vendor.example");

    public static final String FRIEND_LIST_URL = BASE_URL + "/videocall/friend/list";
    public static final String ADD_FRIEND_URL = BASE_URL + "/videocall/friend/add";
    public static final String AGREE_REFUND_ADD_FRIEND_URL = BASE_URL + "/videocall/friend/agree";
    public static final String IS_FRIEND_URL = BASE_URL + "/videocall/friend/isFriend";
    public static final String DELETE_FRIEND_URL = BASE_URL + "/videocall/friend/delete";
    public static final String UPDATE_NICKNAME_URL = BASE_URL + "/videocall/friend/remark";
    public static final String ACCOUNTS_BY_OPENID_URL = BASE_URL + "/videocall/account/byOpenId";
    public static final String ACCOUNTS_BY_MOBILE_URL = BASE_URL + "/videocall/account/byMobile";
    public static final String PUSH_TO_TV_URL = BASE_URL + "/videocall/push/tv";
    public static final String ADD_CALL_LOG_URL = BASE_URL + "/videocall/call/log";
    public static final String EXTDATA_CONFIG_URL = BASE_URL + "/videocall/account/extData";
    public static final String DELETE_DEVICE_URL = BASE_URL + "/videocall/account/deleteDevice";
    public static final String AGORA_TOKEN_URL = BASE_URL + "/videocall/token";
    public static final String AGORA_USER_INFO_URL = BASE_URL + "/videocall/account/userInfo";
    public static final String AGORA_LOGOUT_URL = BASE_URL + "/videocall/account/logout";
    public static final String AGORA_ROOM_URL = BASE_URL + "/videocall/room/check";
    public static final String YX_ROOM_URL = BASE_URL + "/videocall/room/status";
    public static final String VERSION_CONFIG_URL = BASE_URL + "/videocall/version/config";
    public static final String UPGRADE_BY_PUSH_URL = BASE_URL + "/videocall/push/upgrade";

    private ApiUrls() {
    }
}
