/*
 * Keeps the account sync screen's views in step with an AccountSyncViewModel through data binding.
 * Three view-model sources report changes through onFieldChange: the status and userInfo LiveData
 * and the agreeState flow. Each source sets its own dirty bit, and setViewModel and invalidateAll
 * set bits of their own. executeBindings later copies and clears the bits and refreshes only the
 * views whose masks match. The check box writes back into agreeState through checkedListener, and
 * a click on the action button reaches the view model's sync call through onClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.selsarix.link.R;
import com.selsarix.link.event.TVUserInfoEvent;
import com.selsarix.link.module.account.viewmodel.AccountSyncViewModel;
import com.selsarix.link.module.views.CommonTitleBar;
import com.selsarix.link.module.views.PartClickableTextView;
import com.google.android.material.imageview.ShapeableImageView;

import callback.BindingClickListener;
import app.common.BindingAdapters;
import kotlinx.coroutines.flow.MutableStateFlow;

public class AccountSyncBinding extends ActivityAccountSyncBinding implements BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that carry no binding tag to their slots in the bindings array: the title bar
     * goes to slot 8 and the agreement text to slot 9, as filled in by the static block.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView tvLoginHint;
    @NonNull
    public final AppCompatTextView tvNickname;
    @NonNull
    public final AppCompatTextView tvLoginStatus;
    @NonNull
    public final AppCompatButton btnAction;
    @Nullable
    public final android.view.View.OnClickListener clickListener;
    // Writes the check box state back into the view model
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        // Runs when the check box's checked state changes and pushes the new state into
        // agreeState. That change comes back through onLoginStateChanged as bit 0x4 and is applied
        // to the box on the next pass. Nothing is written while the view model or its flow is
        // null.
        @Override
        public void onChange() {
            boolean state = agreeCheckBox.isChecked();
            AccountSyncViewModel vm = viewModel;
            if (vm != null) {
                MutableStateFlow<Boolean> data = vm.getAgreeState();
                if (data != null) {
                    data.setValue(state);
                }
            }
        }
    };
    /**
     * Dirty bits are 0x1 status, 0x2 userInfo, 0x4 agreeState, 0x8 view model and 0x10 full
     * invalidation. The starting value is replaced by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.title_bar, 8);
        sViewsWithIds.put(R.id.agreement, 9);
    }

    public AccountSyncBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Ten slots: indices 0 to 7 come from tagged views in the layout, and 8 and 9 come from
        // sViewsWithIds, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10,
                sIncludes, sViewsWithIds));
    }

    public AccountSyncBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 3 is the number of observed fields, matching local ids 0 to 2 registered in
        // executeBindings and dispatched by onFieldChange.
        super(bindingComponent, root, 3
                , (PartClickableTextView) bindings[9]
                , (AppCompatImageView) bindings[1]
                , (ShapeableImageView) bindings[3]
                , (AppCompatCheckBox) bindings[6]
                , (CommonTitleBar) bindings[8]
                );
        // Clears the binding tags set on the bound views while they were mapped; the root gets its
        // own tag from setRootTag.
        this.icon.setTag(null);
        this.avatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLoginHint = (AppCompatTextView) bindings[2];
        this.tvLoginHint.setTag(null);
        this.tvNickname = (AppCompatTextView) bindings[4];
        this.tvNickname.setTag(null);
        this.tvLoginStatus = (AppCompatTextView) bindings[5];
        this.tvLoginStatus.setTag(null);
        this.btnAction = (AppCompatButton) bindings[7];
        this.btnAction.setTag(null);
        this.agreeCheckBox.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this, 1);
        // Called last so that the first pass after construction reads every source and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registration slots used in executeBindings: 0 is status, 1 is
        // userInfo and 2 is agreeState. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((LiveData<Integer>) object, fieldId);
            case 1 :
                return onUserInfoChanged((LiveData<TVUserInfoEvent>) object, fieldId);
            case 2 :
                return onLoginStateChanged((MutableStateFlow<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // sourceId is not checked because the only listener is created with id 1. A click while no
        // view model is set does nothing.
        AccountSyncViewModel viewModel1 = viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel1) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel1.sync(getRoot().getContext());
        }
    }

    @Override
    public void setViewModel(@Nullable AccountSyncViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in all three read masks, so the next pass re-reads and re-registers every
            // source of the new view model, or drops the observers when it is null.
            dirtyFlags |= 0x8L;
        }
        // Id 5 is the same variable id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Only fieldId 0, a change of the whole value, marks agreeState dirty; other field ids return
     * false, so no rebind follows.
     */
    public final boolean onLoginStateChanged(MutableStateFlow<Boolean> viewModelIsLoginState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as for agreeState: only fieldId 0 sets bit 0x2.
     */
    public final boolean onUserInfoChanged(LiveData<TVUserInfoEvent> viewModelUserInfo, int fieldId) {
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

    /**
     * Only fieldId 0 sets bit 0x1, which re-runs the visibility updates.
     */
    public final boolean onStatusChanged(LiveData<Integer> viewModelStatus, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountSyncViewModel viewModel1 = viewModel;
        boolean viewModelStatusNotOne;
        String viewModelUserInfoAvatar;
        boolean agreeChecked;
        String viewModelUserInfoNickname;
        boolean viewModelStatusEqualsOne;

        // Mask 0x19 means status, view model or full invalidation; 0x1a swaps status for userInfo,
        // and 0x1c swaps it for agreeState. For example, setViewModel leaves 0x8, which hits all
        // three masks, while a status change alone (0x1) re-reads only the status.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.status
                LiveData<Integer> viewModelStatus = viewModel1 != null ? viewModel1.getStatus() : null;
                // Registering at slot 0 moves the observer to the current LiveData, so a newly set
                // view model is heard, and a null source stops observation.
                updateLiveDataRegistration(0, viewModelStatus);
                // A null LiveData or a null value unboxes to 0. Before any status arrives, the
                // status-not-1 views are therefore shown.
                int status = ViewDataBinding.safeUnbox(viewModelStatus != null ? viewModelStatus.getValue() : null);
                viewModelStatusEqualsOne = status == 1;
                viewModelStatusNotOne = status != 1;
            } else {
                viewModelStatusNotOne = false;
                viewModelStatusEqualsOne = false;
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.userInfo
                LiveData<TVUserInfoEvent> viewModelUserInfo = viewModel1 != null ? viewModel1.getUserInfo() : null;
                updateLiveDataRegistration(1, viewModelUserInfo);
                TVUserInfoEvent userInfo = viewModelUserInfo != null ? viewModelUserInfo.getValue() : null;
                // A null userInfo clears the avatar and nickname rather than leaving the previous
                // ones in place.
                if (userInfo != null) {
                    viewModelUserInfoAvatar = userInfo.getAvatar();
                    viewModelUserInfoNickname = userInfo.getNickname();
                } else {
                    viewModelUserInfoNickname = null;
                    viewModelUserInfoAvatar = null;
                }
            } else {
                viewModelUserInfoNickname = null;
                viewModelUserInfoAvatar = null;
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.agreeState
                MutableStateFlow<Boolean> viewModelIsLoginState = viewModel1 != null ? viewModel1.getAgreeState() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelIsLoginState);
                // A null flow or a null value unboxes to false, leaving the box unchecked.
                agreeChecked = ViewDataBinding.safeUnbox(viewModelIsLoginState != null ? viewModelIsLoginState.getValue() : null);
            } else {
                agreeChecked = false;
            }
        } else {
            viewModelUserInfoNickname = null;
            viewModelUserInfoAvatar = null;
            viewModelStatusNotOne = false;
            agreeChecked = false;
            viewModelStatusEqualsOne = false;
        }
        // Status 1 shows the icon and login hint; any other value, including a missing one, shows
        // the avatar, nickname and login status instead.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setVisible(this.icon, viewModelStatusEqualsOne);
            BindingAdapters.setVisible(this.avatar, viewModelStatusNotOne);
            BindingAdapters.setVisible(this.tvLoginHint, viewModelStatusEqualsOne);
            BindingAdapters.setVisible(this.tvNickname, viewModelStatusNotOne);
            BindingAdapters.setVisible(this.tvLoginStatus, viewModelStatusNotOne);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.loadImage(this.avatar, viewModelUserInfoAvatar);
            TextViewBindingAdapter.setText(this.tvNickname, viewModelUserInfoNickname);
        }
        // Listeners are attached only on a full invalidation (0x10). Both read the view model at
        // event time, so they need no refresh when it changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnAction.setOnClickListener(clickListener);
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, checkedListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, agreeChecked);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the one left by the constructor's invalidateAll, counts as
            // pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x10 is in every mask and so already triggers every
            // read and update.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5, the view model, is accepted; any other id returns false so the
        // caller knows it was not handled.
        if (5 == variableId) {
            setViewModel((
                    com.selsarix.link.module.account.viewmodel.AccountSyncViewModel) variable);

        } else {
            variableSet = false;
        }
            return variableSet;
    }

}
