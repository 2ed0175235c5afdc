package app.permission;

import android.content.Context;

/** Context-taking toasts of the camera screens; shown like app.delegates.ToastUtil2. */
public final class ToastUtil2 {
    private ToastUtil2() {
    }

    public static void show(Context context, String message) {
        app.delegates.ToastUtil2.getInstance().show(message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    public static void showSuccess(Context context, String message) {
        show(context, message);
    }

    public static void showWarning(Context context, String message) {
        show(context, message);
    }
}
