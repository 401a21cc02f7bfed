package com.bratatec.btm.bethemanager2018;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;

/**
 * Hands an object from one screen to the next inside the process: pushWeak keeps a weak reference
 * under a new key, which travels in the intent, and pop returns the object and forgets the key.
 */
public class ASFObjectStore {

    private static final ASFObjectStore DEFAULT = new ASFObjectStore();

    private final HashMap<String, WeakReference<Object>> objects = new HashMap<>();

    public static ASFObjectStore getDefault() {
        return DEFAULT;
    }

    public synchronized String pushWeak(Object object) {
        String key = UUID.randomUUID().toString();
        objects.put(key, new WeakReference<>(object));
        return key;
    }

    /**
     * Returns null when the key is unknown or the object has been collected.
     */
    public synchronized Object pop(String key) {
        WeakReference<Object> reference = objects.remove(key);
        return reference == null ? null : reference.get();
    }
}
