// Stand-in for the vendor theme service (not served): the callbacks the micro-service container's
// theme service holds. No container runs here, so no instance is handed out.
package com.tuya.smart.theme.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsThemeService {
    private final List<ThemeCallback> themeCallbacks = new ArrayList<>();
    private final Map<String, ThemeCallback> activityThemeCallbacks = new HashMap<>();

    public List<ThemeCallback> getThemeCallbacks() {
        return themeCallbacks;
    }

    public Map<String, ThemeCallback> getActivityThemeCallbacks() {
        return activityThemeCallbacks;
    }

    public void registerThemeCallback(ThemeCallback callback) {
        themeCallbacks.add(callback);
    }
}
