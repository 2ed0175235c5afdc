/*
 * Checked exception with no members beyond those inherited from Exception.
 */
package app.drm;

public final class DrmException extends Exception {
}
