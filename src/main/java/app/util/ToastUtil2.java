/*
 * Shows short or long toasts from resource ids or strings, using the custom_toast layout at the
 * top of the screen. From Android P on, each call goes through showToast, which inflates a fresh
 * Toast from the application context. On earlier versions, one lazily created Toast and its
 * TextView, held in static fields, are reused by setting new text and duration. createCenterToast
 * builds a separate centered Toast and exposes its text view through centerToastText.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.core.AppContext;

import com.selsarix.tvpi.library.R;

import java.lang.reflect.Field;

public class ToastUtil2 {
    /**
     * Shared toast for versions before P, built by getToast on first use.
     */
    public static Toast toast;
    /**
     * toastText belongs to the shared toast; centerToastText points at the text view of the most
     * recent createCenterToast result.
     */
    public static TextView toastText,centerToastText;
    public static ToastUtil2 instance;

    public static Object getFieldValue(Object o, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, and
        // throws NoSuchFieldException when the name is absent. setAccessible lets private fields
        // be read.
        Class clazz = o.getClass();
        Field field = clazz.getDeclaredField(fieldName);
        if (field != null) {
            field.setAccessible(true);
            return field.get(o);
        }
        return null;
    }

    @SuppressLint("ShowToast")
    public static Toast getToast() {
        // Built once and reused. toastText is set only here, so getToast must be called before
        // toastText is touched.
        if (toast == null) {
            Context context = AppContext.getContext();
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_toast,null);
            toastText = (TextView) layout.findViewById(R.id.toast_tv);
            toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.TOP,0,0);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        return toast;
    }

    public static synchronized ToastUtil2 getInstance() {
        // synchronized so concurrent first calls create a single instance.
        if (instance == null) {
            instance = new ToastUtil2();
        }
        return instance;
    }

    public static void showLongOnContext(Context context, int id, boolean canDuplicate) {
    }

    public static void showLongTextOnContext(Context context, String text, boolean canDuplicate) {
    }

    public static void showShortOnContext(Context context, int id, boolean canDuplicate) {
        // Forwards to showShort, which takes its context from AppContext.
        showShort(id, canDuplicate);
    }

    public static void showShortTextOnContext(Context context, String text, boolean canDuplicate) {
        showShort(text, canDuplicate);
    }

    public static void showLong(int id) {
        showLong(id, true);
    }

    public static void showLong(String message) {
        showLong(message, true);
    }

    public static void showShort(int id) {
        showShort(id, true);
    }

    public static void showShort(String message) {
        showShort(message, true);
    }


    public static void showLong(int id,boolean canDuplicate) {
        // From API 28 (P) each message gets a new Toast; duration 1 is Toast.LENGTH_LONG.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            showToastById(id ,1);
        else{
            // getToast runs first so toast and toastText are set before use. The duration is set
            // on every call because short and long messages share this one toast.
            getToast();
            toastText.setText(id);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public static void showLong(String message,boolean canDuplicate) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            showToast(message ,1);
        else{
            getToast();
            toastText.setText(message);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public static void showShort(int id,boolean canDuplicate) {
        // Duration 0 is Toast.LENGTH_SHORT.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            showToastById(id ,0);
        else{
            getToast();
            toastText.setText(id);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public static void showShort(String message,boolean canDuplicate) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            showToast(message ,0);
        else{
            getToast();
            toastText.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    public static void showToastById(int resId, int duration){
        Context context = AppContext.getContext();
        // Resolves the string with the application context; getString throws
        // Resources.NotFoundException for an unknown id.
        showToast(context.getString(resId), duration);
    }

    public static void showToast(String message, int duration) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // A local Toast, separate from the shared field, is created for each message.
        Toast toast = new Toast(AppContext.getContext());
        View view = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.custom_toast, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_tv);
        tv.setText(message);
        toast.setView(view);
        toast.setGravity(Gravity.TOP, 0, 0);//显示在顶部
        toast.setDuration(duration);//停留的时间长度，只有LENGTH_SHORT和LENGTH_LONG两个状态
        toast.show();
    }

    public static Toast createCenterToast(Context mContext){
        View layout = LayoutInflater.from(mContext).inflate(R.layout.custom_toast,null);
        // Each call overwrites centerToastText, so it refers only to the latest centered toast;
        // set its text before showing that toast.
        centerToastText = (TextView) layout.findViewById(R.id.toast_tv);
        Toast toast = new Toast(mContext);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER,0,0);//将toast放在屏幕中间
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }

}
