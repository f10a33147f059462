package com.evmeto.news.common.checkRoot;

import com.galvovex.common.util.Loger;

/**
 * Native access to RootBeer detection methods. This exposes the following:
 * <p>
 * <ul> <li>checkForRoot: inspects the system for any indication of root access.</li> </ul>
 */
public class RootBeerNative {
    /**
     * Initialization
     */
    private static boolean libraryLoaded = false;

    static {
        // Runs once when the class loads. On failure the error is logged and the flag stays false.
        try {
            System.loadLibrary("tool-checker");
            libraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Loger.e("RootBeerNative", e.toString());
            e.printStackTrace();
        }
    }

    public boolean wasNativeLibraryLoaded() {
        return libraryLoaded;
    }

    /**
     * Native call registration.
     */
    public native int setLogDebugMessages(boolean logDebugMessages);

    /**
     * Native methods throw UnsatisfiedLinkError if the library did not load, so check
     * wasNativeLibraryLoaded first.
     */
    public native int checkForRoot(Object[] pathsArray);
}
