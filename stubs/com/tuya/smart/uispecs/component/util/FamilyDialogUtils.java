// Stand-in for the vendor UI kit's family dialog contents (com.tuya.smart.uispecs, not served): the dialog listeners that contents hand their taps to.
package com.tuya.smart.uispecs.component.util;

import com.tuya.smart.uispecs.component.dialog.IDialogListener;

public final class FamilyDialogUtils {
    private FamilyDialogUtils() {
    }

    public interface ItemClickListener extends IDialogListener {
        void onItemClick(int position);
    }

    /** Hears a content's value when the user lets go of a control; position is the content's row. */
    public interface ConfirmReturnListener extends IDialogListener {
        void onStop(int position, Object data);
    }
}
