// Stand-in for the vendor UI kit's guide mask (com.tuya.smart.uispecs, not served): hears any mask page closed, by layout.
package com.tuya.smart.uispecs.component.mask.listener;

public interface MaskDismissCallback {
    void onMaskDismiss(int layoutId);
}
