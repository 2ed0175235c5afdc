/*
 * Collects BitmapDrawable settings through chained setters and applies them in build to a new
 * drawable made from the wrapped drawable's bitmap. Enum options are stored as ordinals and mapped
 * back to PorterDuff.Mode or Shader.TileMode during build. Tint and the two tile modes are applied
 * only when they differ from their unset defaults, so the drawable otherwise keeps its own values.
 */
package com.tuya.smart.drawable.builder

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import androidx.annotation.RequiresApi
import androidx.core.graphics.drawable.toBitmap

/**
 * Simple builder for [android.graphics.drawable.BitmapDrawable].
 */
class BitmapDrawableBuilder : DrawableWrapperBuilder<BitmapDrawableBuilder>() {

    private var antialias: Boolean = false
    private var dither: Boolean = false
    private var filter: Boolean = false
    private var gravity: Int = Gravity.NO_GRAVITY
    private var isAutoMirrored: Boolean = false
    private var mipMap: Boolean = false
    private var tint: Int = Color.TRANSPARENT
    /**
     * Stored as a PorterDuff.Mode ordinal, with SRC_IN by default; build finds the matching
     * constant in values().
     */
    private var tintMode: Int = PorterDuff.Mode.SRC_IN.ordinal

    private var tileModeX: Int =
        -1  // -1 marks an unset tile mode
    private var tileModeY: Int =
        -1  // -1 marks an unset tile mode

    override fun build(): Drawable {
        // androidx toBitmap rasterises the wrapped drawable at its intrinsic size.
        val bitmapDrawable = BitmapDrawable(drawable?.toBitmap())
        bitmapDrawable.setAntiAlias(antialias)
        bitmapDrawable.setDither(dither)
        bitmapDrawable.setFilterBitmap(filter)
        bitmapDrawable.gravity = gravity
        bitmapDrawable.isAutoMirrored = isAutoMirrored
        bitmapDrawable.setMipMap(mipMap)
        // Transparent doubles as "no tint", so a fully transparent tint cannot be requested
        // through this builder.
        if (tint != Color.TRANSPARENT) bitmapDrawable.setTint(tint)
        bitmapDrawable.setTintMode(PorterDuff.Mode.values().find { it.ordinal == tintMode })

        // The -1 sentinel skips the setter. For example, tileMode(0) maps ordinal 0 to
        // Shader.TileMode.CLAMP on both axes.
        if (tileModeX != -1) {
            bitmapDrawable.tileModeX =
                Shader.TileMode.values().find { it.ordinal == tileModeX }
        }

        if (tileModeY != -1) {
            bitmapDrawable.tileModeY =
                Shader.TileMode.values().find { it.ordinal == tileModeY }
        }

        return bitmapDrawable
    }

    // for convenience
    fun tileMode(tileMode: Int) = tileModeX(tileMode).tileModeY(tileMode)

    fun antialias(antialias: Boolean) = apply { this.antialias = antialias }

    fun dither(dither: Boolean) = apply { this.dither = dither }

    fun filter(filter: Boolean) = apply { this.filter = filter }

    fun gravity(gravity: Int) = apply { this.gravity = gravity }

    fun isAutoMirrored(isAutoMirrored: Boolean) = apply { this.isAutoMirrored = isAutoMirrored }

    fun mipMap(mipMap: Boolean) = apply { this.mipMap = mipMap }

    fun tileModeX(tileModeX: Int) = apply { this.tileModeX = tileModeX }

    fun tileModeY(tileModeY: Int) = apply { this.tileModeY = tileModeY }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun tint(tint: Int) = apply { this.tint = tint }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun tintMode(tintMode: Int) = apply { this.tintMode = tintMode }
}
