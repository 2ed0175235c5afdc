package app.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selsarix.link.R;

/**
 * The one floating window over other apps: an icon and a title at the screen's right edge. The
 * content set before the window is added is applied when it is added.
 */
public final class FloatWindowController {
    private static final FloatWindowController INSTANCE = new FloatWindowController();

    public WindowManager windowManager;
    public View windowView;
    public String icon;
    public String title;
    public String order;
    public View.OnClickListener clickListener;

    private FloatWindowController() {
    }

    public static FloatWindowController getInstance() {
        return INSTANCE;
    }

    public boolean isAdded() {
        return windowView != null;
    }

    public boolean isShowing() {
        return windowView != null && windowView.getVisibility() == View.VISIBLE;
    }

    /** Adds the window, hidden; show() makes it visible. Does nothing when already added. */
    public void addWindow(Context context) {
        if (context == null || windowView != null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        windowView = LayoutInflater.from(appContext).inflate(R.layout.layout_item_view, null);
        windowView.setVisibility(View.GONE);
        windowView.findViewById(R.id.dragView).setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClick(v);
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windowManager.addView(windowView, params);
        render();
    }

    public void show() {
        if (windowView != null) {
            windowView.setVisibility(View.VISIBLE);
        }
    }

    public void show(Context context) {
        addWindow(context);
        show();
    }

    public void hide() {
        if (windowView != null) {
            windowView.setVisibility(View.GONE);
        }
    }

    /** Removes the window; a later show(context) adds it again. */
    public void dismiss() {
        if (windowView != null) {
            windowManager.removeView(windowView);
            windowView = null;
        }
    }

    public FloatWindowController setIcon(String icon) {
        this.icon = icon;
        render();
        return this;
    }

    public FloatWindowController setTitle(String title) {
        this.title = title;
        render();
        return this;
    }

    public FloatWindowController setOrder(String order) {
        this.order = order;
        render();
        return this;
    }

    public FloatWindowController setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public FloatWindowController setOnClickListener(View.OnClickListener listener) {
        return setClickListener(listener);
    }

    private void render() {
        if (windowView == null) {
            return;
        }
        TextView titleView = windowView.findViewById(R.id.titleTV);
        titleView.setText(TextUtils.isEmpty(order) ? title
                : TextUtils.isEmpty(title) ? order : title + " " + order);
        ImageView logo = windowView.findViewById(R.id.logoLeftIV);
        windowView.findViewById(R.id.logoRightIV).setVisibility(View.GONE);
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(logo.getContext()).load(icon).placeholder(R.drawable.ui_float_logo).into(logo);
        }
    }
}
