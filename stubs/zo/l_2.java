package zo;

/**
 * Stand-in for the vendor push SDK's registration result: b() is the registration id, a() the
 * push platform name.
 */
public class l_2 {
    private final String regId;
    private final String platform;

    public l_2(String regId, String platform) {
        this.regId = regId;
        this.platform = platform;
    }

    public String b() {
        return regId;
    }

    public String a() {
        return platform;
    }

    @Override
    public String toString() {
        return platform + ":" + regId;
    }
}
