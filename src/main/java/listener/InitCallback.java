package listener;

/** Result of an RTM login (init). */
public interface InitCallback {
    void success();

    void fail(String account, String reason, int status);
}
