package dialogs;

/**
 * What a dialog factory is handed to build a dialog from: the data and callbacks of one dialog,
 * such as the upgrade prompt's.
 */
public interface DialogListener {
}
