/*
 * Builds Android ColorStateLists for a toggle-style track and thumb from one tint color, and
 * blends or fades ARGB color ints. Each generator pairs a states array with a colors array of the
 * same length. ColorStateList returns the color of the first state set that matches, so row order
 * decides which entry wins. The blending methods split colors into channels with
 * android.graphics.Color, interpolate each channel linearly through the private helpers, and put
 * the result back together.
 */
package com.tuya.smart.uispecs.component.util;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.annotation.ColorInt;

public class ColorUtil {

    /**
     * A minus sign in front of one of these in a state set means that state must be absent.
     */
    private static final int ENABLE_ATTR = android.R.attr.state_enabled;
    private static final int CHECKED_ATTR = android.R.attr.state_checked;
    private static final int PRESSED_ATTR = android.R.attr.state_pressed;

    public static ColorStateList generateBackColorWithTintColor(int tintColor) {
        final int disabledAlpha = 0xE1;
        final int pressedAlpha = 0xD0;
        // Disabled rows come first so they win over checked or pressed, and the pressed rows come
        // before the plain checked and unchecked rows for the same reason.
        int[][] states = new int[][]{
                new int[]{-ENABLE_ATTR, CHECKED_ATTR},
                new int[]{-ENABLE_ATTR},
                new int[]{CHECKED_ATTR, PRESSED_ATTR},
                new int[]{-CHECKED_ATTR, PRESSED_ATTR},
                new int[]{CHECKED_ATTR},
                new int[]{-CHECKED_ATTR}};
        // Subtracting alpha << 24 lowers the tint's alpha byte. With tint 0xFF2196F3, disabled
        // gives 0x1E2196F3 and pressed gives 0x2F2196F3. The unchecked entries ignore the tint.
        int[] colors = new int[]{
                tintColor - (disabledAlpha << 24),
                0x10000000,
                tintColor - (pressedAlpha << 24),
                0x20000000,
                tintColor - (pressedAlpha << 24),
                0x20000000,
        };
        return new ColorStateList(states, colors);
    }

    public static ColorStateList generateThumbColorWithTintColor(int tintColor) {
        final int disabledAlpha = 0xAA;
        final int pressedAlpha = 0x99;
        int[][] states = new int[][]{
                new int[]{-ENABLE_ATTR, CHECKED_ATTR},
                new int[]{-ENABLE_ATTR},
                new int[]{PRESSED_ATTR, -CHECKED_ATTR},
                new int[]{PRESSED_ATTR, CHECKED_ATTR},
                new int[]{CHECKED_ATTR},
                new int[]{-CHECKED_ATTR}};
        // This uses the same alpha subtraction as the track, so an opaque tint gives alpha 0x55
        // when disabled and 0x66 when pressed. Checked forces full alpha with an OR, while the
        // unchecked and disabled-unchecked states use fixed colors.
        int[] colors = new int[]{
                tintColor - (disabledAlpha << 24),
                0xffbababa,
                tintColor - (pressedAlpha << 24),
                tintColor - (pressedAlpha << 24),
                0xff000000 | tintColor,
                0xffeeeeee
        };
        return new ColorStateList(states, colors);
    }

    /**
     * Blends channel by channel, where factor 0 yields startColor and factor 1 yields endColor.
     * Equal colors and those exact factors return early without any rounding.
     */
    public static int getMiddleColor(int startColor, int endColor, float factor) {
        if (startColor == endColor) {
            return endColor;
        }
        if (factor == 0f) {
            return startColor;
        } else if (factor == 1f) {
            return endColor;
        }
        // Each channel is rounded separately. For example, alpha going from 0 to 255 at factor 0.5
        // gives round(127.5) = 128.
        return Color.argb(getMiddleValue(Color.alpha(startColor), Color.alpha(endColor), factor),
                getMiddleValue(Color.red(startColor), Color.red(endColor), factor),
                getMiddleValue(Color.green(startColor), Color.green(endColor), factor),
                getMiddleValue(Color.blue(startColor), Color.blue(endColor), factor));
    }

    /**
     * Only red, green and blue are blended, and the alpha of both inputs is ignored, so the result
     * is always opaque.
     */
    public static int getRGBGradient(@ColorInt int startColor, @ColorInt int endColor, float fraction) {
        int startR = Color.red(startColor);
        int startG = Color.green(startColor);
        int startB = Color.blue(startColor);

        int endR = Color.red(endColor);
        int endG = Color.green(endColor);
        int endB = Color.blue(endColor);

        int rgb[] = new int[3];
        rgb[0] = interpolate(startR, endR, fraction);
        rgb[1] = interpolate(startG, endG, fraction);
        rgb[2] = interpolate(startB, endB, fraction);

        return Color.argb(255, rgb[0], rgb[1], rgb[2]);
    }

    /**
     * Scales the alpha byte by factor and keeps the RGB bits. For example, 0x80FF0000 with factor
     * 0.5 gives alpha round(64.0) = 64, which is 0x40FF0000.
     */
    public static int getColor(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return (color & 0x00ffffff) | (alpha << 24);
    }

    private static int getMiddleValue(int start, int end, float factor) {
        return Math.round((start + (end - start) * factor));
    }

    /**
     * The same linear blend as getMiddleValue, written as a weighted sum.
     */
    private static int interpolate(float a, float b, float proportion) {
        return Math.round((a * (1 - proportion)) + (b * proportion));
    }
}
