/*
 * Holds tab bar settings in one lazily created instance and turns them into tab icons, titles,
 * title colors, a navigation bar and tab item views. Callers fill it through the init and set
 * methods: drawable and title maps keyed by the HOME, MALL, PROFILE and SCENE keys, plus normal
 * and selected colors. Lookups first use those injected values or an AbsTabStyleService found
 * through MicroContext. They then fall back to drawables named by convention, an empty title, or
 * the built-in FamilyNavBar and tab item views.
 */
package com.tuya.smart.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.api.tab.bar.AbsTabStyleService;
import com.tuya.smart.api.tab.bar.INavBar;
import com.tuya.smart.api.tab.bar.ITabItemUi;
import com.tuya.smart.appshell.narbar.FamilyNavBar;
import com.tuya.smart.tab.widget.IconTabItemView;
import com.tuya.smart.tab.widget.MixedTabItemView;

import androidx.annotation.NonNull;

import java.util.Map;

import androidx.core.util.Pair;

/**
 * tab相关UI配置项，默认值配置
 */
public class TuyaTabConfig {
    public static final String HOME = "home";
    public static final String MALL = "mall";
    public static final String PROFILE = "profile";
    public static final String SCENE = "scene";
    /**
     * volatile lets the unlocked check in getInstance see only a fully constructed instance once
     * another thread has published it.
     */
    private static volatile TuyaTabConfig sTabConfig;
    private static final String HOME_NORMAL = "tabconfig_ty_nav_home_normal";
    private static final String HOME_SELECTED = "tabconfig_ty_nav_home_selected";
    private static final String MALL_NORMAL = "tabconfig_ty_nav_mall_normal";
    private static final String MALL_SELECTED = "tabconfig_ty_nav_mall_selected";
    private static final String PROFILE_NORMAL = "tabconfig_ty_nav_profile_normal";
    private static final String PROFILE_SELECTED = "tabconfig_ty_nav_profile_selected";
    private static final String SCENE_NORMAL = "tabconfig_ty_nav_scene_normal";
    private static final String SCENE_SELECTED = "tabconfig_ty_nav_scene_selected";
    /**
     * These four colors stay 0 until initDrawableColor or initTitleColor runs; getTitleColor uses
     * the title pair as it stands.
     */
    private int iconNormalColor;
    private int iconSelectedColor;
    private int titleNormalColor;
    private int titleSelectedColor;
    private Map<String, Integer> titleResIdMap;
    private Map<String, Pair<Integer, Integer>> drawablesMap;
    private String tabConfigName = "tab_config.json";
    private String tabStyle;
    private boolean showTabSwitchAnimation = false;

    private TuyaTabConfig() {
    }

    public static TuyaTabConfig getInstance() {
        if (sTabConfig == null) {
            synchronized (TuyaTabConfig.class) {
                if (sTabConfig == null) {
                    sTabConfig = new TuyaTabConfig();
                }
            }
        }
        return sTabConfig;
    }

    /**
     * getIdentifier returns 0 when no resource matches, and the catch also maps any exception to
     * 0, so callers test for 0 to mean not found.
     */
    private int getResId(Context context, String type, String name) {
        try {
            return context.getResources().getIdentifier(name, type, context.getPackageName());
        } catch (Exception e) {
            LogUtil.e("TuyaTabConfig", "getResId error", e);
        }
        return 0;
    }

    public Drawable getCustomDrawable(Context con, String source) {
        if (drawablesMap != null) {
            Pair<Integer, Integer> info = drawablesMap.get(source);
            if (info != null && info.first != null && info.second != null) {
                // second is passed as the normal id and first as the selected id. If either is null, the
                // resource-name lookup is used instead.
                return TabUtils.makeTabDrawable(con, info.second, info.first);
            }
        }
        // A source outside the four known keys matches no case and leaves both ids at 0, which
        // returns null below.
        int normalResId = 0;
        int selectedResId = 0;
        switch (source) {
            case HOME:
                normalResId = getResId(con, "drawable", HOME_NORMAL);
                selectedResId = getResId(con, "drawable", HOME_SELECTED);
                break;
            case MALL:
                normalResId = getResId(con, "drawable", MALL_NORMAL);
                selectedResId = getResId(con, "drawable", MALL_SELECTED);
                break;
            case PROFILE:
                normalResId = getResId(con, "drawable", PROFILE_NORMAL);
                selectedResId = getResId(con, "drawable", PROFILE_SELECTED);
                break;
            case SCENE:
                normalResId = getResId(con, "drawable", SCENE_NORMAL);
                selectedResId = getResId(con, "drawable", SCENE_SELECTED);
                break;
        }
        // Both images are required: if, say, the normal drawable is found but selectedResId is 0,
        // the method returns null rather than a drawable with a single state.
        if (normalResId == 0 || selectedResId == 0) {
            LogUtil.d("TabConfig","no cuntom drawable found: "+source);
            return null;
        } else {
            return TabUtils.makeTabDrawable(con, normalResId, selectedResId);
        }
    }

    @NonNull
    public INavBar getNavBar() {
        // The style service is optional; when it is absent or gives no bar, FamilyNavBar is used,
        // so the result is non-null as the annotation states.
        AbsTabStyleService commonService = (AbsTabStyleService) MicroContext.findServiceByInterface(AbsTabStyleService.class.getName());
        INavBar navBar = null;
        if (commonService != null) {
            navBar = commonService.getNavBar();
        }
        //如果navBar=null
        if (navBar == null){
                navBar =  new FamilyNavBar();
        }

        return navBar;
    }

    public String getTitle(Context context, String source) {
        // A missing map or key gives an empty string instead of an error, so callers must handle a
        // blank title.
        if (titleResIdMap != null && titleResIdMap.get(source)!=null) {
            return context.getString(titleResIdMap.get(source));
        }
        LogUtil.w("TabConfig","no default title found: "+source);
        return "";
    }

    public ColorStateList getTitleColor(Context context) {

        // The entry order matches textColor below: the negated attribute means unselected and
        // takes titleNormalColor, and selected takes titleSelectedColor.
        int[][] states = new int[2][0];

        states[0] = new int[]{-android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_selected};


        int[] textColor = new int[]{titleNormalColor, titleSelectedColor};

        return new ColorStateList(states, textColor);
    }

    public void initDrawableColor(int normalColor, int selectColor) {
        this.iconNormalColor = normalColor;
        this.iconSelectedColor = selectColor;

    }

    public void initTitleColor(int normalColor, int selectColor) {
        this.titleNormalColor = normalColor;
        this.titleSelectedColor = selectColor;
    }

    public ITabItemUi makeTabItem(Context context) {
        // Precedence: a tab item view from the service wins outright; otherwise the service's
        // style replaces any value set through setIconTabStyle; without a service the stored style
        // is kept.
        AbsTabStyleService commonService = (AbsTabStyleService) MicroContext.findServiceByInterface(AbsTabStyleService.class.getName());
        ITabItemUi tabItemUi = null;
        if (commonService != null) {
            tabItemUi = commonService.getTabItemUi(context);
            if (tabItemUi != null) {
                LogUtil.d("TabConfig","get custom tabItemUi: "+tabItemUi);
                return tabItemUi;
            }
            this.tabStyle = commonService.getTabStyle();
            LogUtil.d("TabConfig","get custom style: "+tabStyle);
        }
        // Only the exact string icon_style picks the icon view; null or any other style gives
        // MixedTabItemView.
        return "icon_style".equals(tabStyle) ? new IconTabItemView(context) : new MixedTabItemView(context);

    }

    public int getIconNormalColor() {
        return iconNormalColor;
    }

    public int getIconSelectedColor() {
        return iconSelectedColor;
    }

    /**
     * makeTabItem overwrites this value whenever an AbsTabStyleService is registered but returns
     * no item view.
     */
    public void setIconTabStyle(String tabStype) {
        this.tabStyle = tabStype;
    }

    public boolean isShowTabSwitchAnimation() {
        return showTabSwitchAnimation;
    }

    public void setShowTabSwitchAnimation(boolean showTabSwitchAnimation) {
        this.showTabSwitchAnimation = showTabSwitchAnimation;
    }

    public String getTabConfigFile() {
        return tabConfigName;
    }

    public void setTabConfigFile(String file) {
        this.tabConfigName = file;
    }

    public void initDrawable(Map<String, Pair<Integer, Integer>> resData){
        // The caller's map is kept by reference, so changes the caller makes to it later are seen
        // by getCustomDrawable.
        this.drawablesMap = resData;
    }

    public void initTitle(Map<String, Integer> titleResIdMap) {
        this.titleResIdMap = titleResIdMap;
    }
}
