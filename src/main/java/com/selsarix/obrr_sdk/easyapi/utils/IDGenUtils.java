package com.selsarix.obrr_sdk.easyapi.utils;

import java.util.UUID;

/**
 * Ids the SDK puts on what it sends, so that send results can be matched to their sends.
 */
public final class IDGenUtils {
    private IDGenUtils() {
    }

    public static String generateSentID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
