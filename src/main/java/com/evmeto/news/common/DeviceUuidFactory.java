package com.evmeto.news.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device id of the app: a random UUID made on first use and kept in the app's preferences,
 * so it lasts until the app's data is cleared. Also short random ids for one-off uses.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static volatile String uuid;

    private static final char[] CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();

    public DeviceUuidFactory(Context context) {
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id == null) {
                        id = UUID.randomUUID().toString();
                        prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
                    }
                    uuid = id;
                }
            }
        }
    }

    public String getDeviceId() {
        return uuid;
    }

    /**
     * An 8-character id: each 4 hex digits of a random UUID pick one of 62 letters and digits.
     */
    public static String generateShortUuid() {
        String hex = UUID.randomUUID().toString().replace("-", "");
        StringBuilder shortId = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            int x = Integer.parseInt(hex.substring(i * 4, i * 4 + 4), 16);
            shortId.append(CHARS[x % CHARS.length]);
        }
        return shortId.toString();
    }
}
