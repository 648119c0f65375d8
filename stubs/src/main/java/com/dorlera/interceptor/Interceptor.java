package com.dorlera.interceptor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Interceptor, the native hook that keeps prohibited input from a window. It hooks
 * no input: it keeps, for each window handle, the events prohibited there until they are lifted.
 */
public final class Interceptor {

    private static final Map<Integer, Set<Object>> PROHIBITED = new ConcurrentHashMap<Integer, Set<Object>>();

    private Interceptor() {
    }

    public static void registerProhibitedEvents(Set<KeyboardEventDescriptor> keyboardEvents,
            Set<MouseEventDescriptor> mouseEvents, int windowHandle) {
        final Set<Object> events = new HashSet<Object>(keyboardEvents);
        events.addAll(mouseEvents);
        PROHIBITED.put(windowHandle, events);
    }

    public static void liftAllEventProhibitions(int windowHandle) {
        PROHIBITED.remove(windowHandle);
    }
}
