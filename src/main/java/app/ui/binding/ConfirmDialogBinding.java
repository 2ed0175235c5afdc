/*
 * Data-binding class for a confirm dialog layout. It maps the title, cancel and sure views into an
 * index array, passes them to the DialogConfirmTipsBinding superclass, and tracks pending work in
 * a dirty-flag word. The constructor ends with invalidateAll, which sets a flag and requests a
 * rebind. executeBindings later clears the flags and applies nothing, since the class declares no
 * variables or expressions.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsarix.link.R;

public class ConfirmDialogBinding extends DialogConfirmTipsBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so hasPendingBindings reports pending work before invalidateAll has run.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // These indices 1 to 3, together with index 0 for the root, fill the four-slot array that
        // mapBindings builds in the first constructor.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.sure, 3);
    }

    public ConfirmDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are registered, and onFieldChange returns false
        // for any change. Each cast reads the array slot given in the static block, and slot 0 is
        // the root layout.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (AppCompatButton) bindings[3]
                , (AppCompatTextView) bindings[1]
        );
        // The root layout's tag is cleared after mapping. setRootTag then records this binding on
        // the root view so the binding can be found again from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so nothing is stored, yet every variableId is still reported
        // as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing to 0 makes hasPendingBindings return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
