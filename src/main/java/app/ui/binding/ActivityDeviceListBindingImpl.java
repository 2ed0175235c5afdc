package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selsarix.link.R;
import com.selsarix.link.home.viewmodel.DeviceListViewModel;
import com.selsarix.link.module.views.CommonTitleBar;
import com.selsarix.link.module.views.DragConnectView;
import com.selsarix.link.module.views.PartClickableTextView;

/**
 * Binding of activity_device_list: the views by id and the view model; the screen observes the
 * view model's LiveData itself, so no expression is bound here.
 */
public class ActivityDeviceListBindingImpl extends ActivityDeviceListBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.firstButton, 2);
        sViewsWithIds.put(R.id.secondButton, 3);
        sViewsWithIds.put(R.id.dragConnectView, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
        sViewsWithIds.put(R.id.firstClickableText, 6);
        sViewsWithIds.put(R.id.secondClickableText, 7);
        sViewsWithIds.put(R.id.textView, 8);
        sViewsWithIds.put(R.id.thirdButton, 9);
        sViewsWithIds.put(R.id.titleBar, 10);
    }

    public ActivityDeviceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivityDeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatButton) bindings[2],
                (AppCompatButton) bindings[3], (DragConnectView) bindings[4], (LinearLayoutCompat) bindings[5],
                (PartClickableTextView) bindings[6], (PartClickableTextView) bindings[7], (TextView) bindings[8],
                (AppCompatButton) bindings[9], (CommonTitleBar) bindings[10]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable DeviceListViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
