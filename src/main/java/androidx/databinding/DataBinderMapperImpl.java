package androidx.databinding;

import android.view.View;

import com.selsarix.link.R;

import app.ui.binding.CodeConnectBinding;
import app.ui.binding.AccountSyncBinding;
import app.ui.binding.ActivityDeviceList2Binding;
import app.ui.binding.ActivityDeviceListBindingImpl;
import app.ui.binding.ConfirmDialogBinding;
import app.ui.binding.DeviceAccountSettingBinding;
import app.ui.binding.IconTitleBinding;
import app.ui.binding.ItemDeviceAccountSettingBindingImpl;
import app.ui.binding.PhoneNumberVerifyBinding;
import app.ui.binding.PreviewEditBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.SoundSwitchBinding;
import app.ui.binding.TextBinding;

/**
 * The app's binder mapper, which the data-binding compiler would write: DataBindingUtil asks it for
 * the binding class of each data-binding layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_setting) {
            return new SettingsBinding(component, view);
        } else if (layoutId == R.layout.item_setting) {
            return new SoundSwitchBinding(component, view);
        } else if (layoutId == R.layout.activity_device_account) {
            return new DeviceAccountSettingBinding(component, view);
        } else if (layoutId == R.layout.item_device_account_setting) {
            return new ItemDeviceAccountSettingBindingImpl(component, view);
        } else if (layoutId == R.layout.dialog_confirm_tips) {
            return new ConfirmDialogBinding(component, view);
        } else if (layoutId == R.layout.layout_tips_dialog) {
            return new IconTitleBinding(component, view);
        } else if (layoutId == R.layout.activity_code_connect) {
            return new CodeConnectBinding(component, view);
        } else if (layoutId == R.layout.activity_device_list) {
            return new ActivityDeviceListBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_device_list2) {
            return new ActivityDeviceList2Binding(component, view);
        } else if (layoutId == R.layout.activity_account_sync) {
            return new AccountSyncBinding(component, view);
        } else if (layoutId == R.layout.activity_phone_number_verify) {
            return new PhoneNumberVerifyBinding(component, view);
        } else if (layoutId == R.layout.item_number) {
            return new TextBinding(component, view);
        } else if (layoutId == R.layout.layout_number_verify) {
            return new PreviewEditBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        switch (tag) {
            case "layout/activity_setting_0":
                return R.layout.activity_setting;
            case "layout/item_setting_0":
                return R.layout.item_setting;
            case "layout/activity_device_account_0":
                return R.layout.activity_device_account;
            case "layout/item_device_account_setting_0":
                return R.layout.item_device_account_setting;
            case "layout/dialog_confirm_tips_0":
                return R.layout.dialog_confirm_tips;
            case "layout/layout_tips_dialog_0":
                return R.layout.layout_tips_dialog;
            case "layout/activity_code_connect_0":
                return R.layout.activity_code_connect;
            case "layout/activity_device_list_0":
                return R.layout.activity_device_list;
            case "layout/activity_device_list2_0":
                return R.layout.activity_device_list2;
            case "layout/activity_account_sync_0":
                return R.layout.activity_account_sync;
            case "layout/activity_phone_number_verify_0":
                return R.layout.activity_phone_number_verify;
            case "layout/item_number_0":
                return R.layout.item_number;
            case "layout/layout_number_verify_0":
                return R.layout.layout_number_verify;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
