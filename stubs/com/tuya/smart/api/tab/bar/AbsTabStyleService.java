// Stand-in for the vendor UI kit's tab style service (com.tuya.smart.api, not served): what the
// container's tab style service hands out.
package com.tuya.smart.api.tab.bar;

import android.content.Context;

public abstract class AbsTabStyleService {
    public abstract INavBar getNavBar();

    public abstract ITabItemUi getTabItemUi(Context context);

    public abstract String getTabStyle();
}
