package com.bravizo.model.utils;

import java.util.Locale;

/**
 * Formats play positions for the player's time labels.
 */
public class TimeFormater {

    /** Milliseconds as mm:ss, or HH:mm:ss from one hour on. */
    public static String formatMs(long ms) {
        long seconds = Math.max(ms, 0) / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
