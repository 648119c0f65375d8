package com.inzoom.axjni.event;

import java.util.EventObject;

/**
 * Replacement for the JacoZoom bridge's ActiveX event; its source is the JActiveX.
 */
public class AxEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public AxEvent(Object source) {
        super(source);
    }
}
