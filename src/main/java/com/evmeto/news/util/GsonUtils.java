package com.evmeto.news.util;

import com.evmeto.news.bean.Column;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers: objects to JSON text and back, and a tidy-up of loose JSON text.
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static String object2String(Object object) {
        return gson.toJson(object);
    }

    public static <T> T string2Object(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /** The saved custom columns (a JSON array of columns). */
    public static ArrayList<Column> string2arrayList(String json) {
        return gson.fromJson(json, new TypeToken<ArrayList<Column>>() {
        }.getType());
    }

    /** A special column's items as a JSON array. */
    public static String SpecialColumnlist2String(List<?> list) {
        return gson.toJson(list);
    }

    /**
     * Makes loose JSON text parseable: inside string values, escapes raw line breaks and tabs,
     * and escapes a quote that does not end the value (one not followed by , : } or ]).
     */
    public static String jsonString(String s) {
        if (s == null) {
            return null;
        }
        char[] chars = s.toCharArray();
        StringBuilder sb = new StringBuilder(chars.length + 16);
        boolean inString = false;
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (!inString) {
                if (c == '"') {
                    inString = true;
                }
                sb.append(c);
                continue;
            }
            if (c == '\\' && i + 1 < chars.length) {
                sb.append(c).append(chars[++i]);
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c == '\t') {
                sb.append("\\t");
            } else if (c == '"') {
                int j = i + 1;
                while (j < chars.length && Character.isWhitespace(chars[j])) {
                    j++;
                }
                if (j >= chars.length || chars[j] == ',' || chars[j] == ':' || chars[j] == '}' || chars[j] == ']') {
                    inString = false;
                    sb.append(c);
                } else {
                    sb.append("\\\"");
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
