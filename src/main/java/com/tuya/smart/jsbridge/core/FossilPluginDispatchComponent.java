package com.tuya.smart.jsbridge.core;

import android.net.Uri;
import android.util.Pair;

import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.component.FossilJSComponent;
import com.tuya.smart.jsbridge.base.component.INativeComponent;
import com.tuya.smart.jsbridge.base.component.JSComponent;
import com.tuya.smart.jsbridge.runtime.HybridContext;
import com.tuya.smart.jsbridge.utils.UrlMatchUtils;
import com.tuya.smart.jsbridge.utils.WhiteListDataManageUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FossilPluginDispatchComponent implements INativeComponent {
    // hybrid://<plugin>:<id>/<action>?<params>
    private static final Pattern pattern = Pattern.compile("hybrid://(.+?):(.+?)/(.+?)(\\?(.*?))?");

    @Override
    public int getId() {
        return R.id.plugin_dispatch_component;
    }

    @Override
    public Object doAction(HybridContext context, int actionId, Object data) {
        if (actionId == R.id.plugin_dispatch_exe_action) {
            Object[] datas = (Object[]) data;
            // Any other array length means the call is rejected and the caller gets false.
            if (datas.length != 3) {
                return false;
            }
            String url = (String) datas[0];
            String path = (String) datas[1];
            String scheme = (String) datas[2];
            Uri uri = Uri.parse(url);
            String hostName = uri.getHost();
            // The first flag and the second flag of the match must both be true, together with the
            // https and scheme checks, before anything is dispatched.
            Pair<Boolean, Boolean> pair = UrlMatchUtils.match(WhiteListDataManageUtils.getCurrentWhiteListData(), hostName);
            if (pair.first && pair.second && "https".equals(uri.getScheme()) && "ty_hybrid:".equals(scheme)) {
                Matcher matcher = pattern.matcher(path);
                if (matcher.matches()) {
                    // The pattern always has five groups, so the groupCount checks always pass and
                    // the values come straight from the groups.
                    String paramsStr = matcher.groupCount() >= 5 ? matcher.group(5) : "";
                    String action = "";
                    String pluginName = "";
                    if (matcher.groupCount() >= 3) {
                        pluginName = matcher.group(1);
                        action = matcher.group(3);
                    }
                    // Components are looked up by plugin name, and an unknown name or a component
                    // that is not fossil leaves the call unexecuted.
                    JSComponent component = context.getJSComponentManager().getAllComponent().get(pluginName);
                    if (component != null) {
                        if (component.isFossil()) {
                            FossilJSComponent fossilJSComponent = (FossilJSComponent) component;
                            fossilJSComponent.execute(action, paramsStr);
                        }
                    }
                }
                // True once the page checks pass, even when the path does not match or no
                // component runs, so the caller treats the call as handled.
                return true;
            }
            return false;
        }
        // Null for action ids this component does not handle.
        return null;
    }
}
