package zo;

/**
 * Stand-in for the vendor push SDK's log sink (minified name kept as the app calls it).
 */
public interface j_2 {
    void log(String tag, String msg);

    void a(String tag, String msg, Throwable e);
}
