/*
 * Keeps a phone-number verification screen in step with a PhoneNumberVerifyViewModel. Seventeen
 * LiveData values and three MutableStateFlow text inputs are observed and written into edit texts,
 * labels, a logo image and ten included item_number rows. Each change notification arrives through
 * onFieldChange, which only sets a bit in the shared dirtyFlags mask; executeBindings later takes
 * and clears that mask, reads just the observables whose bits are set, writes only the views that
 * depend on them, then runs the ten child bindings. Text typed into the three edit texts flows
 * back through the InverseBindingListener fields into the view model's state flows, and a tap on
 * the submit view calls onSubmitClick. The constructor has to end with invalidateAll so that the
 * first pass installs the listeners and fills every view.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import callback.BindingClickListener;
import com.selsarix.link.R;
import com.selsarix.link.module.account.viewmodel.PhoneNumberVerifyViewModel;
import com.selsarix.link.module.views.CommonTitleBar;
import app.common.BindingAdapters;

/**
 * Implements ClickCallback so the BindingClickListener created in the constructor can send submit
 * taps to onClick. The view fields declared by the superclass (edit texts, text views, layouts,
 * title bar) are filled by the super constructor call.
 */
public class PhoneNumberVerifyBinding extends ActivityPhoneNumberVerifyBinding implements BindingClickListener.ClickCallback {

    /**
     * Describes which binding slots hold included layouts: slot 1 holds four item_number includes
     * at slots 14 to 17, and slot 9 holds six more at slots 18 to 23. mapBindings builds those
     * child bindings in place from this table.
     */
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to binding slots for views that are found by id rather than by a binding
     * expression; only the title bar is listed, and it lands in slot 24.
     */
    @androidx.annotation.Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // The count of 25 must cover every slot index used below and in the constructor, 0 through
        // 24; a larger index would fall outside the array that mapBindings fills.
        includedLayouts = new ViewDataBinding.IncludedLayouts(25);
        includedLayouts.setIncludes(1, new String[]{"item_number", "item_number", "item_number", "item_number"}, new int[]{14, 15, 16, 17}, new int[]{R.layout.item_number, R.layout.item_number, R.layout.item_number, R.layout.item_number});
        includedLayouts.setIncludes(9, new String[]{"item_number", "item_number", "item_number", "item_number", "item_number", "item_number"}, new int[]{18, 19, 20, 21, 22, 23}, new int[]{R.layout.item_number, R.layout.item_number, R.layout.item_number, R.layout.item_number, R.layout.item_number, R.layout.item_number});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_bar, 24);
    }

    @androidx.annotation.NonNull
    public final ConstraintLayout constraintRoot;
    /**
     * numberItem0 to numberItem9 each show one view model string through setNumber. The methods
     * below call them with no null checks, so all ten includes have to be present in the layout.
     */
    @androidx.annotation.Nullable
    public final ItemNumberBinding numberItem0;
    @androidx.annotation.Nullable
    public final ItemNumberBinding numberItem1;
    /**
     * Slot 11; only its visibility is bound, and it follows isSending in executeBindings.
     */
    @androidx.annotation.NonNull
    public final LinearLayoutCompat codeLayout;
    @androidx.annotation.Nullable
    public final ItemNumberBinding numberItem2;
    @androidx.annotation.Nullable
    public final ItemNumberBinding numberItem3;
    /**
     * Slot 13; receives the logo Bitmap through BindingAdapters.setImageBitmap.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView logoImage;
    /**
     * Slot 5; only its visibility is bound, to the negation of buttonEnabled. The view model's
     * titleText string goes to numberItem6 instead.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView titleText;
    /**
     * Slot 7; shows the countdown formatted with R.string.verify_code_timeout. Its visibility flag
     * is true only while buttonEnabled is true and the countdown is above zero.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView timeoutText;
    /**
     * Slot 8; carries clickCallback. Its visibility flag is true only when buttonEnabled is true
     * and the countdown has reached zero or below.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView submitButton;
    @androidx.annotation.Nullable
    public final ItemNumberBinding numberItem4;
    @androidx.annotation.Nullable
    public final ItemNumberBinding numberItem5;
    @androidx.annotation.Nullable
    public final ItemNumberBinding numberItem6;
    @androidx.annotation.Nullable
    public final ItemNumberBinding numberItem7;
    @androidx.annotation.Nullable
    public final ItemNumberBinding numberItem8;
    @androidx.annotation.Nullable
    public final ItemNumberBinding numberItem9;
    /**
     * Installed on submitButton during a full rebind; every tap ends in onClick.
     */
    @androidx.annotation.Nullable
    public final View.OnClickListener clickCallback;

    // 输入框的内容改变时，通知 viewModel 更新结果。
    public InverseBindingListener firstInputListener = new InverseBindingListener() {
        // Fires after firstEditText's text changes. The value goes into the view model's
        // secondInput flow, which is the same flow executeBindings writes back into firstEditText,
        // so the two form one two-way pair.
        @Override
        public void onChange() {
            // Inverse of viewModel.secondInput.getValue()
            String firstInputValue = TextViewBindingAdapter.getTextString(firstEditText);
            // viewModel != null
            PhoneNumberVerifyViewModel viewModel = PhoneNumberVerifyBinding.this.viewModel;
            // With no view model set, or a null flow, the typed text is dropped rather than
            // stored. Nothing keeps it, so it is not replayed once a view model arrives.
            if (viewModel != null) {
                // viewModel.secondInput != null
                kotlinx.coroutines.flow.MutableStateFlow<String> firstInput = viewModel.getSecondInput();
                if (firstInput != null) {
                    firstInput.setValue(firstInputValue);
                }
            }
        }
    };

    /**
     * Pairs secondEditText with the view model's firstInput flow. executeBindings writes that flow
     * back into secondEditText whenever bit 0x2 is dirty.
     */
    public InverseBindingListener secondInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstInput.getValue()
            String secondInputValue = TextViewBindingAdapter.getTextString(secondEditText);
            // viewModel != null
            PhoneNumberVerifyViewModel viewModel = PhoneNumberVerifyBinding.this.viewModel;
            if (viewModel != null) {
                // viewModel.firstInput != null
                kotlinx.coroutines.flow.MutableStateFlow<String> secondInput = viewModel.getFirstInput();
                if (secondInput != null) {
                    secondInput.setValue(secondInputValue);
                }
            }
        }
    };

    /**
     * Pairs thirdEditText with thirdInput. Setting the flow raises bit 0x1000 through
     * onChangeViewModelThirdInput, and the text comes back through TextViewBindingAdapter.setText.
     * That call returns early when the text is unchanged, which stops the round trip from looping.
     */
    public InverseBindingListener thirdInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.thirdInput.getValue()
            String thirdInputValue = TextViewBindingAdapter.getTextString(thirdEditText);
            // viewModel != null
            PhoneNumberVerifyViewModel viewModel = PhoneNumberVerifyBinding.this.viewModel;
            if (viewModel != null) {
                // viewModel.thirdInput != null
                kotlinx.coroutines.flow.MutableStateFlow<String> thirdInput = viewModel.getThirdInput();
                if (thirdInput != null) {
                    thirdInput.setValue(thirdInputValue);
                }
            }
        }
    };

    /**
     * Bits 0 to 19 mark the observable in the matching registration slot as changed: slot n sets 1
     * << n, so countdown in slot 11 is 0x800. Bit 20 (0x100000) marks a new view model and bit 21
     * (0x200000) marks a full rebind. Bits 22 to 27 are only ever set in the local copy inside
     * executeBindings. The initial -1 marks everything dirty until the constructor's invalidateAll
     * replaces it with 0x200000. Every read and write below holds the lock on this.
     */
    public long dirtyFlags = -1L;

    /**
     * Inflation entry point. mapBindings walks root and collects 25 slots, the views plus the ten
     * child bindings described by includedLayouts, into an array that is handed to the main
     * constructor.
     */
    public PhoneNumberVerifyBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includedLayouts, viewsWithIds));
    }
    /**
     * The 20 passed to super is the number of observable registration slots. It matches the ids 0
     * to 19 that onFieldChange switches on and that executeBindings registers.
     */
    public PhoneNumberVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 20
                , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (CommonTitleBar) bindings[24]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
        // Clears the plain tags that marked bound views for mapBindings, so the views' tags are
        // free again once the slots are resolved.
        this.firstEditText.setTag(null);
        this.secondEditText.setTag(null);
        this.thirdEditText.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        // Child bindings from slots 14 to 23 are registered through setContainedBinding, which
        // ties them to this binding as their parent.
        this.numberItem0 = (ItemNumberBinding) bindings[14];
        setContainedBinding(this.numberItem0);
        this.numberItem1 = (ItemNumberBinding) bindings[15];
        setContainedBinding(this.numberItem1);
        this.codeLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[11];
        this.codeLayout.setTag(null);
        this.numberItem2 = (ItemNumberBinding) bindings[16];
        setContainedBinding(this.numberItem2);
        this.numberItem3 = (ItemNumberBinding) bindings[17];
        setContainedBinding(this.numberItem3);
        this.logoImage = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.logoImage.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.titleText.setTag(null);
        this.timeoutText = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.timeoutText.setTag(null);
        this.submitButton = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.submitButton.setTag(null);
        this.numberItem4 = (ItemNumberBinding) bindings[18];
        setContainedBinding(this.numberItem4);
        this.numberItem5 = (ItemNumberBinding) bindings[19];
        setContainedBinding(this.numberItem5);
        this.numberItem6 = (ItemNumberBinding) bindings[20];
        setContainedBinding(this.numberItem6);
        this.numberItem7 = (ItemNumberBinding) bindings[21];
        setContainedBinding(this.numberItem7);
        this.numberItem8 = (ItemNumberBinding) bindings[22];
        setContainedBinding(this.numberItem8);
        this.numberItem9 = (ItemNumberBinding) bindings[23];
        setContainedBinding(this.numberItem9);
        // These superclass views also occupy binding slots; their text or visibility is written in
        // executeBindings.
        this.firstTextView.setTag(null);
        this.firstLayout.setTag(null);
        this.secondTextView.setTag(null);
        this.secondLayout.setTag(null);
        this.thirdTextView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Source id 1 is handed back to onClick, which does not look at it.
        this.clickCallback = new BindingClickListener(this, 1);
        // Must come last. It sets 0x200000 and schedules the first pass, which installs the text
        // watchers and the click listener and fills every view. By this point all ten child fields
        // are assigned, so the children's invalidateAll calls have objects to run on.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x200000 rather than ORing it in. Every read block's mask includes
     * that bit, so the next pass re-reads all twenty observables, and the bit alone also re-runs
     * the listener installation.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                this.dirtyFlags = 0x200000L;
        }
        // Children get their own full rebind, because their dirty flags are kept apart from this
        // binding's.
        this.numberItem0.invalidateAll();
        this.numberItem1.invalidateAll();
        this.numberItem2.invalidateAll();
        this.numberItem3.invalidateAll();
        this.numberItem4.invalidateAll();
        this.numberItem5.invalidateAll();
        this.numberItem6.invalidateAll();
        this.numberItem7.invalidateAll();
        this.numberItem8.invalidateAll();
        this.numberItem9.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit or if any of the ten children still has
     * pending work. The checks stop at the first hit, and false means the whole tree is up to
     * date.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (numberItem0.hasPendingBindings()) {
            return true;
        }
        if (numberItem1.hasPendingBindings()) {
            return true;
        }
        if (numberItem2.hasPendingBindings()) {
            return true;
        }
        if (numberItem3.hasPendingBindings()) {
            return true;
        }
        if (numberItem4.hasPendingBindings()) {
            return true;
        }
        if (numberItem5.hasPendingBindings()) {
            return true;
        }
        if (numberItem6.hasPendingBindings()) {
            return true;
        }
        if (numberItem7.hasPendingBindings()) {
            return true;
        }
        if (numberItem8.hasPendingBindings()) {
            return true;
        }
        if (numberItem9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 5 is the only variable id this binding accepts, and it is the same id that setViewModel
     * notifies. Any other id returns false so the caller knows nothing was set. A value of the
     * wrong type for id 5 throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet;
        if (5 == variableId) {
            setViewModel((PhoneNumberVerifyViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x100000, which every read block in executeBindings tests. The next pass therefore
     * re-reads and re-registers all twenty observables from the new model, or registers null for
     * each when the model is null. The listener bit 0x200000 is not set: the installed watchers
     * read this.viewModel each time they fire, so they follow the new model without being
     * reinstalled.
     */
    @Override
    public void setViewModel(@androidx.annotation.Nullable PhoneNumberVerifyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Passes the owner to all ten children as well as to this binding. LiveData and StateFlow
     * registrations only deliver changes once a lifecycle owner is set, so this call keeps the
     * whole tree observing under the same owner.
     */
    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.numberItem0.setLifecycleOwner(lifecycleOwner);
        this.numberItem1.setLifecycleOwner(lifecycleOwner);
        this.numberItem2.setLifecycleOwner(lifecycleOwner);
        this.numberItem3.setLifecycleOwner(lifecycleOwner);
        this.numberItem4.setLifecycleOwner(lifecycleOwner);
        this.numberItem5.setLifecycleOwner(lifecycleOwner);
        this.numberItem6.setLifecycleOwner(lifecycleOwner);
        this.numberItem7.setLifecycleOwner(lifecycleOwner);
        this.numberItem8.setLifecycleOwner(lifecycleOwner);
        this.numberItem9.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observable registered under a slot changes. The slot id picks the handler,
     * which sets that slot's dirty bit and returns true so a rebind is scheduled; slot ids outside
     * 0 to 19 return false. The casts hold only because executeBindings always registers each slot
     * with the same getter and type.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHintText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFirstInput((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSecondInput((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelLabelText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTitleText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPhoneText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelCodeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelIsSending((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelErrorText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelHelperText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelCountdown((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelThirdInput((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelLogo((androidx.lifecycle.LiveData<android.graphics.Bitmap>) object, fieldId);
            case 15 :
                return onChangeViewModelNoticeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelFooterText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelActionText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelWarningText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewModelTipText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change that LiveData and StateFlow report, marks the slot.
     * Bit 0x1 later refreshes secondTextView's text.
     */
    public final boolean onChangeViewModelHintText(androidx.lifecycle.LiveData<java.lang.String> ViewModelHintText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 refreshes secondEditText from firstInput.
     */
    public final boolean onChangeViewModelFirstInput(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelFirstInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes firstEditText from secondInput.
     */
    public final boolean onChangeViewModelSecondInput(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelSecondInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is the widest trigger. It re-derives the visibility of ten views: six follow
     * buttonEnabled or its negation, two combine it with isSending, and two combine it with
     * countdown.
     */
    public final boolean onChangeViewModelButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 updates numberItem4.
     */
    public final boolean onChangeViewModelLabelText(androidx.lifecycle.LiveData<java.lang.String> ViewModelLabelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 updates numberItem6, not the titleText view.
     */
    public final boolean onChangeViewModelTitleText(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 updates numberItem8.
     */
    public final boolean onChangeViewModelPhoneText(androidx.lifecycle.LiveData<java.lang.String> ViewModelPhoneText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 updates firstTextView's text.
     */
    public final boolean onChangeViewModelCodeText(androidx.lifecycle.LiveData<java.lang.String> ViewModelCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 updates codeLayout's visibility. Together with buttonEnabled, it also decides the
     * visibility of thirdEditText and secondLayout.
     */
    public final boolean onChangeViewModelIsSending(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 updates numberItem3.
     */
    public final boolean onChangeViewModelErrorText(androidx.lifecycle.LiveData<java.lang.String> ViewModelErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 updates numberItem1.
     */
    public final boolean onChangeViewModelHelperText(androidx.lifecycle.LiveData<java.lang.String> ViewModelHelperText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 reformats timeoutText's text. Together with buttonEnabled, it decides whether
     * timeoutText or submitButton gets a true visibility flag.
     */
    public final boolean onChangeViewModelCountdown(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCountdown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 refreshes thirdEditText from thirdInput.
     */
    public final boolean onChangeViewModelThirdInput(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelThirdInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 reformats thirdTextView through R.string.verify_code_tip.
     */
    public final boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 reloads logoImage.
     */
    public final boolean onChangeViewModelLogo(androidx.lifecycle.LiveData<android.graphics.Bitmap> ViewModelLogo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 updates numberItem5.
     */
    public final boolean onChangeViewModelNoticeText(androidx.lifecycle.LiveData<java.lang.String> ViewModelNoticeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 updates numberItem7.
     */
    public final boolean onChangeViewModelFooterText(androidx.lifecycle.LiveData<java.lang.String> ViewModelFooterText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 updates numberItem9.
     */
    public final boolean onChangeViewModelActionText(androidx.lifecycle.LiveData<java.lang.String> ViewModelActionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 updates numberItem2.
     */
    public final boolean onChangeViewModelWarningText(androidx.lifecycle.LiveData<java.lang.String> ViewModelWarningText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 updates numberItem0.
     */
    public final boolean onChangeViewModelTipText(androidx.lifecycle.LiveData<java.lang.String> ViewModelTipText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads only the observables whose bits, or the view model and
     * full-rebind bits, are set, re-registering each under its fixed slot. Then it writes only the
     * views those bits feed, and finally lets each child binding run its own pending work. Locals
     * default to null or false, so a view written while the view model is null receives null text
     * or a false flag.
     */
    @Override
    public void executeBindings() {
        // Taking and clearing the mask under the lock means a change that arrives while views are
        // being written sets a fresh bit and causes another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass, including the later re-reads, works against
        // one view model.
        PhoneNumberVerifyViewModel viewModel = this.viewModel;
        Boolean viewModelIsSendingGetValue = null;
        Integer viewModelCountdownGetValue = null;
        LiveData<Integer> viewModelCountdown = null;
        LiveData<Boolean> viewModelIsSending = null;
        String viewModelWarningTextGetValue = null;
        String viewModelTitleTextGetValue = null;
        String viewModelPhoneTextGetValue = null;
        String viewModelCodeTextGetValue = null;
        String subtitleText = null;
        String viewModelTipTextGetValue = null;
        String viewModelHelperTextGetValue = null;
        String viewModelSecondInputGetValue = null;
        String viewModelActionTextGetValue = null;
        String viewModelFirstInputGetValue = null;
        String viewModelErrorTextGetValue = null;
        String viewModelHintTextGetValue = null;
        String viewModelFooterTextGetValue = null;
        String viewModelNoticeTextGetValue = null;
        String viewModelThirdInputGetValue = null;
        String viewModelLabelTextGetValue = null;
        String countdownText = null;
        Bitmap viewModelLogoGetValue = null;
        boolean viewModelButtonEnabled = false;
        boolean notViewModelButtonEnabled = false;
        boolean viewModelIsSendingUnboxed = false;

        // 0x3fffff covers bits 0 to 21, and no higher bit is set on entry, so a pass with nothing
        // dirty skips every read.
        if ((dirtyFlags & 0x3fffffL) != 0) {
            // Each block's mask is the slot's own bit plus 0x300000, so a new view model or a full
            // rebind runs every block. For example, 0x300001 is hint text in slot 0.
            if ((dirtyFlags & 0x300001L) != 0) {
                LiveData<String> viewModelHintText = viewModel != null ? viewModel.getHintText() : null;
                updateLiveDataRegistration(0, viewModelHintText);
                if (viewModelHintText != null) {
                    viewModelHintTextGetValue = viewModelHintText.getValue();
                }
            }
            if ((dirtyFlags & 0x300002L) != 0) {
                kotlinx.coroutines.flow.MutableStateFlow<String> viewModelFirstInput = viewModel != null ? viewModel.getFirstInput() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelFirstInput);
                if (viewModelFirstInput != null) {
                    viewModelFirstInputGetValue = viewModelFirstInput.getValue();
                }
            }
            if ((dirtyFlags & 0x300004L) != 0) {
                kotlinx.coroutines.flow.MutableStateFlow<String> viewModelSecondInput = viewModel != null ? viewModel.getSecondInput() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelSecondInput);
                if (viewModelSecondInput != null) {
                    viewModelSecondInputGetValue = viewModelSecondInput.getValue();
                }
            }
            // Mask 0x300908 joins slots 3, 8 and 11. buttonEnabled has to be known whenever
            // isSending or countdown changes, because both of those reach the views only in
            // combination with it.
            if ((dirtyFlags & 0x300908L) != 0) {
                LiveData<Boolean> viewModelButtonEnabledData = viewModel != null ? viewModel.getButtonEnabled() : null;
                updateLiveDataRegistration(3, viewModelButtonEnabledData);
                // A null LiveData or a null value unboxes to false.
                viewModelButtonEnabled = ViewDataBinding.safeUnbox(viewModelButtonEnabledData != null ? viewModelButtonEnabledData.getValue() : null);
                // When buttonEnabled or countdown is dirty, local branch bits record which side of
                // the conditional applies. True sets 0x800000 and 0x8000000 so the countdown is
                // read below. False sets 0x400000 and 0x4000000, which nothing tests, so the
                // countdown read is skipped.
                if ((dirtyFlags & 0x300808L) != 0) {
                    if (viewModelButtonEnabled) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // In the same way, 0x2000000 asks for isSending to be read again below only when
                // buttonEnabled is true. 0x1000000 marks the false branch and is never tested.
                if ((dirtyFlags & 0x300108L) != 0) {
                    if (viewModelButtonEnabled) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // Computed only when buttonEnabled's own bit or a model change is dirty, which is
                // the same mask that guards the visibility writes that use it.
                if ((dirtyFlags & 0x300008L) != 0) { notViewModelButtonEnabled = ViewDataBinding.safeUnbox(!viewModelButtonEnabled); }
            }
            if ((dirtyFlags & 0x300010L) != 0) {
                LiveData<String> viewModelLabelText = viewModel != null ? viewModel.getLabelText() : null;
                updateLiveDataRegistration(4, viewModelLabelText);
                if (viewModelLabelText != null) {
                    viewModelLabelTextGetValue = viewModelLabelText.getValue();
                }
            }
            if ((dirtyFlags & 0x300020L) != 0) {
                LiveData<String> viewModelTitleText = viewModel != null ? viewModel.getTitleText() : null;
                updateLiveDataRegistration(5, viewModelTitleText);
                if (viewModelTitleText != null) {
                    viewModelTitleTextGetValue = viewModelTitleText.getValue();
                }
            }
            if ((dirtyFlags & 0x300040L) != 0) {
                LiveData<String> viewModelPhoneText = viewModel != null ? viewModel.getPhoneText() : null;
                updateLiveDataRegistration(6, viewModelPhoneText);
                if (viewModelPhoneText != null) {
                    viewModelPhoneTextGetValue = viewModelPhoneText.getValue();
                }
            }
            if ((dirtyFlags & 0x300080L) != 0) {
                LiveData<String> viewModelCodeText = viewModel != null ? viewModel.getCodeText() : null;
                updateLiveDataRegistration(7, viewModelCodeText);
                if (viewModelCodeText != null) {
                    viewModelCodeTextGetValue = viewModelCodeText.getValue();
                }
            }
            // isSending is kept in outer locals so the re-read under 0x2000000 can fall back to
            // them.
            if ((dirtyFlags & 0x300100L) != 0) {
                viewModelIsSending = viewModel != null ? viewModel.getIsSending() : null;
                updateLiveDataRegistration(8, viewModelIsSending);
                if (viewModelIsSending != null) {
                    viewModelIsSendingGetValue = viewModelIsSending.getValue();
                }
                viewModelIsSendingUnboxed = ViewDataBinding.safeUnbox(viewModelIsSendingGetValue);
            }
            if ((dirtyFlags & 0x300200L) != 0) {
                LiveData<String> viewModelErrorText = viewModel != null ? viewModel.getErrorText() : null;
                updateLiveDataRegistration(9, viewModelErrorText);
                if (viewModelErrorText != null) {
                    viewModelErrorTextGetValue = viewModelErrorText.getValue();
                }
            }
            if ((dirtyFlags & 0x300400L) != 0) {
                LiveData<String> viewModelHelperText = viewModel != null ? viewModel.getHelperText() : null;
                updateLiveDataRegistration(10, viewModelHelperText);
                if (viewModelHelperText != null) {
                    viewModelHelperTextGetValue = viewModelHelperText.getValue();
                }
            }
            // countdown is kept in outer locals for the same fallback under 0x8800000.
            if ((dirtyFlags & 0x300800L) != 0) {
                viewModelCountdown = viewModel != null ? viewModel.getCountdown() : null;
                updateLiveDataRegistration(11, viewModelCountdown);
                if (viewModelCountdown != null) {
                    viewModelCountdownGetValue = viewModelCountdown.getValue();
                }
                // The raw Integer, which may be null, is passed as the format argument of
                // R.string.verify_code_timeout.
                countdownText = this.timeoutText.getResources().getString(R.string.verify_code_timeout, viewModelCountdownGetValue);
            }
            if ((dirtyFlags & 0x301000L) != 0) {
                kotlinx.coroutines.flow.MutableStateFlow<String> viewModelThirdInput = viewModel != null ? viewModel.getThirdInput() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 12, viewModelThirdInput);
                if (viewModelThirdInput != null) {
                    viewModelThirdInputGetValue = viewModelThirdInput.getValue();
                }
            }
            if ((dirtyFlags & 0x302000L) != 0) {
                LiveData<String> viewModelSubtitle = viewModel != null ? viewModel.getSubtitle() : null;
                updateLiveDataRegistration(13, viewModelSubtitle);
                String viewModelSubtitleGetValue = viewModelSubtitle != null ? viewModelSubtitle.getValue() : null;
                // The subtitle value, which may be null, is formatted through
                // R.string.verify_code_tip, and the result is what thirdTextView shows.
                subtitleText = this.thirdTextView.getResources().getString(R.string.verify_code_tip, viewModelSubtitleGetValue);
            }
            if ((dirtyFlags & 0x304000L) != 0) {
                LiveData<Bitmap> viewModelLogo = viewModel != null ? viewModel.getLogo() : null;
                updateLiveDataRegistration(14, viewModelLogo);
                if (viewModelLogo != null) {
                    viewModelLogoGetValue = viewModelLogo.getValue();
                }
            }
            if ((dirtyFlags & 0x308000L) != 0) {
                LiveData<String> viewModelNoticeText = viewModel != null ? viewModel.getNoticeText() : null;
                updateLiveDataRegistration(15, viewModelNoticeText);
                if (viewModelNoticeText != null) {
                    viewModelNoticeTextGetValue = viewModelNoticeText.getValue();
                }
            }
            if ((dirtyFlags & 0x310000L) != 0) {
                LiveData<String> viewModelFooterText = viewModel != null ? viewModel.getFooterText() : null;
                updateLiveDataRegistration(16, viewModelFooterText);
                if (viewModelFooterText != null) {
                    viewModelFooterTextGetValue = viewModelFooterText.getValue();
                }
            }
            if ((dirtyFlags & 0x320000L) != 0) {
                LiveData<String> viewModelActionText = viewModel != null ? viewModel.getActionText() : null;
                updateLiveDataRegistration(17, viewModelActionText);
                if (viewModelActionText != null) {
                    viewModelActionTextGetValue = viewModelActionText.getValue();
                }
            }
            if ((dirtyFlags & 0x340000L) != 0) {
                LiveData<String> viewModelWarningText = viewModel != null ? viewModel.getWarningText() : null;
                updateLiveDataRegistration(18, viewModelWarningText);
                if (viewModelWarningText != null) {
                    viewModelWarningTextGetValue = viewModelWarningText.getValue();
                }
            }
            if ((dirtyFlags & 0x380000L) != 0) {
                LiveData<String> viewModelTipText = viewModel != null ? viewModel.getTipText() : null;
                updateLiveDataRegistration(19, viewModelTipText);
                if (viewModelTipText != null) {
                    viewModelTipTextGetValue = viewModelTipText.getValue();
                }
            }
        }

        // Stays false unless buttonEnabled was true. That is all thirdInputVisible needs, since it
        // is false whenever buttonEnabled is false.
        boolean notViewModelIsSending = false;
        if ((dirtyFlags & 0x2000000L) != 0) {
            // Fetches isSending again from the view model and refreshes slot 8's registration.
            // With no view model it falls back to the first-phase local, which is then null, so
            // the value unboxes to false.
            LiveData<Boolean> isSending = viewModel != null ? viewModel.getIsSending() : viewModelIsSending;
            updateLiveDataRegistration(8, isSending);
            viewModelIsSendingUnboxed = ViewDataBinding.safeUnbox(isSending != null ? isSending.getValue() : viewModelIsSendingGetValue);
            notViewModelIsSending = !viewModelIsSendingUnboxed;
        }
        boolean countdownFinished = false;
        boolean countdownRunning = false;
        // 0x8800000 is set only on the buttonEnabled-true branch. Example: a countdown of 30 gives
        // countdownFinished false and countdownRunning true. A countdown of 0, a negative one, or
        // null (unboxed to 0) gives the reverse.
        if ((dirtyFlags & 0x8800000L) != 0) {
            LiveData<Integer> countdown = viewModel != null ? viewModel.getCountdown() : viewModelCountdown;
            updateLiveDataRegistration(11, countdown);
            int viewModelCountdownUnboxed = ViewDataBinding.safeUnbox(countdown != null ? countdown.getValue() : viewModelCountdownGetValue);
            countdownFinished = (dirtyFlags & 0x800000L) != 0 && viewModelCountdownUnboxed <= 0;
            countdownRunning = (dirtyFlags & 0x8000000L) != 0 && viewModelCountdownUnboxed > 0;
        }
        // Uses the same mask as the branch decision above, so these two visibilities are
        // recomputed whenever buttonEnabled, countdown, the view model or a full rebind is dirty.
        boolean countdownChanged = (dirtyFlags & 0x300808L) != 0;
        boolean submitButtonVisible = false;
        boolean timeoutTextVisible = false;
        if (countdownChanged) {
            // With buttonEnabled false, both flags are false whatever the countdown is. With it
            // true, exactly one flag is true: timeoutText's while the countdown is above zero, and
            // submitButton's once it reaches zero or below.
            submitButtonVisible = !viewModelButtonEnabled ? false : countdownFinished;
            timeoutTextVisible = !viewModelButtonEnabled ? false : countdownRunning;
        }
        // Recomputed when buttonEnabled or isSending is dirty. Only buttonEnabled true together
        // with isSending false yields true; every other combination yields false.
        boolean thirdInputChanged = (dirtyFlags & 0x300108L) != 0;
        boolean thirdInputVisible = false;
        if (thirdInputChanged) {
            thirdInputVisible = !viewModelButtonEnabled ? false : notViewModelIsSending;
        }

        // firstEditText shows secondInput, the same flow its listener writes.
        // TextViewBindingAdapter.setText leaves the text alone when it is unchanged, so an echo of
        // the user's own typing does not reset the field.
        if ((dirtyFlags & 0x300004L) != 0) {
            TextViewBindingAdapter.setText(firstEditText, viewModelSecondInputGetValue);
        }
        // Only a full rebind installs the listeners. They are therefore set once after the
        // constructor and again on any later invalidateAll, but not on setViewModel.
        if ((dirtyFlags & 0x200000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(firstEditText, null, null, null, firstInputListener);
            TextViewBindingAdapter.setTextWatcher(secondEditText, null, null, null, secondInputListener);
            TextViewBindingAdapter.setTextWatcher(thirdEditText, null, null, null, thirdInputListener);
            submitButton.setOnClickListener(clickCallback);
        }
        // 根据 viewModel 的状态判断控件的可见性。
        if ((dirtyFlags & 0x300008L) != 0) {
            // The first five views receive the negation of buttonEnabled, and thirdTextView
            // receives the raw value, so the two groups always get opposite flags.
            BindingAdapters.setVisible(secondEditText, notViewModelButtonEnabled);
            BindingAdapters.setVisible(titleText, notViewModelButtonEnabled);
            BindingAdapters.setVisible(firstTextView, notViewModelButtonEnabled);
            BindingAdapters.setVisible(firstLayout, notViewModelButtonEnabled);
            BindingAdapters.setVisible(secondTextView, notViewModelButtonEnabled);
            BindingAdapters.setVisible(thirdTextView, viewModelButtonEnabled);
        }
        // secondEditText shows firstInput, the flow that secondInputListener writes.
        if ((dirtyFlags & 0x300002L) != 0) {
            TextViewBindingAdapter.setText(secondEditText, viewModelFirstInputGetValue);
        }
        // thirdEditText and secondLayout share one flag, which is false unless buttonEnabled is
        // true and isSending is false.
        if (thirdInputChanged) {
            BindingAdapters.setVisible(thirdEditText, thirdInputVisible);
            BindingAdapters.setVisible(secondLayout, thirdInputVisible);
        }
        if ((dirtyFlags & 0x301000L) != 0) {
            TextViewBindingAdapter.setText(thirdEditText, viewModelThirdInputGetValue);
        }
        // Each of the ten item rows takes exactly one view model string through setNumber, guarded
        // by that string's own slot bit.
        if ((dirtyFlags & 0x380000L) != 0) {
            numberItem0.setNumber(viewModelTipTextGetValue);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            numberItem1.setNumber(viewModelHelperTextGetValue);
        }
        // codeLayout follows isSending directly and is not gated by buttonEnabled.
        if ((dirtyFlags & 0x300100L) != 0) {
            BindingAdapters.setVisible(codeLayout, viewModelIsSendingUnboxed);
        }
        if ((dirtyFlags & 0x340000L) != 0) {
            numberItem2.setNumber(viewModelWarningTextGetValue);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
            numberItem3.setNumber(viewModelErrorTextGetValue);
        }
        // A null Bitmap, from a missing view model or an empty LiveData, is passed through
        // unchanged.
        if ((dirtyFlags & 0x304000L) != 0) {
            BindingAdapters.setImageBitmap(this.logoImage, viewModelLogoGetValue);
        }
        if (countdownChanged) {
            BindingAdapters.setVisible(this.timeoutText, timeoutTextVisible);
            BindingAdapters.setVisible(submitButton, submitButtonVisible);
        }
        // The text changes only with the countdown itself, while the visibility above also
        // responds to buttonEnabled.
        if ((dirtyFlags & 0x300800L) != 0) {
            TextViewBindingAdapter.setText(this.timeoutText, countdownText);
        }
        if ((dirtyFlags & 0x300010L) != 0) {
            numberItem4.setNumber(viewModelLabelTextGetValue);
        }
        if ((dirtyFlags & 0x308000L) != 0) {
            numberItem5.setNumber(viewModelNoticeTextGetValue);
        }
        if ((dirtyFlags & 0x300020L) != 0) {
            numberItem6.setNumber(viewModelTitleTextGetValue);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
            numberItem7.setNumber(viewModelFooterTextGetValue);
        }
        if ((dirtyFlags & 0x300040L) != 0) {
            numberItem8.setNumber(viewModelPhoneTextGetValue);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
            numberItem9.setNumber(viewModelActionTextGetValue);
        }
        // firstTextView shows codeText and secondTextView shows hintText, crossing the order of
        // the names.
        if ((dirtyFlags & 0x300080L) != 0) {
            TextViewBindingAdapter.setText(firstTextView, viewModelCodeTextGetValue);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            TextViewBindingAdapter.setText(secondTextView, viewModelHintTextGetValue);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
            TextViewBindingAdapter.setText(thirdTextView, subtitleText);
        }
        // Children run after the parent, so the setNumber values written above are applied in this
        // same pass. executeBindingsOn returns early for a child that has no pending work.
        ViewDataBinding.executeBindingsOn(numberItem0);
        ViewDataBinding.executeBindingsOn(numberItem1);
        ViewDataBinding.executeBindingsOn(numberItem2);
        ViewDataBinding.executeBindingsOn(numberItem3);
        ViewDataBinding.executeBindingsOn(numberItem4);
        ViewDataBinding.executeBindingsOn(numberItem5);
        ViewDataBinding.executeBindingsOn(numberItem6);
        ViewDataBinding.executeBindingsOn(numberItem7);
        ViewDataBinding.executeBindingsOn(numberItem8);
        ViewDataBinding.executeBindingsOn(numberItem9);
    }

    /**
     * Both arguments are ignored, so every tap becomes viewModel.onSubmitClick(). A tap that
     * arrives before a view model is set is dropped.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        PhoneNumberVerifyViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onSubmitClick();
        }
    }
}
