package com.galvovex.common.widget;

/**
 * Supplies the key a native library held for a vendor SDK. No such key is provided: the string
 * is empty, so the code that needs it stays off.
 */
public class LibLibrary {

    public String getString() {
        return "";
    }
}
