package com.inzoom.comjni;

import com.inzoom.comjni.jcw.IUnknownJCW;

/**
 * Replacement for the JacoZoom bridge's VARIANT: a value passed in to a call, or an out-value that
 * the call fills in. The Java value carries its own type, so the VARTYPE and by-reference flags
 * are taken and not kept.
 */
public final class Variant {

    private Object value;

    public Variant(String value, short varType, boolean byRef) {
        this.value = value;
    }

    public Variant(int value, short varType, boolean byRef) {
        this.value = value;
    }

    public Variant(double value, short varType, boolean byRef) {
        this.value = value;
    }

    public Variant(boolean value, boolean byRef) {
        this.value = value;
    }

    public Variant(IUnknown value, boolean byRef) {
        this.value = value;
    }

    /** Fills in an out-value. */
    public void setValue(Object value) {
        this.value = value;
    }

    public String getString() {
        return (String) value;
    }

    public int getInt() {
        return ((Number) value).intValue();
    }

    public double getDouble() {
        return ((Number) value).doubleValue();
    }

    public boolean getBoolean() {
        return (Boolean) value;
    }

    /** Hands over the pointer of the IUnknown that the Variant holds, 0 for none. */
    public int detachUnknownPtr() {
        final int comPtr = value == null ? 0 : ((IUnknownJCW) value).getComPtr();
        value = null;
        return comPtr;
    }

    public void release() {
        value = null;
    }
}
