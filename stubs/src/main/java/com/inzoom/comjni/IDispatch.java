package com.inzoom.comjni;

/**
 * Replacement for the JacoZoom bridge's IDispatch.
 */
public interface IDispatch extends IUnknown {
}
