// Stand-in for the vendor UI kit's guide mask (com.tuya.smart.uispecs, not served): hears its own mask page closed.
package com.tuya.smart.uispecs.component.mask.listener;

public interface DismissListener {
    void onMaskDismiss();
}
