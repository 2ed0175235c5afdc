package core;

/** Created once by the home-care list page. */
public class CoreManager {
    private static volatile CoreManager instance;

    public static CoreManager getInstance() {
        return instance;
    }

    public static synchronized void init() {
        if (instance == null) {
            instance = new CoreManager();
        }
    }
}
