/*
 * Binds three LiveData values from a DeviceListViewModel2 onto the device list screen's views: a
 * tip string, a boolean flag and a device list. LiveData observers reach onFieldChange, which sets
 * one dirty bit per slot, while setViewModel and invalidateAll set their own bits and request a
 * rebind. executeBindings takes and clears those bits under the object lock and re-reads only what
 * they cover. It then re-registers each LiveData in its slot and sets tvLeft's text and the
 * visibility of two groups of views. The flag picks which group shows, and the list size matters
 * only while the flag is true.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BindingAdapters;

import com.selsarix.link.R;
import com.selsarix.link.home.viewmodel.DeviceListViewModel2;
import com.selsarix.link.module.views.CommonTitleBar;
import com.selsarix.link.module.views.PartClickableTextView;

import java.util.List;

public class ActivityDeviceList2Binding extends BaseDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views without binding expressions are found by id and placed at fixed slots 7 to 11 of
        // the bindings array; the constructor reads those same slots, so both must change
        // together.
        sViewsWithIds.put(R.id.titleLayout, 7);
        sViewsWithIds.put(R.id.about_iv, 8);
        sViewsWithIds.put(R.id.tips_layout, 9);
        sViewsWithIds.put(R.id.search_layout, 10);
        sViewsWithIds.put(R.id.device_list, 11);
    }

    @NonNull
    public final ConstraintLayout mboundView0;

    @NonNull
    public final TextView mboundView2;

    @NonNull
    public final TextView mboundView3;

    @NonNull
    public final LinearLayoutCompat mboundView6;

    // dirty bits: 0x1 net tip, 0x2 over-time flag, 0x4 device list, 0x8 view model, 0x10 all
    public long mDirtyFlags = -1L;


    public ActivityDeviceList2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the bindings array length: tagged slots 0 to 6 plus id-mapped slots 7 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ActivityDeviceList2Binding(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // 3 is the number of observable slots, 0 to 2, that onFieldChange handles and
        // executeBindings registers.
        super(
                bindingComponent, root, 3, (AppCompatImageView) bindings[8]
                , (RecyclerView) bindings[11]
                , (PartClickableTextView) bindings[4]
                , (PartClickableTextView) bindings[5]
                , (ProgressBar) bindings[1]
                , (LinearLayoutCompat) bindings[10]
                , (ConstraintLayout) bindings[9]
                , (CommonTitleBar) bindings[7]
        );
        mboundView0 = (ConstraintLayout) bindings[0];
        // Each tagged view has its lookup tag cleared once it is cast and stored; tvLeft, tvRight
        // and progressBar get the same treatment below.
        mboundView0.setTag(null);

        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);

        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);

        mboundView6 = (LinearLayoutCompat) bindings[6];
        mboundView6.setTag(null);

        tvLeft.setTag(null);
        tvRight.setTag(null);
        progressBar.setTag(null);

        setRootTag(root);
        // invalidateAll sets 0x10, which lies in both masks below, so the first executeBindings
        // pass computes every output.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId
    ) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 holds netTip, 1
        // overTime, 2 allDevices; any other slot reports no change.
        switch(localFieldId) {
            case 0: {
                return onChangeTitle((LiveData<String>) object, fieldId);
            }
            case 1: {
                return onChangeFlag((LiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeDeviceList((LiveData<List<DeviceListViewModel2.DeviceWrapper>>) object, fieldId);
            }
        }
        return false;
    }
    public final boolean onChangeTitle(LiveData<String> object, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData observer reports; bit 0x1 makes the next
        // pass redo only the tip text, and returning true requests that rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeFlag(LiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeDeviceList(LiveData<List<DeviceListViewModel2.DeviceWrapper>> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x4 also lies in mask 0x1e, so the flag is re-read first; the list itself is
                    // re-read only if that flag is true.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings(
    ) {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step means a change arriving mid-pass sets
            // fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceListViewModel2 viewModel = this.viewModel;
        List<DeviceListViewModel2.DeviceWrapper> viewModelAllDevicesGetValue = null;
        String viewModelNetTipGetValue;
        boolean viewModelOverTimeGetValue;
        boolean viewModelOverTimeNot;

        // 0x1f is every stored bit; 0x19 (tip, view model, all) gates the tip and 0x1e (flag,
        // list, view model, all) gates the flag.
        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {
                        LiveData<String> viewModelNetTip;
                        if(viewModel != null) {
                            // read viewModel.netTip
                                viewModelNetTip = viewModel.getNetTip();
                        } else {
                                viewModelNetTip = null;
                        }
                        // Registering on each pass moves the observer in this slot to whatever
                        // LiveData the current view model returns, or to null when there is no
                        // view model.
                        updateLiveDataRegistration(0, viewModelNetTip);

                        if (viewModelNetTip != null) {
                            // read viewModel.netTip.getValue()
                            viewModelNetTipGetValue = viewModelNetTip.getValue();
                        } else {
                            viewModelNetTipGetValue = null;
                        }
                } else {
                        viewModelNetTipGetValue = null;
                }
                if ((dirtyFlags & 0x1eL) != 0) {
                        LiveData<Boolean> viewModelOverTime;
                        if(viewModel != null) {
                            // read viewModel.overTime
                                viewModelOverTime = viewModel.getOverTime();
                        } else {
                                viewModelOverTime = null;
                        }
                        updateLiveDataRegistration(1, viewModelOverTime);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.overTime.getValue())
                        viewModelOverTimeGetValue = ViewDataBinding.safeUnbox(viewModelOverTime != null ? viewModelOverTime.getValue() : null);
                    // Bits 0x20 to 0x100 live only in this local copy and never reach mDirtyFlags:
                    // 0x40 and 0x80 both mean the flag is true, 0x20 and 0x100 that it is false.
                    if((dirtyFlags & 0x1eL) != 0) {
                        if(viewModelOverTimeGetValue) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                        // read !viewModel.overTime.getValue()
                        viewModelOverTimeNot = !viewModelOverTimeGetValue;
                    if((dirtyFlags & 0x1eL) != 0) {
                        if(viewModelOverTimeNot) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                } else {
                        viewModelOverTimeGetValue = false;
                        viewModelOverTimeNot = false;
                }
        } else {
                viewModelNetTipGetValue = null;
                viewModelOverTimeGetValue = false;
                viewModelOverTimeNot = false;
        }
        boolean deviceListNotEmpty;
        boolean deviceListEmpty;
        // 0xc0 is set only when the flag was read as true, so slot 2 is registered and the list
        // read only then.
        if ((dirtyFlags & 0xc0L) != 0) {
                LiveData<List<DeviceListViewModel2.DeviceWrapper>> viewModelAllDevices;
                if(viewModel != null) {
                    // read viewModel.allDevices
                        viewModelAllDevices = viewModel.getAllDevices();
                } else {
                        viewModelAllDevices = null;
                }
                updateLiveDataRegistration(2, viewModelAllDevices);

                if (viewModelAllDevices != null) {
                    // read viewModel.allDevices.getValue()
                    viewModelAllDevicesGetValue = viewModelAllDevices.getValue();
                }

                // read (viewModel.allDevices.getValue() != null) ? (viewModel.allDevices.getValue().size()) : (0)
                int deviceListSize;
                // A null LiveData or a null list counts as size 0.
                if (viewModelAllDevicesGetValue != null) {
                    deviceListSize = viewModelAllDevicesGetValue.size();
                } else {
                    deviceListSize = 0;
                }

                deviceListNotEmpty = (dirtyFlags & 0x80L) != 0 && deviceListSize > 0;
                deviceListEmpty = (dirtyFlags & 0x40L) != 0 && deviceListSize == 0;
        } else {
                deviceListEmpty = false;
                deviceListNotEmpty = false;
        }

        boolean emptyVisible;
        boolean loadingVisible;
        // Worked cases: a false flag gives loadingVisible true and emptyVisible false; a true flag
        // with an empty list gives emptyVisible true and loadingVisible false; a true flag with
        // three entries gives loadingVisible true and emptyVisible false. A null view model reads
        // the flag as false, so it lands in the first case.
        if ((dirtyFlags & 0x1eL) != 0) {
                // read viewModel.overTime.getValue() ? (deviceListSize == 0) : false
                emptyVisible = viewModelOverTimeGetValue ? deviceListEmpty : false;
                // read !viewModel.overTime.getValue() ? true : (deviceListSize > 0)
                loadingVisible = viewModelOverTimeNot ? true : deviceListNotEmpty;
        } else {
                emptyVisible = false;
                loadingVisible = false;
        }

        // loadingVisible drives mboundView2 and progressBar, emptyVisible drives mboundView3,
        // mboundView6 and tvRight; a pass with no 0x1e bit leaves their visibility as it was.
        if ((dirtyFlags & 0x1eL) != 0) {
                BindingAdapters.setVisible(mboundView2, loadingVisible);
                BindingAdapters.setVisible(mboundView3, emptyVisible);
                BindingAdapters.setVisible(mboundView6, emptyVisible);
                BindingAdapters.setVisible(tvRight, emptyVisible);
                BindingAdapters.setVisible(progressBar, loadingVisible);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                TextViewBindingAdapter.setText(tvLeft, viewModelNetTipGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returning false tells the caller that variableId does not belong to this layout; under
        // id 5 the cast throws if the object is not a DeviceListViewModel2.
        boolean variableSet = true;
            // 5 is the id of the viewModel variable
            if (5 == variableId) {
                setViewModel((DeviceListViewModel2) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeviceListViewModel2 Model) {
        this.viewModel = Model;
        synchronized(this) {
            // 0x8 lies in both 0x19 and 0x1e, so a new view model rereads the tip and the flag,
            // and also the list when the flag is true.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops other pending bits; 0x10 is in both masks, so the
            // work they stood for is still done.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

}
