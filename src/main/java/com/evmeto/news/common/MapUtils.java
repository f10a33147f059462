package com.evmeto.news.common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads values of the string maps the lists are made of, and turns beans into such maps.
 */
public class MapUtils {

    /**
     * The value under key as text; "" when the map or the value is missing.
     */
    public static String getString(Map<String, ?> map, String key) {
        if (map == null) {
            return "";
        }
        Object value = map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * The value under key as a number ("12" and "12.0" give 12); 0 when missing or not a number.
     */
    public static int getInteger(Map<String, ?> map, String key) {
        String value = getString(map, key).trim();
        if (value.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /**
     * The bean's own fields, each as text ("" for null).
     */
    public static HashMap<String, String> object2HashMap(Object bean) {
        HashMap<String, String> map = new HashMap<>();
        if (bean != null) {
            putFields(map, bean, bean.getClass());
        }
        return map;
    }

    /**
     * The fields of the bean and of the classes it extends, each as text ("" for null).
     */
    public static HashMap objectToMap2(Object bean) {
        HashMap<String, String> map = new HashMap<>();
        if (bean != null) {
            for (Class<?> type = bean.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                putFields(map, bean, type);
            }
        }
        return map;
    }

    private static void putFields(HashMap<String, String> map, Object bean, Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(field.getName())) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(bean);
                map.put(field.getName(), value == null ? "" : String.valueOf(value));
            } catch (Exception ignored) {
            }
        }
    }
}
