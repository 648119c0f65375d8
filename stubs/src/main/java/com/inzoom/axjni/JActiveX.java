package com.inzoom.axjni;

import com.inzoom.axjni.event.AxEvent;
import com.inzoom.axjni.event.AxEventListener;
import com.inzoom.comjni.ComJniException;
import com.inzoom.comjni.ComLib;
import com.inzoom.comjni.ComObject;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.swing.JPanel;

/**
 * Replacement for the JacoZoom bridge's ActiveX container: a Swing component that, the first time
 * it becomes displayable, creates the control registered for its ProgID, shows it and raises init.
 * Calls to the control run through staCall on one thread of its own.
 */
public class JActiveX extends JPanel {

    private static final long serialVersionUID = 1L;

    private final String progId;
    private final List<AxEventListener> listeners = new CopyOnWriteArrayList<AxEventListener>();
    private volatile Thread staThread;
    private final ExecutorService sta = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public Thread newThread(Runnable runnable) {
            staThread = new Thread(runnable, "JActiveX STA");
            staThread.setDaemon(true);
            return staThread;
        }
    });
    private int controlPtr;

    public JActiveX(String progId) {
        super(new BorderLayout());
        this.progId = progId;
    }

    public void addAxEventListener(AxEventListener listener) {
        listeners.add(listener);
    }

    public void removeAxEventListener(AxEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addNotify() {
        super.addNotify();
        if (controlPtr == 0) {
            final ComObject control;
            try {
                control = ComLib.create(progId);
            } catch (ComJniException e) {
                throw new IllegalStateException(e);
            }
            add((Component) control);
            controlPtr = ComLib.register(control);
            for (AxEventListener listener : listeners) {
                listener.init(new AxEvent(this));
            }
        }
    }

    public int getUnmarshalledControlPtr() {
        return controlPtr;
    }

    /** Runs the call on the control's thread and returns when it has run. */
    public void staCall(Runnable call) {
        if (Thread.currentThread() == staThread) {
            call.run();
            return;
        }
        try {
            sta.submit(call).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    /** The control here is a Java component with no native window to move, so this does nothing. */
    public void setReparenting(boolean reparenting) {
    }

    /** Destroys the control and ends its thread. */
    public void release() {
        ComLib.revoke(controlPtr);
        sta.shutdown();
    }
}
