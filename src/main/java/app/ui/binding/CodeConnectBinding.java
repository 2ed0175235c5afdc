/*
 * Data-binds the code-entry connect screen to a CodeConnectViewModel. Two observed StateFlows
 * drive the UI: the entered code (local field 0) and the connecting flag (local field 1). Changes
 * to the flows, to the view model or a full invalidation each set a bit in mDirtyFlags, and
 * executeBindings redraws only the views that depend on the dirty bits. The edit text writes back
 * into the code flow through inputCallback, and a click on titleText calls connect on the view
 * model. executeBindings enables titleText only when not connecting and exactly eight characters
 * are entered.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.BindingClickListener;
import app.common.BindingAdapters;

import com.selsarix.link.R;
import com.selsarix.link.module.connect.CodeConnectViewModel;
import com.selsarix.link.module.views.CommonTitleBar;
import com.selsarix.link.module.views.PartClickableTextView;

import kotlinx.coroutines.flow.MutableStateFlow;

public class CodeConnectBinding extends ActivityCodeConnectBinding implements BindingClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to their slot in the bindings array;
     * filled by the static block below.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created once in the constructor with source id 1; routes clicks to onClick below.
     */
    @Nullable
    public final android.view.View.OnClickListener clickListener;
    @NonNull
    public final ConstraintLayout rootLayout;
    // inverse binding: writes the edited text back into viewModel.input
    public InverseBindingListener inputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of editText, then pushes it into the view model's code flow
            // only when both the view model and the flow are non-null; otherwise the edit is
            // dropped.
            String inputValue = TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel.input
            MutableStateFlow<String> inputValue2 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CodeConnectViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                inputValue2 = viewModel.getCode();

                boolean inputJavaLangObjectNull = (inputValue2) != (null);
                if (inputJavaLangObjectNull) {
                    inputValue2.setValue(((String) (inputValue)));
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8. Bit
     * 0x1 is the code flow, 0x2 the connecting flow, 0x4 the view model and 0x8 a full
     * invalidation.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slots 4 to 6 hold views with ids only; slots 1 to 3 are the tagged views that carry
        // expressions, and slot 0 is the root.
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.input_layout_bg, 5);
        sViewsWithIds.put(R.id.tip_tv, 6);
    }

    public CodeConnectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, three expression views and three id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public CodeConnectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two registrations made with
        // ids 0 and 1 in executeBindings.
        super(bindingComponent, root, 2
                , (AppCompatEditText) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[5]
                , (ProgressBar) bindings[3]
                , (PartClickableTextView) bindings[6]
                , (CommonTitleBar) bindings[4]
        );
        // Clears the binding tags that mapBindings used to locate these views, so the tags are
        // free for other use.
        this.editText.setTag(null);
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new BindingClickListener(this, 1);
        // invalidate target notifications
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work to apply.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x8 is set, but it is part of both masks 0xd and 0xe, so the next
            // executeBindings recomputes everything and also attaches the listeners.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the code flow and 1 the connecting flow, as registered in
        // executeBindings; returning true asks the framework to rebind.
        switch (localFieldId) {
            case 0:
                return onInputChanged((MutableStateFlow<String>) object, fieldId);
            case 1:
                return onToggleChanged((MutableStateFlow<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onToggleChanged(MutableStateFlow<Boolean> ViewModelToggle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Marks the connecting-dependent views (mask 0xe) for refresh.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onInputChanged(MutableStateFlow<String> ViewModelInput, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Marks the code-dependent views (mask 0xd) for refresh.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            setViewModel((CodeConnectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CodeConnectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is included in both 0xd and 0xe, so a new view model refreshes the code
            // views and the connecting views together.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of variable id 5, the same id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock, so changes arriving during binding set
            // fresh bits and cause another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CodeConnectViewModel viewModel = mViewModel;
        // connect button enabled: not connecting and eight characters entered
        boolean connectEnabled = false;
        // viewModel.input
        MutableStateFlow<String> viewModelInput;
        // viewModel.input.getValue().length()
        int viewModelInputValueLength;
        // text size of the input field
        int inputTextSize;
        // viewModel.connecting.getValue()
        boolean viewModelConnectingValue;
        // !viewModel.connecting.getValue()
        boolean notConnecting;
        // letter spacing of the input field
        float inputLetterSpacing;
        // text of the connect button
        String connectText;
        // viewModel.input.getValue()
        String viewModelInputValue;
        // 0xf covers the four base bits; if none is set, all derived values fall back to defaults
        // in the else branch.
        if ((dirtyFlags & 0xfL) != 0L) {
            // Only the code flow, a view model change or full invalidation affect the input field.
            long inputDirtyFlags = dirtyFlags & 0xdL;
            if (inputDirtyFlags != 0L) {
                if (viewModel != null) {
                    viewModelInput = viewModel.getCode();
                } else {
                    viewModelInput = null;
                }
                // Re-registers local field 0 on the current flow, so a new view model's flow is
                // observed and the old one is dropped; a null flow just clears the registration.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelInput);
                if (viewModelInput != null) {
                    viewModelInputValue = viewModelInput.getValue();
                } else {
                    viewModelInputValue = null;
                }
                if (viewModelInputValue != null) {
                    viewModelInputValueLength = viewModelInputValue.length();
                } else {
                    viewModelInputValueLength = 0;
                }
                // Empty code (or a null value, counted as length 0) picks the small empty-state
                // style; any text picks the large spaced style.
                boolean viewModelInputValueLength0 = viewModelInputValueLength == 0;
                if (inputDirtyFlags != 0L) {
                    if (viewModelInputValueLength0) {
                        dirtyFlags |= 0x80L | 0x800L;
                    } else {
                        dirtyFlags |= 0x40L | 0x400L;
                    }
                }
                // For example, an empty field gets letter spacing 0 and size 14, while "1234" gets
                // spacing 0.2 and size 24.
                inputLetterSpacing = viewModelInputValueLength0 ? 0.0F : 0.2F;
                inputTextSize = viewModelInputValueLength0 ? 14 : 24;
            } else {
                inputTextSize = 0;
                viewModelInputValueLength = 0;
                viewModelInput = null;
                inputLetterSpacing = 0.0F;
                viewModelInputValue = null;
            }
            // viewModel.connecting
            MutableStateFlow<Boolean> viewModelConnecting;
            if (viewModel != null) {
                viewModelConnecting = viewModel.getConnecting();
            } else {
                viewModelConnecting = null;
            }
            // Registered on every pass with any base bit set, so the connecting flow is observed
            // even when only the code changed.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelConnecting);
            // safeUnbox turns a null flag, or a missing flow, into false, so the screen then
            // counts as not connecting.
            viewModelConnectingValue = ViewDataBinding.safeUnbox(viewModelConnecting != null ? viewModelConnecting.getValue() : null);
            if ((dirtyFlags & 0xeL) != 0L) {
                dirtyFlags |= viewModelConnectingValue ? 0x200L : 0x100L;
            }
            notConnecting = !viewModelConnectingValue;
            // Sets 0x20 only when not connecting, which is the one case where the eight-character
            // check below is needed.
            if ((dirtyFlags & 0xfL) != 0L) {
                if (notConnecting) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                // While connecting, titleText is blanked and a fixed label is shown otherwise.
                connectText = viewModelConnectingValue ? "" : "\u8fde\u63a5";
            } else {
                connectText = null;
            }
        } else {
            // Nothing is dirty: defaults are set only so that every variable is assigned; none of
            // them is applied below.
            inputTextSize = 0;
            viewModelConnectingValue = false;
            notConnecting = false;
            viewModelInputValueLength = 0;
            viewModelInput = null;
            inputLetterSpacing = 0.0F;
            viewModelInputValue = null;
            connectText = null;
        }
        // viewModel.input.getValue().length() == 8
        boolean viewModelInputValueLength8;
        // Reads the code flow again because 0x20 can be set even when the input branch above was
        // skipped, such as when only the connecting flag changed.
        if ((dirtyFlags & 0x20L) != 0L) {
            if (viewModel != null) {
                viewModelInput = viewModel.getCode();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelInput);
            if (viewModelInput != null) {
                viewModelInputValue = viewModelInput.getValue();
            }
            // Falls back to the length computed earlier, which is 0 for a null value, so a missing
            // code gives false.
            viewModelInputValueLength8 = (viewModelInputValue != null ? viewModelInputValue.length() : viewModelInputValueLength) == 8;
        } else {
            viewModelInputValueLength8 = false;
        }
        long allDirtyFlags = dirtyFlags & 0xfL;
        // For example, "12345678" while not connecting gives true; the same code while connecting,
        // or "1234", gives false.
        if (allDirtyFlags != 0L && notConnecting) {
            connectEnabled = viewModelInputValueLength8;
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // setLetterSpacing only exists from API 21, hence the SDK check; earlier devices keep
            // the default spacing.
            BindingAdapters.setTextSize(this.editText, inputTextSize);
            TextViewBindingAdapter.setText(this.editText, viewModelInputValue);
            if (getBuildSdkInt() >= 21) {
                this.editText.setLetterSpacing(inputLetterSpacing);
            }
        }
        // Bit 0x8 comes only from invalidateAll, so the text watcher and click listener are
        // attached once per full invalidation, not on each data change.
        if ((dirtyFlags & 0x8L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, inputCallback);
            this.titleText.setOnClickListener(clickListener);
        }
        if (allDirtyFlags != 0L) {
            // titleText acts as the connect button: disabled while connecting or until exactly
            // eight characters are entered.
            this.titleText.setEnabled(connectEnabled);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, connectText);
            // The progress bar follows the connecting flag through BindingAdapters.setVisible.
            BindingAdapters.setVisible(this.progressBar, viewModelConnectingValue);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // ViewModel
        CodeConnectViewModel ViewModel = mViewModel;

        // Ignores sourceId, since this binding creates only one click listener; with no view model
        // the click does nothing.
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {

            // Passes the root view's context to connect.
            ViewModel.connect(getRoot().getContext());
        }
    }
}
