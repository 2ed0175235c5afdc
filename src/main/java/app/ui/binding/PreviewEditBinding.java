package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.l_2;

import com.selsarix.link.R;

/**
 * Data-binding class with no variables and no observed fields; it only collects the two views that
 * have ids.
 */
public class PreviewEditBinding extends NumberVerifyBinding {

    @j.q0_2
    public static final ViewDataBinding.i_2 sIncludes = null;
    @j.q0_2
    public static final SparseIntArray sViewsWithIds;
    static {
        // The values are slots in the bindings array. Slot 0 is the root, so the array length
        // passed below is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.text_preview, 1);
        sViewsWithIds.put(R.ViewIds.edit, 2);
    }
    @j.o0_2
    public final ConstraintLayout root;
    /**
     * -1 sets every bit, so a new binding reads as dirty until v() clears it.
     */
    public long dirtyFlags = -1;
    public PreviewEditBinding(@j.q0_2 l_2 bindingComponent, @j.o0_2 View root) {
        this(bindingComponent, root, ViewDataBinding.I0(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public PreviewEditBinding(l_2 bindingComponent, View root, Object[] bindings) {
        // bindings[2] is the edit field and bindings[1] the preview, matching the slots above.
        super(bindingComponent, root, 0
                , (AppCompatEditText) bindings[2]
                , (LinearLayoutCompat) bindings[1]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        C1(root);
        z0();
    }

    @Override
    public void v() {
        // dirtyFlags is read and written only under this lock.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean x0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void z0() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        h1();
    }

    @Override
    public boolean M0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean V1(int index, @j.q0_2 Object variable) {
        return true;
    }
}
