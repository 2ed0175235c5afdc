// Stand-in for the vendor UI kit's icon view (com.tuya.smart.uispecs, not served): a view that shows one icon.
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;

public class IconView extends androidx.appcompat.widget.AppCompatImageView {
    public IconView(Context context) {
        super(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
