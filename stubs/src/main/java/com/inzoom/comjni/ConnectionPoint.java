package com.inzoom.comjni;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the JacoZoom replacement: the sinks advised on one event interface of a COM object, each
 * receiving every event that the object raises, by DISPID.
 */
public final class ConnectionPoint {

    /** An event sink: the event's DISPID and arguments. */
    public interface Sink {
        void invoke(int dispId, Variant[] args);
    }

    private final List<Sink> sinks = new CopyOnWriteArrayList<Sink>();

    public void advise(Sink sink) {
        sinks.add(sink);
    }

    public void unadvise(Sink sink) throws ComJniException {
        if (!sinks.remove(sink)) {
            throw new ComJniException("CONNECT_E_NOCONNECTION: sink is not advised");
        }
    }

    public void fire(int dispId, Variant... args) {
        for (Sink sink : sinks) {
            sink.invoke(dispId, args);
        }
    }
}
