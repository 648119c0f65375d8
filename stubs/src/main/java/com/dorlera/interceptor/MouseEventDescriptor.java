package com.dorlera.interceptor;

import java.util.Arrays;

/**
 * Stand-in for the Interceptor's mouse event: six flags, two descriptors being equal when their
 * flags are.
 */
public final class MouseEventDescriptor {

    private final boolean[] flags;

    public MouseEventDescriptor(boolean flag1, boolean flag2, boolean flag3, boolean flag4,
            boolean flag5, boolean flag6) {
        flags = new boolean[] {flag1, flag2, flag3, flag4, flag5, flag6};
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MouseEventDescriptor && Arrays.equals(flags, ((MouseEventDescriptor) other).flags);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(flags);
    }
}
