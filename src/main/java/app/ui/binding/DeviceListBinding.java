/*
 * Connects a DeviceListViewModel to the device list screen through the data-binding framework. Six
 * LiveData properties of the view model are observed as local fields 0 to 5, and each change ORs a
 * bit into dirtyFlags. executeBindings later swaps the flags out under the lock, re-reads only the
 * properties whose bits are set, and pushes the values into visibility, text, ripple and margin
 * adapters. Setting a view model sets bit 0x40, while invalidateAll sets 0x80; both bits appear in
 * every property mask. Four BindingClickListener instances route clicks back to onClick, which
 * forwards them to the view model when one is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.selsarix.link.R;
import com.selsarix.link.home.viewmodel.DeviceListViewModel;
import com.selsarix.link.module.views.DragConnectView;

import java.util.List;

import adapter.ViewBindingAdapterImpl;
import callback.BindingClickListener;

/**
 * Views such as firstButton, thirdButton and dragConnectView are inherited fields filled through
 * the super call. Implementing ClickCallback lets the single onClick serve all four listeners
 * created here.
 */
public class DeviceListBinding extends ActivityDeviceListBinding implements BindingClickListener.ClickCallback  {

    /**
     * No included layouts, so mapBindings resolves no include entries for this root.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Supplies slots 10 to 13 of the bindings array for these four IDs; the constructor reads
     * about_iv from slot 11, indicator from 12, device_type_indicator from 13 and titleLayout from
     * 10.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleLayout, 10);
        sViewsWithIds.put(R.id.about_iv, 11);
        sViewsWithIds.put(R.id.indicator, 12);
        sViewsWithIds.put(R.id.device_type_indicator, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView3;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView4;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView5;
    /**
     * Each listener carries a source number from 1 to 4 that onClick switches on. They are created
     * once in the constructor and attached to views only on a pass with the full-rebind bit 0x80.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback39;
    @Nullable
    public final android.view.View.OnClickListener mCallback40;
    @Nullable
    public final android.view.View.OnClickListener mCallback41;
    @Nullable
    public final android.view.View.OnClickListener mCallback42;

    /**
     * mapBindings walks the root and fills an array of 14 slots, matching the indices 0 to 13 read
     * by the other constructor.
     */
    public DeviceListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public DeviceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 matches the six LiveData slots, 0 to 5, that onFieldChange and
        // updateLiveDataRegistration use.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (com.selsarix.link.module.views.DragConnectView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (com.selsarix.link.module.views.PartClickableTextView) bindings[12]
            , (com.selsarix.link.module.views.PartClickableTextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (com.selsarix.link.module.views.CommonTitleBar) bindings[10]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[5];
        this.mboundView5.setTag(null);
        this.secondClickableText.setTag(null);
        this.textView.setTag(null);
        this.thirdButton.setTag(null);
        this.dragConnectView.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback42 = new BindingClickListener(this, 4);
        mCallback40 = new BindingClickListener(this, 2);
        mCallback41 = new BindingClickListener(this, 3);
        mCallback39 = new BindingClickListener(this, 1);
        // The field initializer has just set dirtyFlags to all ones, and invalidateAll replaces
        // that with 0x80. The first executeBindings therefore reads every property and installs
        // the listeners, which must already exist at this point.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads dirtyFlags under the same lock the writers use, so a bit set on another thread is
        // seen.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, so other pending bits are dropped. 0x80
                // is part of every view mask in executeBindings, so every view is still updated on
                // the next pass.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            // The cast is unchecked until here: an object of another type for id 5 throws
            // ClassCastException.
            setViewModel((com.selsarix.link.home.viewmodel.DeviceListViewModel) variable);
        }
        else {
            // Other ids return false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeviceListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
                // 0x40 is included in every property mask, so the next pass re-reads all six
                // LiveData values from the new model and moves the observers onto them. The 0x80
                // listener step is not repeated.
                dirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged(5) tells observers of this binding that the viewModel variable
        // changed, and requestRebind schedules executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is status, 1 title, 2
        // connecting, 3 showMore, 4 canConnect and 5 devices. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelConnecting((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShowMore((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCanConnect((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelDevices((androidx.lifecycle.LiveData<java.util.List<com.selsarix.link.home.viewmodel.DeviceListViewModel.DeviceWrapper>>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelDevices(androidx.lifecycle.LiveData<java.util.List<com.selsarix.link.home.viewmodel.DeviceListViewModel.DeviceWrapper>> ViewModelDevices, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Only then is the devices bit 0x20 set
        // and true returned, which makes the framework schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelConnecting(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelConnecting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each onChange method differs only in the bit it sets; the bits follow the flag mapping
     * listed at the end of the class.
     */
    public final boolean onChangeViewModelCanConnect(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCanConnect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStatus(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelShowMore(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view model is read once into a local, so this pass uses one model throughout even if
        // setViewModel runs meanwhile.
        DeviceListViewModel viewModel = mViewModel;
        List<DeviceListViewModel.DeviceWrapper> viewModelDevicesGetValue = null;
        LiveData<List<DeviceListViewModel.DeviceWrapper>> viewModelDevices = null;
        boolean viewModelStatus;
        boolean viewModelConnecting;
        boolean viewModelShowMore;
        boolean viewModelNotShowMore;
        boolean viewModelCanConnect;
        int viewModelDevicesSize;
        boolean viewModelDevicesEmpty;
        int viewModelDevicesMarginTop;
        String viewModelTitle;

        // 0xff covers the six property bits plus 0x40 and 0x80. When none of them is set, the else
        // branch gives every value a neutral default and every view update below is skipped.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is the status bit 0x1 plus 0x40 and 0x80. Each later mask is built the same way
            // from the bits of the properties its values depend on.
            if ((dirtyFlags & 0xc1L) != 0) {
                // read viewModel.status
                LiveData<Boolean> viewModelStatusData = viewModel != null ? viewModel.getStatus() : null;
                // Registering slot 0 moves the observer to the current LiveData, or drops it when
                // there is no model, so later changes reach onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, viewModelStatusData);
                // safeUnbox turns a null Boolean into false, so a missing model or an unset value
                // hides mboundView5.
                viewModelStatus = ViewDataBinding.safeUnbox(viewModelStatusData != null ? viewModelStatusData.getValue() : null);
            } else {
                viewModelStatus = false;
            }

            if ((dirtyFlags & 0xc2L) != 0) {
                // read viewModel.title
                LiveData<String> viewModelTitleData = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(1, viewModelTitleData);
                // A null title LiveData, or an unset value, leaves viewModelTitle null, which
                // setText then applies to secondClickableText.
                if (viewModelTitleData != null) {
                    viewModelTitle = viewModelTitleData.getValue();
                } else {
                    viewModelTitle = null;
                }
            } else {
                viewModelTitle = null;
            }

            if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModel.connecting
                LiveData<Boolean> viewModelConnectingData = viewModel != null ? viewModel.getConnecting() : null;
                updateLiveDataRegistration(2, viewModelConnectingData);
                viewModelConnecting = ViewDataBinding.safeUnbox(viewModelConnectingData != null ? viewModelConnectingData.getValue() : null);
            } else {
                viewModelConnecting = false;
            }

            // 0xe8 also includes the devices bit 0x20, because the shared visibility of
            // firstButton, secondButton and textView depends on both showMore and the device list.
            if ((dirtyFlags & 0xe8L) != 0) {
                // read viewModel.showMore
                LiveData<Boolean> viewModelShowMoreData = viewModel != null ? viewModel.getShowMore() : null;
                updateLiveDataRegistration(3, viewModelShowMoreData);
                viewModelShowMore = ViewDataBinding.safeUnbox(viewModelShowMoreData != null ? viewModelShowMoreData.getValue() : null);

                // 0x200 or 0x100 records which showMore value was read. 0x200 then causes the
                // device list to be read below when it was not read here.
                if ((dirtyFlags & 0xe8L) != 0) {
                    if (viewModelShowMore) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // 0xc8 leaves out the devices bit, so the negation matters only when showMore, the
                // model or a full rebind is dirty. It drives the ripple on dragConnectView.
                if ((dirtyFlags & 0xc8L) != 0) {
                    viewModelNotShowMore = ViewDataBinding.safeUnbox(!viewModelShowMore);
                } else {
                    viewModelNotShowMore = false;
                }
            } else {
                viewModelShowMore = false;
                viewModelNotShowMore = false;
            }

            if ((dirtyFlags & 0xd0L) != 0) {
                // read viewModel.canConnect
                LiveData<Boolean> viewModelCanConnectData = viewModel != null ? viewModel.getCanConnect() : null;
                updateLiveDataRegistration(4, viewModelCanConnectData);
                viewModelCanConnect = ViewDataBinding.safeUnbox(viewModelCanConnectData != null ? viewModelCanConnectData.getValue() : null);
            } else {
                viewModelCanConnect = false;
            }

            // 0xe0 is the devices bit 0x20 plus 0x40 and 0x80.
            if ((dirtyFlags & 0xe0L) != 0) {
                // read viewModel.devices
                viewModelDevices = viewModel != null ? viewModel.getDevices() : null;
                updateLiveDataRegistration(5, viewModelDevices);
                if (viewModelDevices != null) {
                    viewModelDevicesGetValue = viewModelDevices.getValue();
                }
                // A null LiveData or a null list counts as size 0, so an unset device list is
                // treated as empty.
                if (viewModelDevicesGetValue != null) {
                    viewModelDevicesSize = viewModelDevicesGetValue.size();
                } else {
                    viewModelDevicesSize = 0;
                }
                viewModelDevicesEmpty = viewModelDevicesSize == 0;

                // Records emptiness as 0x800 or 0x400. For example, an empty or null list sets
                // 0x800 and gives a top margin of 128, while a list of three devices sets 0x400
                // and gives 66.
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModelDevicesEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // top margin of the third button depends on whether the list is empty
                viewModelDevicesMarginTop = viewModelDevicesEmpty ? 128 : 66;
            } else {
                // Defaults used when devices is not dirty. If showMore was read as true, the
                // branch that follows reads the list anyway.
                viewModelDevicesGetValue = null;
                viewModelDevicesSize = 0;
                viewModelDevicesEmpty = false;
                viewModelDevicesMarginTop = 0;
            }
        } else {
            // Nothing in 0xff is dirty: every value gets a default, and no view update below runs
            // because each of their masks is clear too.
            viewModelDevicesGetValue = null;
            viewModelTitle = null;
            viewModelStatus = false;
            viewModelConnecting = false;
            viewModelShowMore = false;
            viewModelNotShowMore = false;
            viewModelCanConnect = false;
            viewModelDevicesSize = 0;
            viewModelDevicesEmpty = false;
            viewModelDevicesMarginTop = 0;
        }

        // Covers a change to showMore alone. When it turns true, the combined visibility needs the
        // device list's emptiness, which was not read above, so it is read here. Example: showMore
        // becomes true while the list is empty, so viewModelDevicesEmpty becomes true.
        if ((dirtyFlags & 0x200L) != 0) {
            // read viewModel.devices
            LiveData<List<DeviceListViewModel.DeviceWrapper>> viewModelDevicesData = viewModel != null ? viewModel.getDevices() : viewModelDevices;
            updateLiveDataRegistration(5, viewModelDevicesData);
            if (viewModelDevicesData != null) {
                viewModelDevicesGetValue = viewModelDevicesData.getValue();
            }
            viewModelDevicesEmpty = (viewModelDevicesGetValue != null ? viewModelDevicesGetValue.size() : viewModelDevicesSize) == 0;
            if ((dirtyFlags & 0xe0L) != 0) {
                dirtyFlags |= viewModelDevicesEmpty ? 0x800L : 0x400L;
            }
        }

        // viewModel.showMore ? viewModel.devices is empty : false
        boolean viewModelShowMoreDevicesEmpty;
        // Worked case: showMore true with no devices gives true, making firstButton, secondButton
        // and textView visible. showMore false gives false whatever the list holds.
        if ((dirtyFlags & 0xe8L) != 0) {
            viewModelShowMoreDevicesEmpty = viewModelShowMore ? viewModelDevicesEmpty : false;
        } else {
            viewModelShowMoreDevicesEmpty = false;
        }

        if ((dirtyFlags & 0xe8L) != 0) {
            ViewBindingAdapterImpl.visible(this.firstButton, viewModelShowMoreDevicesEmpty);
            ViewBindingAdapterImpl.visible(this.secondButton, viewModelShowMoreDevicesEmpty);
            ViewBindingAdapterImpl.visible(this.textView, viewModelShowMoreDevicesEmpty);
        }
        // Listeners are set only on a full rebind. invalidateAll provides one from the
        // constructor, and a new view model alone does not reattach them.
        if ((dirtyFlags & 0x80L) != 0) {
            this.firstButton.setOnClickListener(mCallback41);
            this.secondButton.setOnClickListener(mCallback42);
            // mboundView5 sends clicks to onStatusClick through source 1, and its visibility
            // follows status further down.
            this.mboundView5.setOnClickListener(mCallback39);
            this.thirdButton.setOnClickListener(mCallback40);
        }
        // thirdButton is visible only when showMore is true, while dragConnectView's ripple is
        // switched on only when showMore is false.
        if ((dirtyFlags & 0xc8L) != 0) {
            DragConnectView.applyRippleOnOff(this.dragConnectView, viewModelNotShowMore);
            ViewBindingAdapterImpl.visible(this.thirdButton, viewModelShowMore);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ViewBindingAdapterImpl.visible(this.mboundView3, viewModelCanConnect);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ViewBindingAdapterImpl.visible(this.mboundView4, viewModelConnecting);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ViewBindingAdapterImpl.visible(this.mboundView5, viewModelStatus);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.secondClickableText, viewModelTitle);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The value that changes with the data is viewModelDevicesMarginTop: 128 for an empty
            // or null list and 66 otherwise.
            ViewBindingAdapterImpl.setLayoutMargins(this.thirdButton, 0, 20, 0, 20,
                viewModelDevicesMarginTop, 0, 0);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View view) {
        // sourceId is the number given to each BindingClickListener in the constructor. Every case
        // reads mViewModel once, does nothing when no model is set, and otherwise passes the root
        // view's Context to the handler.
        switch(sourceId) {
            case 1: {
                com.selsarix.link.home.viewmodel.DeviceListViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onStatusClick(getRoot().getContext());
                }
                break;
            }
            case 2: {
                com.selsarix.link.home.viewmodel.DeviceListViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onShowMoreClick(getRoot().getContext());
                }
                break;
            }
            case 3: {
                com.selsarix.link.home.viewmodel.DeviceListViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFirstButtonClick(getRoot().getContext());
                }
                break;
            }
            case 4: {
                com.selsarix.link.home.viewmodel.DeviceListViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSecondButtonClick(getRoot().getContext());
                }
                break;
            }
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.status
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.connecting
        flag 3 (0x8L): viewModel.showMore
        flag 4 (0x10L): viewModel.canConnect
        flag 5 (0x20L): viewModel.devices
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): full rebind
        flag 8 (0x100L): viewModel.showMore is false
        flag 9 (0x200L): viewModel.showMore is true
        flag 10 (0x400L): viewModel.devices is not empty
        flag 11 (0x800L): viewModel.devices is empty
    flag mapping end*/
}
