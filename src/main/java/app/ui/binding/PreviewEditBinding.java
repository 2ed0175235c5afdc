/*
 * Builds a data binding for a layout with two id-tagged views and no observed fields or variables.
 * The static table maps the text_preview and edit ids to slots 1 and 2 of the array that
 * mapBindings fills, and slot 0 holds the root. The array-taking constructor hands those two views
 * to the superclass and registers this object on the root. dirtyFlags, guarded by the binding's
 * own lock, is the only state: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.selsarix.link.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PreviewEditBinding extends NumberVerifyBinding {

    /**
     * null means the layout pulls in no included layouts that need their own bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The numbers are array indexes for mapBindings. They must stay in step with the indexes
        // read from bindings in the constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_preview, 1);
        sViewsWithIds.put(R.id.edit, 2);
    }
    @NonNull
    public final ConstraintLayout root;
    /**
     * -1 sets every bit, so a new binding reads as dirty until executeBindings clears it.
     */
    public long dirtyFlags = -1;
    public PreviewEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the array size: the root in slot 0 plus the two mapped views in slots 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public PreviewEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (edit) is passed as the AppCompatEditText and slot 1 (text_preview) as the
        // LinearLayoutCompat. Swapping the indexes would throw ClassCastException.
        super(bindingComponent, root, 0
                , (AppCompatEditText) bindings[2]
                , (LinearLayoutCompat) bindings[1]
        );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the root's inflation tag before setRootTag links the root view to this binding.
        this.root.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind. After this call dirtyFlags is 1, no
        // longer the -1 set by its initializer.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so executing the bindings only records that no work
            // is pending.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, whether the initial -1 or the 1 set by invalidateAll, counts as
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Always reports no change, since this binding registers no observable fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any index and value without storing it, so setting a variable never changes what
     * executeBindings does.
     */
    @Override
    public boolean setVariable(int index, @Nullable Object variable) {
        return true;
    }
}
