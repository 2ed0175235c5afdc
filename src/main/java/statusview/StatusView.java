/*
 * Renders a device's name, status text, status dot, icon and background into views supplied
 * through chainable setters. Every view is optional, and updateView skips any that is null. A
 * valid device gets a status chosen from phone network state, the Cyridex connection and the
 * device's online and TV status fields. A null or invalid device switches to the no-device look.
 */
package statusview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsarix.link.R;
import com.selsarix.link.cyridex.data.device.CLDevice;

import app.delegates.ApplicationHolder;
import app.delegates.NetworkUtil2;

import app.device2.CyridexApi;

public class StatusView {

    public ImageView statusPointView;
    public TextView deviceNameView;
    public TextView statusTextView;
    public ImageView iconView;
    public View backgroundView;
    /**
     * Read only in the no-device branch of updateView, so it must be set before that branch runs
     * with a device name view present.
     */
    public Context context;

    public final static String TAG = "StatusView";

    public void updateView(CLDevice currentDevice) {
        Log.d(TAG, "updateView: " + currentDevice);
        if(currentDevice != null && currentDevice.getValid()) {
            if(deviceNameView != null) {
                deviceNameView.setText(currentDevice.device_name);
            }
            if(statusPointView != null) {
                statusPointView.setVisibility(View.VISIBLE);
            }

            // The valid branch always replaces both resource ids, but the text stays empty in one
            // case below.
            String statusStr = "";
            int pointBgId = 0;
            int iconId = 0;
            Log.d(TAG, "updateView: 当前连接状态 = " + CyridexApi.getInstance().isReady());
            // The exception state needs both no phone network and no Cyridex connection. Either
            // one alone falls through to the device's own status.
            if(!NetworkUtil2.isNetworkAvailable(ApplicationHolder.getApplication()) && !CyridexApi.getInstance().isConnected()) {
                statusStr = "手机网络异常";
                pointBgId = R.drawable.bg_point_status_exception;
                iconId = R.drawable.icon_tv_status_exception;
            } else {
                // An online_status of 2 shows the offline text whatever tv_status holds. Otherwise
                // tv_status 3 or 2 takes precedence over the online state.
                if(currentDevice.online_status != 2) {
                    if(currentDevice.tv_status == 3) {
                        statusStr = "服务已禁用";
                        iconId = R.drawable.icon_tv_status_forbidden;
                    } else if(currentDevice.tv_status == 2) {
                        statusStr = "全时AI待机中";
                        iconId = R.drawable.icon_tv_status_forbidden;
                    } else {
                        // For any online_status other than 1 or 2, for example 0 with tv_status 1,
                        // statusStr stays empty and the text view shows blank text with the normal
                        // icon.
                        if (currentDevice.online_status == 1) {
                            if(CyridexApi.getInstance().isReady()) {
                                statusStr = "已连接";
                            } else {
                                statusStr = "连接中...";
                            }
                        }

                        iconId = R.drawable.icon_tv_status_normal;
                    }
                } else {
                    statusStr = "设备离线中";
                    iconId = R.drawable.icon_tv_status_normal;
                }

                // The dot is online only for online_status 1. For example, online_status 1 with
                // tv_status 3 shows the disabled text beside an online dot.
                pointBgId = currentDevice.online_status == 1 ? R.drawable.bg_point_status_online : R.drawable.bg_point_status_offline;
            }

            if(statusTextView != null) {
                statusTextView.setText(statusStr);
                // Visibility is restored here because the no-device branch hides this view.
                statusTextView.setVisibility(View.VISIBLE);
            }
            if(statusPointView != null) {
                statusPointView.setBackgroundResource(pointBgId);
            }
            if(iconView != null) {
                iconView.setBackgroundResource(iconId);
            }
            if (backgroundView != null) {
                backgroundView.setBackgroundResource(R.drawable.bg_app_normal);
            }
        } else {
            // This branch leaves iconView unchanged, so it keeps whatever background it last had.
            if(deviceNameView != null) {
                deviceNameView.setText(context.getResources().getString(R.string.no_device_tip));
            }
            if(statusPointView != null) {
                statusPointView.setVisibility(View.GONE);
            }
            if(statusTextView != null) {
                statusTextView.setVisibility(View.GONE);
            }

            if(backgroundView != null) {
                backgroundView.setBackgroundResource(R.drawable.bg_app_no_device);
            }
        }
    }

    /**
     * Each setter returns this so a StatusView can be built in one chained expression.
     */
    public StatusView setBackgroundView(View backgroundView) {
        this.backgroundView = backgroundView;

        return this;
    }

    public StatusView setDeviceNameView(TextView deviceNameView) {
        this.deviceNameView = deviceNameView;

        return this;
    }

    public StatusView setIconView(ImageView iconView) {
        this.iconView = iconView;

        return this;
    }

    public StatusView setStatusPointView(ImageView pointView) {
        this.statusPointView = pointView;

        return this;
    }

    public StatusView setStatusTextView(TextView statusTextView) {
        this.statusTextView = statusTextView;

        return this;
    }

    /**
     * Null or empty text is ignored, and visibility is not changed, so text set here does not show
     * while the view is hidden.
     */
    public void setStatusText(String statusStr) {
        if(statusTextView != null && !TextUtils.isEmpty(statusStr)) {
            statusTextView.setText(statusStr);
        }
    }

    public StatusView setContext(Context context) {
        this.context = context;

        return this;
    }

    /**
     * The view must be non-null. Its context is taken once, at call time.
     */
    public StatusView setContextFromView(View view) {
        this.context = view.getContext();

        return this;
    }
}
