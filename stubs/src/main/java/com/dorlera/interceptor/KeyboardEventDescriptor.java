package com.dorlera.interceptor;

/**
 * Stand-in for the Interceptor's keyboard event: nothing here makes one or reads one.
 */
public final class KeyboardEventDescriptor {
}
