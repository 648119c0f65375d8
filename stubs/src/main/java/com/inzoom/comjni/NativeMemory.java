package com.inzoom.comjni;

/**
 * Replacement for the JacoZoom bridge's native buffer: one int that a call fills in.
 */
public class NativeMemory {

    private int buffer;

    public void initializeBuffer(int value) {
        buffer = value;
    }

    public int getBuffer() {
        return buffer;
    }
}
