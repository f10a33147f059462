package com.evmeto.news.core.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A small key/value cache kept in files under the app's cache folder. Each entry is one file:
 * an expiry time (millis, 0 = never), the kind of value, then the value's bytes. Strings,
 * serializable objects and bitmaps are stored; an entry reads as absent when it has expired
 * (it is then removed) or holds another kind of value than the one asked for.
 */
public class ACache {

    public static final int TIME_HOUR = 60 * 60;
    public static final int TIME_DAY = TIME_HOUR * 24;

    private static final byte KIND_STRING = 0;
    private static final byte KIND_OBJECT = 1;
    private static final byte KIND_BITMAP = 2;

    private static final Map<String, ACache> instances = new HashMap<>();

    private final File cacheDir;

    public static ACache get(Context ctx) {
        return get(ctx, "ACache");
    }

    static synchronized ACache get(Context ctx, String cacheName) {
        File dir = new File(ctx.getCacheDir(), cacheName);
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /** The entry's file, named by the MD5 of its key. */
    private File file(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b & 0xff));
            }
            return new File(cacheDir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void putBytes(String key, byte kind, byte[] value, int saveTime) {
        if (key == null || value == null) {
            return;
        }
        long expiry = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(expiry);
            out.writeByte(kind);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized byte[] getBytes(String key, byte kind) {
        if (key == null) {
            return null;
        }
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            long expiry = in.readLong();
            if (expiry != 0 && System.currentTimeMillis() > expiry) {
                in.close();
                f.delete();
                return null;
            }
            if (in.readByte() != kind) {
                return null;
            }
            byte[] data = new byte[(int) f.length() - 9];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void put(String key, String value) {
        put(key, value, 0);
    }

    /** saveTime in seconds. */
    public void put(String key, String value, int saveTime) {
        putBytes(key, KIND_STRING, value == null ? null : value.getBytes(StandardCharsets.UTF_8), saveTime);
    }

    public String getAsString(String key) {
        byte[] data = getBytes(key, KIND_STRING);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    /** saveTime in seconds. */
    public void put(String key, Serializable value, int saveTime) {
        // A null value drops the entry, as the screens' clearData expects of their drafts.
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        putBytes(key, KIND_OBJECT, bytes.toByteArray(), saveTime);
    }

    public Object getAsObject(String key) {
        byte[] data = getBytes(key, KIND_OBJECT);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Keeps a list (its elements must be serializable), wrapped in an {@link ACacheList}. */
    public <T> void putList(String key, List<T> list) {
        ACacheList<T> wrapper = new ACacheList<>();
        wrapper.list = list;
        put(key, wrapper);
    }

    /** The list kept by {@link #putList}; null when there is none. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getAsList(String key) {
        Object object = getAsObject(key);
        return object instanceof ACacheList ? ((ACacheList<T>) object).list : null;
    }

    /** Keeps an array list (its elements must be serializable), wrapped in an {@link ACacheArrayList}. */
    public <T> void putArrayList(String key, ArrayList<T> list) {
        ACacheArrayList<T> wrapper = new ACacheArrayList<>();
        wrapper.list = list;
        put(key, wrapper);
    }

    /** The array list kept by {@link #putArrayList}; null when there is none. */
    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> getAsArrayList(String key) {
        Object object = getAsObject(key);
        return object instanceof ACacheArrayList ? ((ACacheArrayList<T>) object).list : null;
    }

    public void put(String key, Bitmap value) {
        put(key, value, 0);
    }

    /** saveTime in seconds. */
    public void put(String key, Bitmap value, int saveTime) {
        if (value == null) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        value.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        putBytes(key, KIND_BITMAP, bytes.toByteArray(), saveTime);
    }

    /** Marks the key as present (an empty value). */
    public void put(String key) throws FileNotFoundException {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new FileNotFoundException(cacheDir.getPath());
        }
        put(key, "");
    }

    public Bitmap getAsBitmap(String key) {
        byte[] data = getBytes(key, KIND_BITMAP);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public synchronized boolean remove(String key) {
        return key != null && file(key).delete();
    }

    public synchronized void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
