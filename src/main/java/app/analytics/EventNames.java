/*
 * Holds the event name strings used as the event argument of the analytics calls, grouped by
 * screen or feature. The string value, not the constant name, is what each tracker sends.
 * ConnectTracker picks CONNECT or AUTO_CONNECT, and LinkageTracker sends LINKAGE_DIVERSION.
 */
package app.analytics;

public class EventNames {
    public static final String APP_BUTTON_CLICK = "AppButtonClick";
    public static final String EVENT_TEST = "event_test";

    public static final String START_SCREEN_SHOT = "StartScreenShot";
    public static final String SCREEN_SHOT_RESULT = "ScreenShotResult";
    public static final String TV_SCREEN_SHOT_CLICK = "TvScreenShotClick";

    /**
     * Used for connections that were started manually; ConnectTracker.submitConnect uses
     * AUTO_CONNECT for all the others.
     */
    public static final String CONNECT = "Connect";
    public static final String AUTO_CONNECT = "AutoConnect";
    
    /**
     * Sent by LinkageTracker.reportLinkage with a linkage_way parameter that holds one of its
     * LINKAGE_WAY_ values.
     */
    public static final String LINKAGE_DIVERSION = "LinkageDiversion";
    public static final String MINI_PROGRAM_START = "MiniProgramStart";
    public static final String DEVICE_ITEM_CLICK = "DeviceItemClick";
    public static final String SENSOR_DATA_DELAY = "SensorDataDelay";

    //更多页面
    public static final String MORE_PAGE_SHOW = "MorePageShow";
    //个人信息页面
    public static final String PERSONAL_INFORMATION_PAGE_SHOW = "PersonalInformationPageShow";
    // 遥控设置页面
    public static final String REMOTE_CONTROL_SETTING_PAGE_SHOW = "RemoteControlSettingPageShow";
    //关于页面
    public static final String ABOUT_PAGE_SHOW = "AboutPageShow";
    //个人信息点击
    public static final String PERSONAL_INFORMATION_PAGE_CLICK = "PersonalInformationPageClick";

    //振动反馈开关结果
    public static final String REMOTE_CONTROL_VIBRATION_FEEDBACK_SWITCH_RESULT = "RemoteControlSettingVibrationFeedbackSwitchResult";
    //声音开关
    public static final String REMOTE_SOUND_SWITCH = "RemoteSoundSwitch";
    //酷控灵敏度结果
    public static final String COOL_CONTROL_SENSITIVITY_RESULT = "CoolControlSensitivityResult";
    //关于页面点击
    public static final String ABOUT_PAGE_CLICK = "AboutPageClick";
    //app分享成功
    public static final String APP_SHARING_SUCCESS = "APPSharingSuccess";
    //登录页面
    public static final String LOGIN_PAGE_SHOW = "LoginPageShow";
    //登录结果
    public static final String LOGIN_RESULT = "LoginResult";

    //前屏
    public static final String FRONT_PAGE_SHOW = "FrontPageShow";
    /**
     * Click counterpart of FRONT_PAGE_SHOW; the same show and click pairing repeats for the
     * control, screencast and screencast-control screens.
     */
    public static final String FRONT_PAGE_CLICK = "FrontPageClick";

    //控屏
    public static final String CONTROL_SHOW = "ControlShow";
    public static final String CONTROL_CLICK = "ControlClick";

    //投屏
    public static final String LOCAL_SCREENCAST_PAGE_SHOW = "LocalScreencastPageShow";
    public static final String LOCAL_SCREENCAST_CLICK = "LocalScreencastClick";
    public static final String DRAG_SCREENCAST_CLICK = "DragScreencastClick";
    public static final String SLIDE_SCREENCAST = "SlideScreencast";
    /**
     * The value repeats the constant's spelling exactly; editing the string changes the name under
     * which the event is sent.
     */
    public static final String LOCAL_SCREENCST_RESULT = "LocalScreencstResult";
    public static final String SCREENCAST_NUMBER = "ScreencastNumber";
    //小窗
    public static final String SCREENCAST_CONTROL_SHOW = "ScreencastControlShow";
    public static final String SCREENCAST_CONTROL_CLICK = "ScreencastControlClick";
}
