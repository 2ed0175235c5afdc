package app.delegates;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/** Short text toasts from anywhere (any thread), on the application context. */
public class ToastUtil2 {
    public static final ToastUtil2 instance = new ToastUtil2();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static ToastUtil2 getInstance() {
        return instance;
    }

    public static ToastUtil2 instance() {
        return instance;
    }

    /** Shows text (nothing for empty text); offsetY >= 0 places it that far below the top. */
    static void toast(CharSequence text, int duration, int offsetY) {
        if (TextUtils.isEmpty(text)) return;
        Runnable show = () -> {
            Toast toast = Toast.makeText(ApplicationHolder.getContext(), text, duration);
            if (offsetY >= 0) toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, offsetY);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else MAIN.post(show);
    }

    static String text(int resId) {
        return ApplicationHolder.getContext().getString(resId);
    }

    public void show(String message) {
        toast(message, Toast.LENGTH_SHORT, -1);
    }

    public void show(int resId) {
        show(text(resId));
    }

    public void showToast(String message) {
        show(message);
    }

    public void showToast(int resId) {
        show(resId);
    }

    public void showWarning(String message) {
        show(message);
    }

    public void showHint(String message) {
        show(message);
    }

    public void showMessage(String message) {
        show(message);
    }

    public void showTip(String message) {
        show(message);
    }

    public void showToastWithOffset(String message, int offsetY) {
        toast(message, Toast.LENGTH_SHORT, offsetY);
    }

    public void showLoading(String message, int offsetY) {
        toast(message, Toast.LENGTH_LONG, offsetY);
    }

    public void showError(String message, int offsetY) {
        toast(message, Toast.LENGTH_SHORT, offsetY);
    }
}
