/*
 * Drives the settings screen through data binding: two included item_setting rows and a title bar
 * under a ConstraintLayout root. A full invalidation sets each row's icon and title and attaches
 * the click listeners. A click comes back through onClick with its listener's id and is passed,
 * with the root's context, to the SettingsActions view model. Lifecycle owner, invalidation,
 * pending checks and binding execution are all forwarded to both rows, so this binding is settled
 * only when they are.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;

import callback.BindingClickListener;
import app.viewmodel.hilt.SettingsActions;

public class SettingsBinding extends ActivitySettingBinding implements BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener secondClickListener;
    @Nullable
    public final android.view.View.OnClickListener firstClickListener;
    public long dirtyFlags = -1L;

    static {
        // Four slots: at the root (index 0), the two item_setting includes go to slots 1 and 2,
        // and the title bar, found by id, goes to slot 3.
        sIncludes =new ViewDataBinding.IncludedLayouts(4);
		sIncludes.setIncludes(0, new String[]{"item_setting", "item_setting"}, new int[]{1, 2},new int[]{com.selsarix.link.R.layout.item_setting, com.selsarix.link.R.layout.item_setting});        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 3);
    }

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 2 is the number of observed fields, matching the two onFieldChange ids used for the
        // included rows.
        super(bindingComponent, root, 2
                , (SettingItemBinding) bindings[2]
                , (SettingItemBinding) bindings[1]
                , (CommonTitleBar) bindings[3]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marks each row as contained in this binding, so a rebind the row requests is carried out
        // through this one.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        setRootTag(root);
        // listeners
        secondClickListener = new BindingClickListener(this, 2);
        // The ids 1 and 2 given to the listeners are the sourceId values that onClick switches on.
        firstClickListener = new BindingClickListener(this, 1);
        // Called last so the first pass applies icons, titles and listeners.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The rows get the same owner, so any LiveData they observe follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 maps to the first row and bit 0x1, and id 1 maps to the second row and bit
        // 0x2; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onLoginChanged((SettingItemBinding) object, fieldId);
            case 1 :
                return onRemoteChanged((SettingItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        SettingsActions viewModel1 = viewModel;
        boolean viewModelJavaLangObjectNull = false;


        // Source 2, the second row, opens login settings; source 1, the first row, opens remote
        // settings. Other ids and a missing view model do nothing.
        switch(sourceId) {
            case 2: {

                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel1.openLoginSettings(getRoot().getContext());
                }
                break;
            }
            case 1: {

                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel1.openRemoteSettings(getRoot().getContext());
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable SettingsActions viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The view model bit is only recorded. Clicks read viewModel when they happen, so no
            // listener has to be rebound for a new one.
            dirtyFlags |= 0x4L;
        }
        // Variable id 5, the same id setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public final boolean onRemoteChanged(SettingItemBinding secondItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onLoginChanged(SettingItemBinding firstItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes made during the pass set bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        // Icons, titles and click listeners are fixed, so they are applied once per full
        // invalidation. The first item (air-mouse remote) gets listener 1 (openRemoteSettings) and
        // the second (logins) gets listener 2 (openLoginSettings).
        if ((dirtyFlags & 0x8L) != 0) {
            this.firstItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(),com.selsarix.link.R.drawable.icon_mouse));
            this.firstItem.setTitle("空鼠遥控设置");
            this.firstItem.getRoot().setOnClickListener(this.firstClickListener);            this.secondItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(),com.selsarix.link.R.drawable.icon_tv_status_normal));
            this.secondItem.setTitle("登录管理");
            this.secondItem.getRoot().setOnClickListener(this.secondClickListener);        }
        // Both rows run their own pending bindings on every pass, whatever this binding's flags,
        // so their changes are applied together with this screen's.
        ViewDataBinding.executeBindingsOn(this.secondItem);
        ViewDataBinding.executeBindingsOn(this.firstItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Counts as pending when this binding or either row has unapplied changes.
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the only bit executeBindings tests, so setting it is what re-applies icons,
            // titles and listeners.
            dirtyFlags = 0x8L;
        }
                // Each row is invalidated too, so the next pass redraws it fully.
                secondItem.invalidateAll();
        firstItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the view model, id 5, is accepted; other ids return false.
        if (5 == variableId) {
            setViewModel((
                    SettingsActions) variable);

        } else {
            variableSet = false;
        }
            return variableSet;
    }

}
