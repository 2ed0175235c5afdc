package ui.dialog;

import android.app.Dialog;
import android.content.Context;

import dialogs.DialogListener;

/**
 * Builder interface for creating dialogs.
 */
public interface DialogBuilder {
    /**
     * Build a dialog with the given listener
     */
    Dialog createDialog(Context context, DialogListener listener);
}
