package com.wellaren.videocall.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.wellaren.videocall.R;
import com.umeng.analytics.MobclickAgent;

import app.core.AppManager;

import app.ui2.LoadingDialog;

import app.util.DensityUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Base activity providing a custom action bar view, a shared loading dialog, analytics pause and
 * resume hooks, and the orientation workaround for translucent activities on API 26.
 */
public class BaseVHActivity extends AppCompatActivity {
    public static String TAG = "BaseVHActivity";
    public View titleLayout;
    public View dividerView;
    public TextView titleText = null;
    public TextView rightButton = null;
    public View leftButton = null;
    public ActionBar actionBar = null;
    public ImageView leftIcon;

    public LoadingDialog loadingDialog;
    public boolean started = false;
    public boolean needsStatusPadding = false;

    /**
     * Only the two title button ids are routed. Clicks from any other view using this listener are
     * ignored.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.title_btn_right) {
                onRightButtonClicked(v);
            } else if (id == R.id.title_btn_left) {
                onLeftClicked(v);
            }
        }
    };
    /**
     * 解决 Android 8.0 透明Activity不能设置ActivityInfo’s OrientationRequest
     * crash 补偿：{@link #setRequestedOrientation(int)}, {@link #isActivityTranslucent(Activity)}
     *
     * @param activity 半透明Activity
     * @return 是否解锁成功
     */
    public static boolean unlockOrientation(Activity activity) {
        // This depends on the private field mActivityInfo. If the field is absent or access fails,
        // the exception is caught and false is returned, leaving the declared orientation in
        // place.
        boolean result = false;

        try {
            Class<?> activityClass = Activity.class;
            Field activityInfo = activityClass.getDeclaredField("mActivityInfo");
            activityInfo.setAccessible(true);
            ActivityInfo info = (ActivityInfo) activityInfo.get(activity);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfo.setAccessible(false);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 解决 Android 8.0 透明Activity不能设置ActivityInfo’s OrientationRequest
     *
     * @param activity 透明的Activity
     * @return 是否是半透明
     */
    public static boolean isActivityTranslucent(Activity activity) {
        // This reads a hidden styleable and invokes a hidden method by reflection. Any failure
        // returns false, so the activity is treated as opaque and orientation requests pass
        // through.
        boolean result = false;

        try {
            Class<?> styleable = Class.forName("com.android.internal.R$styleable");
            Field window = styleable.getField("Window");
            int[] lists = (int[]) window.get(null);
            TypedArray typedArray = activity.obtainStyledAttributes(lists);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            result = (boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public void setActionBarColor(int color) {
        if (null == actionBar) {
            return;
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(color));
    }

    public void applyStatusBarPadding() {
        // For example, a 72 px status bar plus a 168 px action bar gives 240 px of top padding.
        // Setting it also zeroes the left, right and bottom padding of the content view.
        int padding = DensityUtils.getStatusBarHeight(this) + DensityUtils.getActionBarHeight(this);
        int offset = findViewById(android.R.id.content).getPaddingTop();
        if (offset != padding) {
            findViewById(android.R.id.content).setPadding(0, padding, 0, 0);
        }
    }

    public View getRightButton() {
        return rightButton;
    }

    /**
     * Null or empty text hides the button and disables it. INVISIBLE keeps its space in the
     * layout.
     */
    public void setRightButtonText(String text) {
        if (null == rightButton) {
            return;
        }
        rightButton.setText(text);
        if (TextUtils.isEmpty(text)) {
            rightButton.setVisibility(View.INVISIBLE);
            rightButton.setEnabled(false);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setEnabled(true);
        }
    }

    public void setRightButtonBackground(int resourceID) {
        if (null == rightButton) {
            return;
        }
        // An id of zero or less means no background. The old background is left as is, and only
        // visibility changes.
        if (resourceID <= 0) {
            rightButton.setVisibility(View.INVISIBLE);
            rightButton.setEnabled(false);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setEnabled(true);
            rightButton.setBackgroundResource(resourceID);
        }
    }

    public void onRightButtonClicked(View view) {

    }

    public void onLeftClicked(View view) {
        finish();
    }

    public void setDividerVisibility(int visibilty) {
        if (null != dividerView) {
            dividerView.setVisibility(visibilty);
        }
    }

    /**
     * This only has an effect when the theme supplies a support action bar. Otherwise every view
     * field stays null, and setTitle falls back to the platform title.
     */
    public final void initActionBar() {
        actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setElevation(0);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);

            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar_bg)));

            ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            View actionView = LayoutInflater.from(this).inflate(R.layout.view_normal_actionbar, null);
            actionBar.setCustomView(actionView, layout);
            ((Toolbar) actionView.getParent()).setContentInsetsAbsolute(0, 0);
            dividerView = (View) actionView.findViewById(R.id.view2);
            titleText = (TextView) actionView.findViewById(R.id.title_tv_title);
            titleLayout = actionView.findViewById(R.id.title_layout);
            leftIcon = (ImageView) actionView.findViewById(R.id.iv_left);
            titleText.setSelected(true);
            leftButton = actionView.findViewById(R.id.title_btn_left);
            rightButton = (TextView) actionView.findViewById(R.id.title_btn_right);
            leftButton.setOnClickListener(clickListener);

            rightButton.setOnClickListener(clickListener);
            rightButton.setSelected(true);
        }
    }

    /**
     * The dialog is built once and reused until dismissLoading clears it. Back press cancels it,
     * but touches outside do not.
     */
    public void showLoading() {
        android.util.Log.d(TAG, "showLoading");

        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    Log.d(TAG, "showLoading.onCancel");
                    // A true result means the subclass handled the cancel, and the activity is
                    // neither dismissed nor finished.
                    boolean toFinish = handleLoadingCancel(dialogInterface);
                    if (toFinish) {
                        return;
                    }

                    dialogInterface.dismiss();
                    finish();
                }
            });
        }

        // Before onStart or after onStop, the dialog is created but not shown, and a later call is
        // needed to show it.
        if (started && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Safe to dereference, since showLoading always leaves loadingDialog non-null.
     */
    public void showLoading(int resID) {
        showLoading();
        loadingDialog.setTitle(resID);
    }

    public void showLoadingWithTitle(String title) {
        showLoading();
        loadingDialog.setTitle(title);
    }

    /**
     * Hook for subclasses. Return true to keep the activity open when the loading dialog is
     * cancelled.
     */
    public boolean handleLoadingCancel(DialogInterface dialog) {
        return false;
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so the next showLoading builds a new dialog with a fresh cancel listener.
            loadingDialog = null;
        }
    }

    public boolean isLoadingShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (null != titleText) {
            titleText.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (null != titleText) {
            titleText.setText(titleId);
        } else {
            super.setTitle(titleId);
        }
    }

    public void resetStatusPadding() {
        needsStatusPadding = false;
    }

    @Override
    public void finish() {
        super.finish();

        AppManager.getInstance().removeActivity(this);
    }

    /**
     * The reflection check runs only on API 26 exactly, and only after the action bar has been set
     * up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        //解决 8.0 透明Activity不能设置ActivityInfo’s OrientationRequest
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isActivityTranslucent(this)) {
            boolean result = unlockOrientation(this);
            Log.i(TAG, "onCreate fixOrientation when Oreo, result = " + result);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog does not outlive the activity's window.
        dismissLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Padding is re-applied on every start while the flag is set. resetStatusPadding turns
        // this off.
        if (needsStatusPadding) {
            applyStatusBarPadding();
        }
        // Set only after super.onStart and cleared in onStop, so showLoading shows the dialog only
        // while the activity is started.
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    /**
     * On API 26, a translucent activity silently ignores orientation requests. The reflective
     * check is repeated on every call.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // 解决 Android 8.0 透明Activity不能设置ActivityInfo’s OrientationRequest
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isActivityTranslucent(this)) {
            Log.i(TAG, "avoid calling setRequestedOrientation when Oreo.");
            return;
        }

        super.setRequestedOrientation(requestedOrientation);
    }
}
