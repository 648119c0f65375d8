package com.inzoom.comjni.jcw;

import com.inzoom.comjni.ComJniException;
import com.inzoom.comjni.IDispatch;
import com.inzoom.comjni.IUnknown;
import com.inzoom.util.Guid;

/**
 * Replacement for the JacoZoom bridge's IDispatch wrapper.
 */
public class IDispatchJCW extends IUnknownJCW implements IDispatch {

    protected IDispatchJCW(int comPtr, boolean bAddRef) {
        super(comPtr, bAddRef);
    }

    protected IDispatchJCW(int comPtr, Guid iid) throws ComJniException {
        super(comPtr, iid);
    }

    protected IDispatchJCW(IUnknown unk, Guid iid) throws ComJniException {
        super(unk, iid);
    }

    protected IDispatchJCW(int comPtr, Guid iid, boolean releaseComPtr) throws ComJniException {
        super(comPtr, iid, releaseComPtr);
    }
}
