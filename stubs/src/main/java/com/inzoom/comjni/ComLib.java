package com.inzoom.comjni;

import com.inzoom.util.Guid;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Replacement for the JacoZoom bridge's COM library: creates the classes registered in
 * classes.properties beside it, and keeps the table of live objects by pointer. It keeps no
 * reference counts: an object lives until the one that registered it revokes it.
 */
public final class ComLib {

    private static final Properties CLASSES = new Properties();
    private static final Map<Integer, ComObject> OBJECTS = new ConcurrentHashMap<Integer, ComObject>();
    private static final AtomicInteger NEXT_POINTER = new AtomicInteger(0x10000);

    static {
        try (InputStream in = ComLib.class.getResourceAsStream("classes.properties")) {
            CLASSES.load(in);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private ComLib() {
    }

    /**
     * The iid goes unchecked here, whereas CoCreateInstance fails with E_NOINTERFACE for an
     * interface the class lacks.
     */
    public static int coCreateInstance(Guid clsid, Guid iid) throws ComJniException {
        return register(create(clsid.toString()));
    }

    public static int coCreateInstance(Guid clsid, Guid iid, short context) throws ComJniException {
        return coCreateInstance(clsid, iid);
    }

    /** Creates the object registered under a ProgID or a CLSID. */
    public static ComObject create(String name) throws ComJniException {
        final String className = CLASSES.getProperty(name);
        if (className == null) {
            throw new ComJniException("REGDB_E_CLASSNOTREG: " + name);
        }
        try {
            return (ComObject) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ComJniException(e.toString());
        }
    }

    public static int register(ComObject object) {
        final int comPtr = NEXT_POINTER.getAndIncrement();
        OBJECTS.put(comPtr, object);
        return comPtr;
    }

    public static ComObject lookup(int comPtr) throws ComJniException {
        final ComObject object = OBJECTS.get(comPtr);
        if (object == null) {
            throw new ComJniException("E_POINTER: no live object at " + comPtr);
        }
        return object;
    }

    public static void revoke(int comPtr) {
        OBJECTS.remove(comPtr);
    }
}
