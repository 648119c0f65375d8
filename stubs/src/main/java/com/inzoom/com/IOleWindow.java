package com.inzoom.com;

import com.inzoom.comjni.ComJniException;
import com.inzoom.comjni.IUnknown;
import com.inzoom.comjni.NativeMemory;

/**
 * Replacement for the JacoZoom bridge's IOleWindow: gives the window handle of a control.
 */
public interface IOleWindow extends IUnknown {

    void getWindow(NativeMemory handle) throws ComJniException;
}
