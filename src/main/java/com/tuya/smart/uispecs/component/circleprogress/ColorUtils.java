/*
 * Keeps a deprecated static entry point for color helpers: each method passes its arguments
 * unchanged to the ColorUtil method of the same name and returns that result.
 */
package com.tuya.smart.uispecs.component.circleprogress;

import android.content.res.ColorStateList;

import androidx.annotation.ColorInt;

import com.tuya.smart.uispecs.component.util.ColorUtil;

/**
 *
 * {@link com.tuya.smart.uispecs.component.util.ColorUtil}
 */
@Deprecated
public class ColorUtils {
    /**
     * Private so the class is only a holder of static forwarders and is never instantiated.
     */
    private ColorUtils() {
    }

    public static ColorStateList generateBackColorWithTintColor(int tintColor) {
        return ColorUtil.generateBackColorWithTintColor(tintColor);
    }

    public static ColorStateList generateThumbColorWithTintColor(int tintColor) {
        return ColorUtil.generateThumbColorWithTintColor(tintColor);
    }

    public static int getRGBGradient(@ColorInt int startColor, @ColorInt int endColor, float percentage){
        return ColorUtil.getRGBGradient(startColor, endColor, percentage);
    }
}
