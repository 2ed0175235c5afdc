/*
 * Binds the views of a tips dialog under a ConstraintLayout root: a title bar container, an icon,
 * a title, a tip text and a cancel button. All five views are found by id only, so there are no
 * variables, no observed fields and nothing to compute. executeBindings only clears the dirty
 * flags, and setVariable accepts any id without storing it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selsarix.link.R;

public class IconTitleBinding extends LayoutTipsDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 of the bindings array; slot 0 is the root, taken in the constructor below.
        sViewsWithIds.put(R.id.title_bar, 1);
        // The icon and title ids come from butterknife.R rather than the app's R class, so the
        // layout must use those ids.
        sViewsWithIds.put(butterknife.R.id.icon, 2);
        sViewsWithIds.put(butterknife.R.id.title, 3);
        sViewsWithIds.put(R.id.tip_text, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public IconTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public IconTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange never has a field to handle.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (AppCompatImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (LinearLayoutCompat) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate target notifications
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single bit; because executeBindings applies nothing, the only effect is that
            // hasPendingBindings reports true until the next pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No flows or observables are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        {
            // Reports every variable as set even though none is stored, so callers cannot detect
            // an unknown variable id here.
            return true;
        }
    }


    @Override
    public void executeBindings() {
        // Clearing the flags is all binding does, since no view depends on data.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

}
