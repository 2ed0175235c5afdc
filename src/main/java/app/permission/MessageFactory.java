package app.permission;

import android.os.Message;

/**
 * Handler messages of the camera screens: what, and a result flag in arg1 (0 success, 1 failure).
 */
public final class MessageFactory {
    private MessageFactory() {
    }

    public static Message create(int what, int arg1) {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = arg1;
        return message;
    }

    public static Message createMessage(int what, int arg1) {
        return create(what, arg1);
    }
}
