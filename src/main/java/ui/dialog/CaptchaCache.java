package ui.dialog;

import androidx.annotation.Nullable;

import dialogs.DialogListener;

/**
 * Interface for looking up and removing entries by identifier.
 */
public interface CaptchaCache {
    /**
     * @param identifier Unique identifier
     * @return The entry, or null if there is none
     */
    @Nullable
    DialogListener getCaptcha(String identifier);
    
    /**
     * Removes an entry
     * @param identifier Unique identifier
     */
    void removeCaptcha(String identifier);
}
