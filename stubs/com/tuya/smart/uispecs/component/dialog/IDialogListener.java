// Stand-in for the vendor UI kit's family dialog contents (com.tuya.smart.uispecs, not served): what a dialog's owner hears from its content.
package com.tuya.smart.uispecs.component.dialog;

public interface IDialogListener {
}
