package com.evmeto.news;

import java.lang.reflect.Field;

/**
 * Android runs one application per process; Robolectric makes a new one for every test while the app's static
 * singletons outlive it. This drops the singletons a test goes through, so each test starts as a fresh process does.
 */
public final class Fresh {

    private Fresh() {
    }

    public static void singletons(Class<?>... classes) {
        try {
            for (Class<?> cls : classes) {
                Field instance = cls.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
