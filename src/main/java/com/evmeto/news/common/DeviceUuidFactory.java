package com.evmeto.news.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device id of the app: a random UUID made on first use and kept in the app's preferences,
 * so it lasts until the app's data is cleared. Also random numbers for one-off uses.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static volatile String uuid;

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
     * A fresh positive number, from a random UUID, to tell one notification from another.
     */
    public static int generateShortUuid() {
        return UUID.randomUUID().hashCode() & Integer.MAX_VALUE;
    }
}
