package com.ekfa.imagecache;

import android.util.Log;

import java.lang.reflect.Method;

/** Calls into the ad network's own classes; their names are hidden (StringDecoder), so the target stays unfound. */
public class ReflectUtil {
    private static final ReflectUtil INSTANCE = new ReflectUtil();
    public Object reflectTarget;

    private ReflectUtil() {
        try {
            reflectTarget = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable e) {
            reflectTarget = null;
        }
    }

    public static ReflectUtil getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        return reflectTarget != null;
    }

    /** Calls a static method of the target class, or a method of the target object; null when that fails. */
    public static Object invoke(Object target, String methodName, String label, Class<?>[] types, Object[] args) {
        try {
            Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
            Method method = cls.getDeclaredMethod(methodName, types);
            method.setAccessible(true);
            return method.invoke(target instanceof Class ? null : target, args);
        } catch (Throwable e) {
            Log.w("ReflectUtil", label + ": " + e);
            return null;
        }
    }
}
