/*
 * Reports which feature a user came through by sending LINKAGE_DIVERSION through
 * AnalyticsHub.track with the chosen LINKAGE_WAY_ label.
 */
package app.analytics;

public class LinkageTracker {
    public static final String LINKAGE_WAY_COOL_CONTROL = "酷控";
    public static final String LINKAGE_WAY_REMOTE_CONTROLLER = "传统遥控器";
    public static final String LINKAGE_WAY_VIDEO_CALL = "视频通话";
    public static final String LINKAGE_WAY_HOME_CARE = "家庭看护";
    public static final String LINKAGE_WAY_SCREENCAST = "投屏";
    public static final String LINKAGE_WAY_SCREENSHOT = "截屏";
    public static final String LINKAGE_WAY_VOICE = "语音";
    public static final String LINKAGE_WAY_KEYBOARD = "键盘";

    /**
     * Accepts any string; a null linkageWay is dropped by ParamsBuilder, which leaves the event
     * with no parameters.
     */
    public static void reportLinkage(String linkageWay) {
        AnalyticsHub.track(EventNames.LINKAGE_DIVERSION, ParamsBuilder.create()
                .put("linkage_way", linkageWay).getParams());
    }
}
