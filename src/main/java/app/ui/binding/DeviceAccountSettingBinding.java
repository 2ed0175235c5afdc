/*
 * Connects a device-account screen to a DeviceAccountViewModel through data binding. It observes
 * the view model's LiveData list of CLDevice and, on each rebind, sets the empty-state views from
 * the list size and feeds the list into a RecyclerView. mDirtyFlags tracks changes: bit 1 for a
 * new device list value, bit 2 for a new view model and bit 4 for a full invalidate. setViewModel,
 * onDevicesChanged and invalidateAll set these bits, and executeBindings clears them and updates
 * the views. logoutListener wraps this binding as its click listener, and onDeviceClick asks the
 * view model to log the clicked device out.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.link.R;
import com.selsarix.link.cyridex.data.device.CLDevice;
import com.selsarix.link.home.viewmodel.DeviceAccountViewModel;
import com.selsarix.link.module.views.CommonTitleBar;
import com.selsarix.link.module.views.PartClickableTextView;

import java.util.List;

import app.common.BindingAdapters;
import app.common.ItemClickListener;
import callback.DeviceAccountCallback;

public class DeviceAccountSettingBinding extends ActivityDeviceAccountBinding implements DeviceAccountCallback.OnDeviceClickListener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Gives the titleLayout view slot 5 in the array mapBindings returns; the constructor
        // casts that slot to CommonTitleBar.
        sViewsWithIds.put(R.id.titleLayout, 5);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Created once in the constructor with this binding as listener and 1 as its id, then passed
     * to setupRecycler together with R.id.logout.
     */
    @Nullable
    public final ItemClickListener logoutListener;
    /**
     * Starts as -1, with every bit set, but the constructor's invalidateAll replaces it with 4
     * straight away.
     */
    public long mDirtyFlags = -1;

    public DeviceAccountSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills 6 slots: 0 root, 1 clickable text, 2 back
        // icon, 3 empty text, 4 recycler view, 5 title layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public DeviceAccountSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed devices LiveData.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[2], (PartClickableTextView) bindings[1], (CommonTitleBar) bindings[5]);
        this.ivBack.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.emptyText = (AppCompatTextView) bindings[3];
        this.emptyText.setTag((Object) null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.recyclerView.setTag((Object) null);
        this.clickableText.setTag((Object) null);
        // The view tags are reset to null once the views are mapped; setRootTag then links the
        // root view to this binding.
        setRootTag(root);
        this.logoutListener = new DeviceAccountCallback(this, 1);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial full invalidate, means executeBindings still has
            // work to do.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the devices LiveData, is observed; any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onDevicesChanged((LiveData) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 5 is the generated id of the viewModel variable, the same id setViewModel passes to
        // notifyPropertyChanged; any other variable id is rejected with false.
        if (5 != variableId) {
            return false;
        }
        setViewModel((DeviceAccountViewModel) variable);
        return true;
    }

    public final boolean onDevicesChanged(LiveData<List<CLDevice>> deviceLiveData, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true lets the base class
        // schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        DiffUtil.ItemCallback<CLDevice> deviceDiffUtilItemCallback;
        boolean devicesEmpty;
        List<CLDevice> devices;
        long dirtyFlags;
        LiveData<List<CLDevice>> devicesLiveData;
        boolean devicesNotEmpty;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes that arrive while the views
            // update set fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DeviceAccountViewModel viewModel2 = this.mViewModel;
        // Mask 7 covers all three bits, so any change re-reads the view model; with no view model
        // set, the LiveData, list and diff callback stay null.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel2 != null) {
                deviceDiffUtilItemCallback = viewModel2.getDiffCallback();
                devicesLiveData = viewModel2.getDevices();
            } else {
                devicesLiveData = null;
                deviceDiffUtilItemCallback = null;
            }
            // Moves the slot-0 observer to the current LiveData, or removes it when null, so later
            // list changes come back through onFieldChange.
            updateLiveDataRegistration(0, devicesLiveData);
            List<CLDevice> devices2 = devicesLiveData != null ? devicesLiveData.getValue() : null;
            // A null list counts as size 0: e.g. 3 devices give devicesNotEmpty true and
            // devicesEmpty false, while a null or empty list gives the reverse.
            if ((devices2 != null ? devices2.size() : 0) > 0) {
                devicesNotEmpty = true;
            } else {
                devicesNotEmpty = false;
            }
            boolean devicesEmpty3 = (devices2 != null ? devices2.size() : 0) == 0;
            devices = devices2;
            devicesEmpty = devicesEmpty3;
        } else {
            devices = null;
            devicesEmpty = false;
            deviceDiffUtilItemCallback = null;
            devicesNotEmpty = false;
        }
        if ((7 & dirtyFlags) != 0) {
            // ivBack and emptyText receive devicesEmpty, and clickableText receives
            // devicesNotEmpty, so exactly one of the two groups gets true.
            BindingAdapters.setVisible(this.ivBack, devicesEmpty);
            BindingAdapters.setVisible(this.emptyText, devicesEmpty);
            // Rows use item_device_account_setting; clicks on the R.id.logout child are wired to
            // logoutListener, and the view model's diff callback is passed along with the list.
            BindingAdapters.setupRecycler(this.recyclerView, devices, R.layout.item_device_account_setting, 0, null, R.id.logout, this.logoutListener, deviceDiffUtilItemCallback, 0, false, 0, 0, 0, 16);
            BindingAdapters.setVisible(this.clickableText, devicesNotEmpty);
        }
    }

    @Override // app.ui.binding.ActivityDeviceAccountBinding
    public void setViewModel(@Nullable DeviceAccountViewModel viewModel2) {
        // The field is written before the dirty bit is set; notifyPropertyChanged(5) signals the
        // viewModel property and requestRebind schedules executeBindings.
        this.mViewModel = viewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override // callback.DeviceAccountCallback.OnDeviceClickListener
    public final void onDeviceClick(int pos, Object any, int playbackStatus) {
        // The view model is read at click time, and the click does nothing when none is set; only
        // the clicked item, cast to CLDevice, and the root view's context are passed on.
        DeviceAccountViewModel viewModel2 = this.mViewModel;
        if ((viewModel2 != null ? 1 : 0) != 0) {
            viewModel2.logout(getRoot().getContext(), (CLDevice) any);
        }
    }
}
