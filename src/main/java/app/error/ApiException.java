/*
 * Checked exception that carries an integer error code and the server's message. The constructor
 * stores the message both as the Exception message and as serverMessage. The setters change only
 * the fields, so getMessage keeps the original text after setServerMessage.
 */
package app.error;

import java.util.StringJoiner;

public class ApiException extends Exception {

    public static final int ERROR_900003 = 900003;

    public static final int ERROR_900004 = 900004;

    public static final int ERROR_900005 = 900005;

    public static final int ERROR_900006 = 900006;

    public static final int ERROR_900007 = 900007;

    public static final int ERROR_900008 = 900008;

    public static final int ERROR_900009 = 900009;

    public static final int ERROR_20121 = 20121;

    public static final int ERROR_1000 = 1000;

    /**
     * Has the same value as ERROR_1000, so a code of 1000 matches both constants.
     */
    public static final int ERROR_1000_SECOND = 1000;

    public static final int ERROR_1001 = 1001;

    public static final int ERROR_1002 = 1002;

    private int code;
    private String serverMessage;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.serverMessage = message;
    }

    @Override
    public String toString() {
        // Code 1001 with message "x" renders as ApiException[code=1001, serverMessage='x'].
        return new StringJoiner(", ", ApiException.class.getSimpleName() + "[", "]")
                .add("code=" + code)
                .add("serverMessage='" + serverMessage + "'")
                .toString();
    }

    public int getCode() {
        return code;
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage;
    }
}
