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
        for (Class<?> cls : classes) {
            set(cls, "instance", null);
        }
    }

    /** Sets a static field as a fresh process holds it (e.g. the time of the last accepted click). */
    public static void set(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
