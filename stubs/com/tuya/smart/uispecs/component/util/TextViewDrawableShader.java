// Stand-in for the vendor UI kit's text drawable helper (com.tuya.smart.uispecs, not served): sets a
// TextView's four compound drawables (left, top, right, bottom), tinted with the given colours.
package com.tuya.smart.uispecs.component.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public final class TextViewDrawableShader {
    private TextViewDrawableShader() {
    }

    public static void setDrawable(TextView view, Drawable[] drawables, ColorStateList tint) {
        Drawable[] tinted = new Drawable[4];
        for (int i = 0; i < 4; i++) {
            if (drawables[i] != null) {
                tinted[i] = DrawableUtils.tintListDrawable(drawables[i], tint, android.graphics.PorterDuff.Mode.SRC_IN);
            }
        }
        view.setCompoundDrawablesWithIntrinsicBounds(tinted[0], tinted[1], tinted[2], tinted[3]);
    }
}
