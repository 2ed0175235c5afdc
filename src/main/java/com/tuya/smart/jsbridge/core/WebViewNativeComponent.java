/*
 * Routes webview action ids to the hybrid container: visibility, loading, header loads, history
 * navigation and reload. Both load paths go through the whitelist. loadUrl checks the host of the
 * given URL, and loadHeader checks the host of the container's current URL. A host that fails the
 * first check is sent to the error-page component with that URL as the reload target instead of
 * being loaded. The history queries return booleans and give false when the context is null. Every
 * other action returns null.
 */
package com.tuya.smart.jsbridge.core;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.component.INativeComponent;
import com.tuya.smart.jsbridge.runtime.HybridContext;
import com.tuya.smart.jsbridge.utils.UrlMatchUtils;
import com.tuya.smart.jsbridge.utils.WhiteListDataManageUtils;

import java.util.Map;

public class WebViewNativeComponent implements INativeComponent {
    @Override
    public int getId() {
        return R.id.webview_component;
    }

    @Override
    public Object doAction(HybridContext context, int actionId, Object data) {
        if (actionId == R.id.webview_shwow_action) {
            showWebView(context);
        } else if (actionId == R.id.webview_hide_action) {
            hideWebView(context);
        } else if (actionId == R.id.webview_invisiable_action) {
            inVisibleWebView(context);
        } else if (actionId == R.id.webview_load_url_action) {
            loadUrl(context, (String) data);
        } else if (actionId == R.id.webview_can_forward_action) {
            return canForward(context);
        } else if (actionId == R.id.webview_can_go_back_action) {
            return canGoBack(context);
        } else if (actionId == R.id.webview_go_page_action) {
            // The data is an Integer step that is unboxed for goPage.
            return goPage(context, (Integer) data);
        } else if (actionId == R.id.webview_load_header_action) {
            // An unchecked cast, so the data must be a map of header names to values.
            loadHeader(context, (Map<String, String>) data);
        } else if (actionId == R.id.webbview_reload_action) {
            // Unlike the other actions, reload uses the context without a null check.
            context.getContainerInstance().reload(context);
        }
        return null;
    }

    public void showWebView(HybridContext context) {
        if (context != null) {
            context.getContainerInstance().showWebView();
        }
    }

    public void hideWebView(HybridContext context) {
        if (context != null) {
            context.getContainerInstance().hideWebView();
        }
    }

    private void inVisibleWebView(HybridContext context) {
        if (context != null) {
            context.getContainerInstance().invisibleWebView();
        }
    }

    public void loadUrl(HybridContext context, String url) {
        // A null or empty URL is ignored without showing the error page.
        if (context != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String hostName = uri.getHost();
            Pair<Boolean, Boolean> pair = UrlMatchUtils.match(WhiteListDataManageUtils.getCurrentWhiteListData(), hostName);
            // Only the first whitelist flag is needed to load here, whereas the marker and plugin
            // paths also require the second.
            if (pair.first) {
                context.getContainerInstance().loadUrl(context, url);
            } else {
                context.getComponentManager().doAction(R.id.error_page_component, R.id.error_page_show_action, url);
            }
        }
    }

    public void loadHeader(HybridContext context, Map<String, String> headers) {
        if (context != null) {
            // Checks the page that is already loaded, because header loads reuse the current URL.
            String url = context.getContainerInstance().getUrl();
            Uri uri = Uri.parse(url);
            String hostName = uri.getHost();
            Pair<Boolean, Boolean> pair = UrlMatchUtils.match(WhiteListDataManageUtils.getCurrentWhiteListData(), hostName);
            if (pair.first) {
                context.getContainerInstance().webViewLoad(context, headers);
            } else {
                context.getComponentManager().doAction(R.id.error_page_component, R.id.error_page_show_action, url);
            }
        }
    }

    public boolean canForward(HybridContext context) {
        if (context != null) {
            return context.getContainerInstance().canForward();
        }
        return false;
    }

    public boolean canGoBack(HybridContext context) {
        if (context != null) {
            return context.getContainerInstance().canGoBack();
        }
        return false;
    }

    public boolean goPage(HybridContext context, int step) {
        if (context != null) {
            // The step is passed through unchanged, and the container's result tells whether
            // navigation took place.
            return context.getContainerInstance().goToPage(step);
        }
        return false;
    }
}
