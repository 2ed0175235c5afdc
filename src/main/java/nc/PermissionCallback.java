package nc;

/**
 * Outcome of a request that PermissionActivity hosts, with the permissions asked for.
 */
public interface PermissionCallback {
    void onGranted(String[] permissions);

    void onRefused(String[] permissions);
}
