package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selsarix.link.cyridex.data.device.CLDevice;

/**
 * The binding the data-binding compiler writes for item_device_account_setting: the row shows the
 * name of the TV logged in with the account. Variable 1 is the device.
 */
public class ItemDeviceAccountSettingBindingImpl extends ItemDeviceAccountSettingBinding {
    private long dirtyFlags = -1L;

    public ItemDeviceAccountSettingBindingImpl(@Nullable DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, null));
    }

    private ItemDeviceAccountSettingBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (View) bindings[0], (ImageView) bindings[1], (Button) bindings[3],
                (TextView) bindings[2]);
        backgroundView.setTag(null);
        accountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setDevice(@Nullable CLDevice device) {
        mDevice = device;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 1) {
            return false;
        }
        setDevice((CLDevice) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if (flags != 0) {
            TextViewBindingAdapter.setText(accountText, mDevice != null ? mDevice.device_name : null);
        }
    }
}
