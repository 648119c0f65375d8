package com.inzoom.comjni.jcw;

import com.inzoom.comjni.ComJniException;
import com.inzoom.comjni.ComLib;
import com.inzoom.comjni.ConnectionPoint;
import com.inzoom.comjni.IUnknown;
import com.inzoom.comjni.Variant;
import com.inzoom.util.Guid;

/**
 * Replacement for the JacoZoom bridge's IUnknown wrapper: a pointer into ComLib's table of live
 * objects, handing each vtable call to the object behind it. Reference counts are not kept, so
 * the add-ref and release flags are taken and not used; release ends this wrapper alone.
 */
public class IUnknownJCW implements IUnknown {

    private final int comPtr;
    private boolean released;

    protected IUnknownJCW(int comPtr, boolean bAddRef) {
        this.comPtr = comPtr;
    }

    /** Fails as a query would when no live object stands behind the pointer. */
    protected IUnknownJCW(int comPtr, Guid iid) throws ComJniException {
        this(comPtr, false);
        ComLib.lookup(comPtr);
    }

    protected IUnknownJCW(IUnknown unk, Guid iid) throws ComJniException {
        this(((IUnknownJCW) unk).comPtr, iid);
    }

    protected IUnknownJCW(int comPtr, Guid iid, boolean releaseComPtr) throws ComJniException {
        this(comPtr, iid);
    }

    public static IUnknown getIUnknownFromComPtr(int comPtr, boolean bAddRef) {
        return comPtr == 0 ? null : new IUnknownJCW(comPtr, bAddRef);
    }

    public int getComPtr() {
        return comPtr;
    }

    public ConnectionPoint findConnectionPoint(Guid diid) throws ComJniException {
        return ComLib.lookup(comPtr).findConnectionPoint(diid);
    }

    protected void vtblCall(int offset, Variant[] args, Guid iid) throws ComJniException {
        if (released) {
            throw new ComJniException("E_POINTER: the wrapper has been released");
        }
        ComLib.lookup(comPtr).vtblCall(offset, args, iid);
    }

    @Override
    public void release() {
        released = true;
    }
}
