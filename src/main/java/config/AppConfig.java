package config;

/** Created once by the video-call contacts page; holds nothing else yet (hosts: config2.AppConfig). */
public class AppConfig {
    private static volatile AppConfig instance;

    public static AppConfig getInstance() {
        return instance;
    }

    public static synchronized void init() {
        if (instance == null) {
            instance = new AppConfig();
        }
    }
}
