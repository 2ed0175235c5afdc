/*
 * Keeps accountText in step with a CLDevice: setDevice stores the device and sets bit 0 of
 * dirtyFlags, and v later copies device_name into accountText. x0, z0, setDevice and v change or
 * read dirtyFlags only inside synchronized(this). v snapshots and clears the mask under the lock
 * and updates the view outside it. The second constructor takes views from the bindings array,
 * clears the tags on the root and accountText, then calls C1 and z0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selsarix.link.R;
import com.selsarix.link.cyridex.data.device.CLDevice;

import j.NonNull;
import j.Nullable;
import t1.BindingAdapters;

public class DeviceSettingBinding extends DataBindingBase   {

    @Nullable
    public static final ViewDataBinding.i_2 INCLUDES = null;
    /**
     * Maps view ids to their slots in the bindings array: icon_bg to 2, ivSetting to 3 and logout
     * to 4. The constructor casts those slots to View, ImageView and Button.
     */
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.ViewIds.icon_bg, 2);
        VIEWS_WITH_IDS.put(R.ViewIds.ivSetting, 3);
        VIEWS_WITH_IDS.put(R.ViewIds.logout, 4);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    // dirty flags: bit 0 = device changed, bit 1 = invalidate all
    public  long dirtyFlags = -1L;
    @Override
    public boolean x0 (){
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void z0() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        h1();
    }

    public DeviceSettingBinding(@Nullable androidx.databinding.l_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.I0(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    public DeviceSettingBinding(androidx.databinding.l_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (ImageView) bindings[3]
                , (Button) bindings[4]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountText.setTag(null);

        C1(root);
        z0();
    }

    @Override
    public boolean M0(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setDevice(@Nullable CLDevice Device) {
        this.device = Device;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        i(1);
        super.h1();
    }

    /**
     * Executes data binding.
     */
    @Override
    public void v () {
        // Snapshots and resets the flags under the lock. A setDevice call racing with this pass
        // sets bit 0 again, so the next pass picks it up rather than losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String deviceDeviceName = null;
        CLDevice device = this.device;

        // Masking with 0x3 covers both the device bit and the invalidate-all bit. For example,
        // flags of 2 left by z0 give 2 & 3 = 2, so the view still rebinds, and a null device
        // writes null text.
        long dirtyFlagsOr0x3L = dirtyFlags & 0x3L;
        if (dirtyFlagsOr0x3L != 0 && device != null) {
            deviceDeviceName = device.device_name;
        }
        if (dirtyFlagsOr0x3L != 0) {
            BindingAdapters.setText(this.accountText, deviceDeviceName);
        }
    }
    @Override
    public boolean V1(int localFieldId, @Nullable Object data) {
        boolean variableSet = true;
        if (1 == localFieldId) {
            setDevice((CLDevice) data);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
