package zo;

/**
 * Stand-in for the vendor push SDK's pass-through message listener.
 */
public interface i_2 {
    void a(String message);
}
