package com.inzoom.comjni;

import com.inzoom.util.Guid;

/**
 * Part of the JacoZoom replacement: what a COM object behind a pointer does when the bridge calls
 * a slot of its vtable or asks for the connection point of an event interface.
 */
public interface ComObject {

    void vtblCall(int offset, Variant[] args, Guid iid) throws ComJniException;

    ConnectionPoint findConnectionPoint(Guid diid) throws ComJniException;
}
