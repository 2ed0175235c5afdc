/*
 * Decides how the hybrid container treats URLs: whether a navigation is overridden, whether a
 * request is intercepted, and which URL is recorded as the old one. Navigations are sorted by
 * scheme. Wechat, alipay and other non-http links go to outside apps through intents, the router
 * scheme goes to the container's router or UrlRouter, and tel links open the dialer. http links
 * are checked against the whitelist. Hosts that pass both checks are reloaded through the webview
 * component with a random marker parameter added, and updateOldUrl skips URLs that carry that
 * marker. The marker pair is created once for each instance and shared by both paths.
 */
package com.tuya.smart.jsbridge.core;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.component.INativeComponent;
import com.tuya.smart.jsbridge.runtime.HybridContext;
import com.tuya.smart.jsbridge.utils.UrlMatchUtils;
import com.tuya.smart.jsbridge.utils.UrlUtil;
import com.tuya.smart.jsbridge.utils.WhiteListDataManageUtils;
import com.tuya.smart.utils.ToastUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

public class UrlComponent implements INativeComponent {
    @Override
    public int getId() {
        return R.id.url_component;
    }

    @Override
    public Object doAction(HybridContext context, int actionId, Object data) {
        if (actionId == R.id.url_update_old_url_action) {
            updateOldUrl(context, (String) data);
        } else if (actionId == R.id.url_is_override_url_action) {
            // Returns true when this component has taken over the navigation.
            return shouldOverriderUrl(context, (String) data);
        } else if (actionId == R.id.url_is_intercept_url_action) {
            return shouldInterceptRequest((String) data);
        }
        return null;
    }

    /**
     * Returns true when the host fails the first check, so the URL is never loaded. Returns true
     * again after a reload through the webview component when both checks pass. Returns false when
     * only the first passes, which lets the webview load the URL as usual.
     */
    private boolean maybeInterceptHead(HybridContext context, String url) {
        if (url.startsWith("http")) {
            Uri mUri = Uri.parse(url);
            String hostName = mUri.getHost();
            Pair<Boolean, Boolean> pair = UrlMatchUtils.match(WhiteListDataManageUtils.getCurrentWhiteListData(), hostName);
            if (!pair.first) {
                return true;
            } else if (pair.first && pair.second) {
                touchRandomKey();
                // The marker is appended only when missing, so an already marked URL does not get
                // a second copy.
                if (TextUtils.isEmpty(mUri.getQueryParameter(mRandomKey.key))) {
                    mUri = mUri.buildUpon().appendQueryParameter(mRandomKey.key, mRandomKey.value).build();
                }
                url = mUri.toString();
                // The marked URL is passed on with the prime colour added, and is loaded by the
                // webview component rather than by this navigation.
                context.getComponentManager().doAction(R.id.webview_component, R.id.webview_load_url_action, UrlUtil.appendPrimeColor(url));
                return true;
            }
        }
        return false;
    }


    private boolean shouldInterceptRequest(String url) {
        // Stays true when the URL cannot be parsed. Otherwise the result is the first flag of the
        // whitelist match.
        boolean shouldIntercept = true;
        try {
            URL mUri = new URL(url);
            String host = mUri.getHost();
            Pair<Boolean, Boolean> match = UrlMatchUtils.match(WhiteListDataManageUtils.getCurrentWhiteListData(), host);
            shouldIntercept = match.first;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return shouldIntercept;
    }

    private boolean shouldOverriderUrl(HybridContext context, String url) {
        // Without a context nothing can be launched, so the webview handles the URL itself.
        if (context == null) return false;
        if (url.startsWith("weixin")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
                // Launch failures show a download hint instead of failing the navigation, which is
                // still reported as handled.
                ToastUtil.shortToast(context, context.getString(R.string.tuyaHybrid_download_latest_wechat));
            }
            return true;
        } else if (url.startsWith("alipay")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.shortToast(context, context.getString(R.string.tuyaHybrid_alipay_app_no_find_download));
            }
            return true;
        } else if (url.toLowerCase().startsWith(UrlRouter.getScheme().toLowerCase())) {
            if (context.getContainerInstance().routeExecute(url)) {
                return true;
            } else {
                // If the container's router declines, a leading tuyasmart in any case is replaced
                // by the router scheme before UrlRouter runs it.
                url = url.replaceFirst("^(?i)tuyasmart", UrlRouter.getScheme());
                UrlRouter.execute(context, url);
            }
            return true;
        } else if (url.startsWith("tel")) {
            url = url.replace("//", "");
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            context.startActivity(intent);
            return true;
        } else if (!url.startsWith("http")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The activity is launched only when one can handle the intent. Otherwise false
                // lets the webview try the URL.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                    return true;
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }
        return maybeInterceptHead(context, url);
    }

    private void updateOldUrl(HybridContext context, String url) {
        if (context != null) {
            // Makes sure the marker exists before it is compared below.
            touchRandomKey();
            // urls carrying our own marker parameter are not recorded
            if (url.startsWith("http")) {
                Uri mUri = Uri.parse(url);
                // A URL whose marker parameter equals the marker value is the reload started in
                // maybeInterceptHead, so it is not stored as the old URL.
                if (mRandomKey.value.equals(mUri.getQueryParameter(mRandomKey.key))) {
                    return;
                }
            }
            context.getContainerInstance().setOldUrl(url);
        }

    }

    // lazily creates the marker query parameter appended to whitelisted urls
    private void touchRandomKey() {
        // Created once. Later calls keep the same pair for the component's lifetime.
        if (mRandomKey == null) {
            mRandomKey = new RandomKeyValue();
            Random random = new Random();
            // Each part is the absolute value of a random int followed by one character of the
            // fixed 18-character string, picked by an index from 0 to 17.
            mRandomKey.key = new StringBuffer().append(Math.abs(random.nextInt())).append("271828182845904523".charAt(Math.abs(random.nextInt() % 18))).toString();
            mRandomKey.value = new StringBuffer().append(Math.abs(random.nextInt())).append("271828182845904523".charAt(Math.abs(random.nextInt() % 18))).toString();
        }
    }

    /**
     * Marker pair shared by maybeInterceptHead and updateOldUrl. It is null until touchRandomKey
     * first runs.
     */
    private RandomKeyValue mRandomKey;

    /**
     * Holds the marker parameter's name and value.
     */
    public static class RandomKeyValue {
        public String key;
        public String value;

        @Override
        public String toString() {
            return "key:" + key + " value:" + value;
        }
    }
}
