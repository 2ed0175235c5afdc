/*
 * Shows custom-styled toasts from static helpers. Each call builds a fresh rounded,
 * semi-transparent TextView and a new Toast using the application context from AppContext. The
 * short and long helpers differ only in duration, gravity and vertical offset, and all pass a
 * horizontal offset of 0.
 */
package app.ui2;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import app.core.AppContext;
import app.util.ScreenUtil;

public class ToastUtil2 {
    public static Toast toast = null;
    public static TextView textView = null;

    /**
     * The text is white at size 13, centered, with 20 dp horizontal and 8 dp vertical padding, on
     * a rounded background of corner radius 20 dp in a mostly opaque dark color.
     */
    public static TextView createTextView(String text) {
        TextView textView = new TextView(AppContext.getContext());
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setTextSize(13);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(ScreenUtil.dp2px(20), ScreenUtil.dp2px(8), ScreenUtil.dp2px(20), ScreenUtil.dp2px(8));
        textView.setBackground(ScreenUtil.createRoundRect(Color.parseColor("#B3111111"), ScreenUtil.dp2px(20)));
        textView.setText(text);
        return textView;
    }

    //显示自定义Toast
    public static void showToast(String text, int duration, int gravity, int offsetY) {
        TextView textView = createTextView(text);

        Toast toast = new Toast(AppContext.getContext());
        toast.setView(textView);
        toast.setGravity(gravity, 0, offsetY);
        toast.setDuration(duration);
        toast.show();
    }

    //默认显示toast位置
    public static void showShort(String text) {
        // Defaults to the bottom of the screen with no offset.
        showToast(text, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0);
    }

    //指定显示toast位置
    public static void showShortAt(String text, int gravity) {
        showToast(text, Toast.LENGTH_SHORT, gravity, 0);
    }

    //指定显示toast位置和偏移值
    public static void showShortAtOffset(String text, int gravity, int offsetY) {
        showToast(text, Toast.LENGTH_SHORT, gravity, offsetY);
    }

    public static void showLong(String text) {
        showToast(text, Toast.LENGTH_LONG, Gravity.BOTTOM, 0);
    }

    public static void showLongAt(String text, int gravity) {
        showToast(text, Toast.LENGTH_LONG, gravity, 0);
    }

    public static void showLongAtOffset(String text, int gravity, int offsetY) {
        showToast(text, Toast.LENGTH_LONG, gravity, offsetY);
    }
}
