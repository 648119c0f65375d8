package com.inzoom.util;

/**
 * Replacement for the JacoZoom bridge's GUID: equal when their text is.
 */
public final class Guid {

    private final String text;

    public Guid(int data1, short data2, short data3, char[] data4) {
        // Unlike the usual GUID text, no dash splits data4.
        final StringBuilder builder = new StringBuilder(String.format("{%08X-%04X-%04X", data1, data2, data3));
        for (char c : data4) {
            builder.append(String.format("%02X", (int) c));
        }
        text = builder.append('}').toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Guid && text.equals(((Guid) other).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
