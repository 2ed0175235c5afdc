/*
 * Builds two-state tab icons that show one image while the tab is selected and another otherwise,
 * from either resource ids or ready drawables.
 */
package com.tuya.smart.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.appcompat.content.res.AppCompatResources;

public class TabUtils {

    public static StateListDrawable makeTabDrawable(Context con, int normalId, int selectedId) {
        StateListDrawable image = new StateListDrawable();
        // Order matters: StateListDrawable uses the first entry that matches, and the empty state
        // set on the next line matches every state, so the selected entry must come first.
        image.addState(new int[]{android.R.attr.state_selected}, AppCompatResources.getDrawable(con, selectedId));
        image.addState(new int[]{}, AppCompatResources.getDrawable(con, normalId));
        return image;
    }

    public static StateListDrawable makeTabDrawable(Context con, Drawable normal, Drawable selected) {
        StateListDrawable image = new StateListDrawable();
        image.addState(new int[]{android.R.attr.state_selected}, selected);
        image.addState(new int[]{}, normal);
        return image;
    }
}
