// Stand-in for the vendor UI kit's tab item with icon and title (com.tuya.smart.tab, not served).
package com.tuya.smart.tab.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.tuya.smart.api.tab.bar.ITabItemUi;

public class MixedTabItemView extends LinearLayout implements ITabItemUi {
    public MixedTabItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
