/*
 * Returns a random UUID with its four hyphens removed, which leaves 32 hexadecimal characters, and
 * logs each call.
 */
package roomcontrol;

import java.util.UUID;

import logging.Logger;

public class RoomUtils {

    public static final String TAG = "RoomUtils";


    public static String generateUuid() {
        Logger.log(TAG, "get32UUID: ");
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

}
