package app.delegates;

/** The older name of ToastUtil2, kept by its callers. */
public class ToastUtil extends ToastUtil2 {
    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }
}
