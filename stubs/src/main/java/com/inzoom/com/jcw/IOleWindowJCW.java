package com.inzoom.com.jcw;

import com.inzoom.com.IOleWindow;
import com.inzoom.comjni.ComJniException;
import com.inzoom.comjni.ComLib;
import com.inzoom.comjni.NativeMemory;
import com.inzoom.comjni.jcw.IUnknownJCW;

import java.awt.Component;

/**
 * Replacement for the JacoZoom bridge's IOleWindow wrapper. A control here is a Java component,
 * and the handle of its window is its pointer.
 */
public class IOleWindowJCW extends IUnknownJCW implements IOleWindow {

    private IOleWindowJCW(int comPtr) {
        super(comPtr, false);
    }

    public static IOleWindow getIOleWindowFromComPtr(int comPtr) {
        return new IOleWindowJCW(comPtr);
    }

    @Override
    public void getWindow(NativeMemory handle) throws ComJniException {
        if (!(ComLib.lookup(getComPtr()) instanceof Component)) {
            throw new ComJniException("E_NOINTERFACE: the object has no window");
        }
        handle.initializeBuffer(getComPtr());
    }
}
