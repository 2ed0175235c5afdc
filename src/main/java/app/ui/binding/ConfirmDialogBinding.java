package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.l_2;

import butterknife.R;

/**
 * Data-binding class for the confirm dialog. Because no variables or observable fields are
 * handled, the dirty flag only tracks the initial rebind.
 */
public class ConfirmDialogBinding extends DialogConfirmTipsBinding {
    @j.q0_2
    public static final ViewDataBinding.i_2 sIncludes;
    @j.q0_2
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so x0 reports pending work before z0 has run.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id_2.title, 1);
        sViewsWithIds.put(com.selsarix.link.R.id_2.cancel, 2);
        sViewsWithIds.put(com.selsarix.link.R.id_2.sure, 3);
    }

    public ConfirmDialogBinding(@j.q0_2 l_2 bindingComponent, @j.o0_2 View root) {
        // 4 is the bindings array size: slot 0 for the root, and slots 1 to 3 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.I0(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ConfirmDialogBinding(l_2 bindingComponent, View root, Object[] bindings) {
        // Slot indexes must match sViewsWithIds: 2 is cancel, 3 is sure, 1 is title, and 0 is the
        // root.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (AppCompatButton) bindings[3]
                , (AppCompatTextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        C1(root);
        z0();
    }

    @Override
    public boolean x0() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void z0() {
        synchronized (this) {
            // One pending bit is set before h1 is called.
            mDirtyFlags = 0x1L;
        }
        h1();
    }

    @Override
    public boolean V1(int variableId, @j.q0_2 Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean M0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void v() {
        synchronized (this) {
            // Clearing to 0 makes x0 return false until z0 runs again.
            mDirtyFlags = 0;
        }
    }
}
