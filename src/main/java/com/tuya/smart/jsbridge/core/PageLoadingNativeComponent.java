/*
 * Shows or removes the container's loading view for the page-loading action, but only when the
 * container has page loading enabled.
 */
package com.tuya.smart.jsbridge.core;

import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.component.INativeComponent;
import com.tuya.smart.jsbridge.runtime.HybridContext;

public class PageLoadingNativeComponent implements INativeComponent {
    @Override
    public int getId() {
        return R.id.pageloading_component;
    }

    @Override
    public Object doAction(HybridContext context, int actionId, Object data) {
        if (actionId == R.id.pageloading_display_action) {
            // The data is a Boolean, where true shows the view and false removes it.
            showOrHideLoading(context, (Boolean) data);
        }
        return null;
    }

    private void showOrHideLoading(HybridContext context, boolean display) {
        // Requires a non-null context, because this method does not check it.
        if (context.getContainerInstance().isEnablePageLoading()) {
            // Exceptions thrown while changing the loading view are swallowed, so the page carries
            // on without it.
            try {
                if (display) {
                    context.getContainerInstance().showLoadingView();
                } else {
                    context.getContainerInstance().removeLoadingView();
                }
            } catch (Exception e) {
            }
        }
    }

}
