package ui.dialog;

import android.app.Dialog;
import android.content.Context;

import dialogs.DialogListener;

/**
 * Interface for handling confirm dialog creation and configuration.
 */
public interface ConfirmDialogHandler {
    /**
     * Creates a confirm dialog with the specified type and listener
     * @param context The context to create dialog in
     * @param type The dialog type
     * @param listener The dialog listener
     * @return A Dialog instance
     */
    Dialog createDialog(Context context, int type, DialogListener listener);
    
    /**
     * Binds configuration to the dialog
     * @param dialog The dialog to configure
     * @param type The dialog type
     * @param listener The dialog listener
     */
    void bindDialog(Dialog dialog, int type, DialogListener listener);
}
