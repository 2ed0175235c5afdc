package ui.dialog;

import android.app.Dialog;
import android.content.Context;

import dialogs.DialogListener;

/**
 * Factory interface for creating dialogs.
 */
public interface DialogFactory {
    /**
     * Create a dialog with the given listener
     */
    Dialog createDialog(Context context, DialogListener listener);
}
