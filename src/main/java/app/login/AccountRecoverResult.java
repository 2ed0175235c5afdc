package app.login;

/** The outcome of renewing a cancelled account. */
public class AccountRecoverResult {
    private final boolean success;
    private final String message;

    public AccountRecoverResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
