package com.evmeto.news.util;

import java.util.UUID;

/**
 * Random UUIDs.
 */
public class UUIDUtil {

    /** A random UUID, with its dashes when withDash, else 32 hex digits. */
    public static String getUUID(boolean withDash) {
        String uuid = UUID.randomUUID().toString();
        return withDash ? uuid : uuid.replace("-", "");
    }
}
