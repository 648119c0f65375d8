package com.inzoom.axjni.event;

import java.util.EventListener;

/**
 * Replacement for the JacoZoom bridge's ActiveX listener: init is raised once the control exists.
 */
public interface AxEventListener extends EventListener {

    void init(AxEvent event);
}
