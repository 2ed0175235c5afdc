// Stand-in for the vendor UI kit's icon-only tab item (com.tuya.smart.tab, not served).
package com.tuya.smart.tab.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.tuya.smart.api.tab.bar.ITabItemUi;

public class IconTabItemView extends FrameLayout implements ITabItemUi {
    public IconTabItemView(Context context) {
        super(context);
    }
}
