package app.delegates;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** Makes an activity's status bar transparent with dark icons over a light page. */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    /** Draws the page under a transparent status bar. */
    public static void setup(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static void apply(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
