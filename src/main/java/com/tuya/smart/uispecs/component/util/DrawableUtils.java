/*
 * Tints drawables through DrawableCompat so tinting works across platform versions, and
 * tintDrawable is a single-color shortcut into tintListDrawable.
 */
package com.tuya.smart.uispecs.component.util;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtils {


    public static Drawable tintListDrawable(@NonNull Drawable drawable,
                                            @Nullable ColorStateList tintColors,
                                            @NonNull PorterDuff.Mode tintMode) {
        // mutate() gives the wrapper its own state, so the tint does not spread to drawables that
        // share a constant state. Callers must use the returned drawable.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintMode(wrappedDrawable, tintMode);
        DrawableCompat.setTintList(wrappedDrawable, tintColors);

        return wrappedDrawable;
    }

    public static Drawable tintDrawable(@NonNull Drawable drawable, @ColorInt int color) {
        // SRC_IN keeps the drawable's shape from its alpha and replaces its colors with the tint.
        return tintListDrawable(drawable, ColorStateList.valueOf(color), PorterDuff.Mode.SRC_IN);
    }


}
