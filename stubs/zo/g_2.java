package zo;

/**
 * Stand-in for the vendor push SDK's registration callback.
 */
public abstract class g_2 {
    public abstract void a(l_2 platform);
}
