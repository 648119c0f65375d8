package com.inzoom.comjni;

/**
 * Replacement for the JacoZoom bridge's IUnknown.
 */
public interface IUnknown {

    void release();
}
