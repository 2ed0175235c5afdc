/*
 * Native component under the error-page id that turns hide and show actions into calls on the
 * hybrid container. The show action expects the URL to reload as its data.
 */
package com.tuya.smart.jsbridge.core;

import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.component.INativeComponent;
import com.tuya.smart.jsbridge.runtime.HybridContext;

public class ErrorPageNativeComponent implements INativeComponent {
    @Override
    public int getId() {
        return R.id.error_page_component;
    }

    @Override
    public Object doAction(HybridContext context, int actionId, Object data) {
        // Unknown action ids fall through and are ignored.
        if (actionId == R.id.error_page_hide_action) {
            hideErrorPage(context);
        } else if (actionId == R.id.error_page_show_action) {
            showErrorPageWithReloadUrl(context, (String) data);
        }
        // Returns null for every action, because neither action produces a value.
        return null;
    }

    public void hideErrorPage(HybridContext context) {
        // A null context makes this a no-op instead of a failure.
        if (context != null) {
            context.getContainerInstance().hideErrorPage();
        }
    }

    public void showErrorPageWithReloadUrl(HybridContext context, String url) {
        if (context != null) {
            context.getContainerInstance().showErrorPageWithReloadUrl(url, context);
        }
    }
}
