/*
 * Hosts the Shockwave Flash ActiveX control and serializes access to it. The constructor creates
 * the control and attaches a listener; when the control fires init, the listener wraps the COM
 * pointer, checks the installed version, adds the event forwarder, loads the SWF, opens flashReady
 * and registers the control's window with the Interceptor. callFunction and release first wait up
 * to ten seconds on flashReady and then work under lock. Every call on the ShockwaveFlash delegate
 * goes through a ShockwaveAction run on the control's STA thread, and playerReleased lets release
 * take effect once.
 */
package com.dorlera.exam.module.binding.as3.flashplayer.jacozoom;

import com.inzoom.axjni.JActiveX;
import com.inzoom.axjni.event.AxEvent;
import com.inzoom.axjni.event.AxEventListener;
import com.inzoom.com.IOleWindow;
import com.inzoom.com.jcw.IOleWindowJCW;
import com.inzoom.comjni.ComJniException;
import com.inzoom.comjni.NativeMemory;
import com.dorlera.exam.module.binding.as3.AS3ComponentListener;
import com.dorlera.exam.module.binding.as3.AS3ComponentLogger;
import com.dorlera.exam.module.binding.as3.FlashVersion;
import com.dorlera.exam.module.binding.as3.flashplayer.jacozoom.event.EventForwarder;
import com.dorlera.exam.module.binding.as3.flashplayer.jacozoom.shockwaveFlash.ShockwaveFlash;
import com.dorlera.interceptor.Interceptor;
import com.dorlera.interceptor.KeyboardEventDescriptor;
import com.dorlera.interceptor.MouseEventDescriptor;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

final class ShockwaveFlashMediator {

    /**
     * Applies to each wait on flashReady separately, so every call made while the player never
     * started stalls up to ten seconds before failing.
     */
    private static final long FLASH_READY_TIMEOUT = 10L;//seconds
    private static final String PROG_ID = "ShockwaveFlash.ShockwaveFlash";
    /**
     * No keyboard events are blocked for the control; the empty set is still passed to the
     * Interceptor at registration.
     */
    private static final Set<KeyboardEventDescriptor> PROHIBITED_KEYBOARD_EVENTS = Collections.emptySet();
    /**
     * Mouse event patterns the Interceptor blocks on the control's window; the static block fills
     * it with the four combinations of the first two flags, each with the fifth flag true and the
     * others false.
     */
    private static final Set<MouseEventDescriptor> PROHIBITED_MOUSE_EVENTS = new HashSet<>();
    static {
        PROHIBITED_MOUSE_EVENTS.add(new MouseEventDescriptor(false, false, false, false, true, false));
        PROHIBITED_MOUSE_EVENTS.add(new MouseEventDescriptor(true, false, false, false, true, false));
        PROHIBITED_MOUSE_EVENTS.add(new MouseEventDescriptor(false, true, false, false, true, false));
        PROHIBITED_MOUSE_EVENTS.add(new MouseEventDescriptor(true, true, false, false, true, false));
    }
    /**
     * Opened in init once the movie is set, or by an interrupted wait; callFunction, release and
     * getHWNDForActiveX block on it.
     */
    private final CountDownLatch flashReady = new CountDownLatch(1);
    private final EventForwarder eventForwarder;
    /**
     * Guards activeX and delegate; init, callFunction, getActiveX, getHWNDForActiveX and release
     * all take it.
     */
    private final Object lock = new Object();
    private final AS3ComponentLogger logger;
    /**
     * Switched by release through getAndSet, so only the first release call tears the control
     * down.
     */
    private final AtomicBoolean playerReleased = new AtomicBoolean(false);

    private JActiveX activeX;
    /**
     * Null until init wraps the control's COM pointer, null again after release, and stays null if
     * wrapping fails.
     */
    private ShockwaveFlash delegate;

    ShockwaveFlashMediator(AS3ComponentListener componentListener, CountDownLatch movieReady, CountDownLatch movieInitialized, File swfFile, AS3ComponentLogger logger) {
        if (componentListener == null) {
            throw new IllegalArgumentException("Null: componentListener");
        }
        if (movieReady == null) {
            throw new IllegalArgumentException("Null: movieReady");
        }
        if (movieInitialized == null) {
            throw new IllegalArgumentException("Null: movieInitialized");
        }
        if (swfFile == null) {
            throw new IllegalArgumentException("Null: swfPath");
        }
        if (logger == null) {
            throw new IllegalArgumentException("Null: logger");
        }

        eventForwarder = new EventForwarder(logger, componentListener, movieReady, movieInitialized);
        synchronized (lock) {
            //The movie itself is loaded once the control fires its init event
            activeX = new JActiveX(PROG_ID);
            activeX.setOpaque(false);
            activeX.addAxEventListener(new JAXEventListener(swfFile));
        }

        this.logger = logger;
    }

    /**
     * Returns the raw reply string, or null when the STA call throws. If flashReady never opens,
     * the RuntimeException from waitForFlash reaches the caller.
     */
    String callFunction(String request) {
        if (playerReleased.get()) {
            logger.error("Flash Player has been released");
        }
        // The wait is made outside lock, so a call made before init does not keep init from
        // opening flashReady.
        waitForFlash();
        synchronized (lock) {
            // A fresh action per call carries the encoded request to the delegate on the STA
            // thread.
            return new ShockwaveCallFunction(request).execute(activeX, delegate);
        }
    }

    JComponent getActiveX() {
        synchronized (lock) {
            return activeX;
        }
    }

    /**
     * Returns the native window handle of the control through its IOleWindow, or 0 for a null
     * control. Java monitors are reentrant, so init and release, which already hold lock, can call
     * this.
     */
    private int getHWNDForActiveX(JActiveX activeX) throws ComJniException {
        synchronized (lock) {
            if(activeX == null) {
                return 0;
            }
            int windowHandle = 0;
            IOleWindow ioleWindow = null;
            try {
                NativeMemory handle = new NativeMemory();
                handle.initializeBuffer(0);
                // From init this runs after flashReady is opened and returns at once; release has
                // already awaited it.
                waitForFlash();
                ioleWindow = IOleWindowJCW.getIOleWindowFromComPtr(activeX.getUnmarshalledControlPtr());
                ioleWindow.getWindow(handle);
                windowHandle = handle.getBuffer();
            }
            finally {
                // The IOleWindow wrapper is released even when getWindow throws, so its COM
                // reference is dropped either way.
                if(ioleWindow != null) {
                    ioleWindow.release();
                }
            }
            return windowHandle;
        }
    }

    /**
     * Tears down in order: lift the Interceptor prohibitions and remove the event forwarder if the
     * player started, release the delegate if one exists, then release the control. The teardown
     * runs at most once; later calls only log an error.
     */
    void release() {
        // Waits outside lock, as callFunction does. A missing or incompatible player never opens
        // flashReady: it has no listener or Interceptor registration to undo, but the control is
        // still released.
        boolean flashStarted = true;
        try {
            waitForFlash();
        } catch (RuntimeException e) {
            logger.error("Flash Communication Error", e);
            flashStarted = false;
        }
        synchronized (lock) {
            if (!playerReleased.getAndSet(true)) {
                if (flashStarted) {
                    try {
                        logger.info("Unregistering flash component from the Interceptor.");
                        Interceptor.liftAllEventProhibitions(getHWNDForActiveX(activeX));
                    } catch(ComJniException e) {
                        logger.warn("Error attempting to release window handle from Interceptor.");
                    }
                    new ShockwaveRemoveListener(eventForwarder).execute(activeX, delegate);
                }
                if (delegate != null) {
                    new ShockwaveRelease().execute(activeX, delegate);
                }
                activeX.setReparenting(true);
                activeX.release();
                delegate = null;
            } else { //released already
                logger.error("Flash Communication Error", new IllegalStateException("ShockwaveFlash has already been released."));
            }
        }
    }

    /**
     * Returns normally once flashReady is open, otherwise throws RuntimeException on timeout or
     * interrupt; it takes no lock itself.
     */
    private void waitForFlash() {
        try {
            if (!flashReady.await(FLASH_READY_TIMEOUT, TimeUnit.SECONDS)) {
                throw new RuntimeException("Timed out waiting for Flash Player to start");
            }
        } catch (InterruptedException ex) {
            //open the latch so other waiters are not blocked
            flashReady.countDown();
            throw new RuntimeException("Interrupted while waiting for Flash Player to start", ex);
        }
    }

    /**
     * Runs one operation on the delegate and returns its result cast unchecked to T. Any Throwable
     * from perform is logged and turned into a null return, so callers never see the exception.
     */
    private abstract class ShockwaveAction<T> {

        public T execute(JActiveX activeX, final ShockwaveFlash player) {
            // One-element arrays carry the result and error out of the anonymous Runnable, which
            // may only capture effectively final locals; both are read as soon as staCall returns.
            final Object[] result = new Object[]{null};
            final Throwable[] error = new Throwable[]{null};
            //runs the action on the control's STA thread
            activeX.staCall(new Runnable() {
                public void run() {
                    try {
                        result[0] = perform(player);
                    } catch (Throwable t) {
                        error[0] = t;
                    }
                }
            });
            if (error[0] != null) {
                logger.error("Flash Communication Error", error[0]);
                return null;
            }
            @SuppressWarnings("unchecked")
            T typedResult = (T) result[0];
            return typedResult;
        }

        abstract Object perform(ShockwaveFlash player) throws Exception;
    }

    /**
     * Receives the control's init event; it removes itself first, so the setup below runs once per
     * control.
     */
    private final class JAXEventListener implements AxEventListener {

        private final File swfFile;

        private JAXEventListener(File swfFile) {
            if (swfFile == null) {
                throw new IllegalArgumentException("Null: swfPath");
            }
            this.swfFile = swfFile;
        }

        public void init(AxEvent event) {
            final JActiveX activeX = (JActiveX) event.getSource();
            activeX.setVisible(false);
            activeX.setReparenting(true);
            activeX.removeAxEventListener(this);
            // The raw COM pointer is read before taking lock and handed to ShockwaveCreate, which
            // wraps it on the STA thread.
            final int controlPtr = activeX.getUnmarshalledControlPtr();
            synchronized (lock) {
                // The current delegate, normally null here, is passed only because execute takes a
                // player argument; ShockwaveCreate ignores it.
                delegate = new ShockwaveCreate(controlPtr).execute(activeX, delegate);
                // With no delegate the version stays null, which checkFlashPlayerCompatibility
                // reports as a missing player.
                FlashVersion installedVersion = delegate != null ? new ShockwaveGetVersion().execute(activeX, delegate) : null;
                if (!checkFlashPlayerCompatibility(installedVersion)) {
                    // On incompatibility flashReady never opens, so later calls wait out the
                    // timeout and fail, and release waits it out before releasing the control.
                    return;
                }

                // Attaching the forwarder before setting the movie lets it receive events the
                // movie raises while loading.
                new ShockwaveAddListener(eventForwarder).execute(activeX, delegate);
                new ShockwaveSetMovie(swfFile.getAbsolutePath()).execute(activeX, delegate);
                // Opening the latch releases any callFunction or release already waiting outside
                // lock; they then block on lock until this method returns.
                flashReady.countDown();
                waitForFlash();
                try {
                    logger.info("Securing flash component by registering with the Interceptor.");
                    // The window handle ties the prohibited mouse events to this control's window;
                    // a COM failure here is logged and the player still counts as started.
                    Interceptor.registerProhibitedEvents(PROHIBITED_KEYBOARD_EVENTS, PROHIBITED_MOUSE_EVENTS, getHWNDForActiveX(activeX));
                } catch(ComJniException e) {
                    logger.error("Unable to attache to interceptor. ", e);
                }
            }
        }

        public void done(AxEvent axEvent) {
        }
    }

    private class ShockwaveAddListener extends ShockwaveAction<Void> {

        private final EventForwarder eventListener;

        private ShockwaveAddListener(EventForwarder eventListener) {
            this.eventListener = eventListener;
        }

        @Override
        Void perform(ShockwaveFlash player) throws ComJniException {
            player.add_IShockwaveFlashEventsListener(eventListener);
            return null;
        }
    }

    /**
     * Returns true only for a version not lessThan FlashVersion.MIN_VERSION, and null means no
     * player was found. A passing check logs at once, while a failing one defers its message.
     */
    private boolean checkFlashPlayerCompatibility(FlashVersion version) {
        final String errorMessage;
        if (version == null) {
            errorMessage = String.format("Unable to find Flash Player Active X.  %s or later is required.", FlashVersion.MIN_VERSION.toCanonicalString());
        } else if (version.lessThan(FlashVersion.MIN_VERSION)) {
            errorMessage = String.format("Found incompatible Flash Player Active X (ver. %s).  %s or later is required.", version.toCanonicalString(), FlashVersion.MIN_VERSION.toCanonicalString());
        } else {
            logger.info(String.format("Found compatible Flash Player Active X (ver. %s).  %s or later is required.", version.toCanonicalString(), FlashVersion.MIN_VERSION.toCanonicalString()));
            errorMessage = null;
        }
        if (errorMessage != null) {
            //the error is reported on the Swing event thread
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    logger.error(errorMessage);
                }
            });
        }
        return (errorMessage == null);
    }

    private class ShockwaveCallFunction extends ShockwaveAction<String> {

        private final String encodedRequest;

        private ShockwaveCallFunction(String encodedRequest) {
            this.encodedRequest = encodedRequest;
        }

        @Override
        String perform(ShockwaveFlash player) throws ComJniException {
            return player.callFunction(encodedRequest);
        }
    }

    /**
     * Wraps the COM pointer as ShockwaveFlash; a failure is logged as a warning and yields null
     * rather than an error, so init then reports a missing player.
     */
    private class ShockwaveCreate extends ShockwaveAction<ShockwaveFlash> {

        private final int ptr;

        private ShockwaveCreate(int ptr) {
            this.ptr = ptr;
        }

        @Override
        public ShockwaveFlash perform(ShockwaveFlash player) throws ComJniException {
            ShockwaveFlash shockwaveFlash = null;
            try {
                shockwaveFlash = ShockwaveFlash.getShockwaveFlashFromComPtr(ptr, false);
            } catch (Throwable t) {
                logger.warn(t.toString());
            }
            return shockwaveFlash;
        }
    }

    private class ShockwaveGetVersion extends ShockwaveAction<FlashVersion> {

        @Override
        FlashVersion perform(ShockwaveFlash player) throws Exception {
            // Reads the player's $version variable and parses it with FlashVersion; a COM or parse
            // error makes execute return null, which counts as no player found.
            return new FlashVersion(player.getVariable("$version"));
        }
    }

    private class ShockwaveRelease extends ShockwaveAction<Void> {

        @Override
        Void perform(ShockwaveFlash player) {
            player.release();
            return null;
        }
    }

    private class ShockwaveRemoveListener extends ShockwaveAction<Void> {

        private final EventForwarder eventListener;

        private ShockwaveRemoveListener(EventForwarder eventListener) {
            this.eventListener = eventListener;
        }

        @Override
        Void perform(ShockwaveFlash player) throws ComJniException {
            // A null forwarder is skipped; the mediator always passes its own, which the
            // constructor creates.
            if (eventListener != null) {
                player.remove_IShockwaveFlashEventsListener(eventListener);
            }
            return null;
        }
    }

    private class ShockwaveSetMovie extends ShockwaveAction<Void> {

        private final String swfPath;

        private ShockwaveSetMovie(String swfPath) {
            this.swfPath = swfPath;
        }

        @Override
        Object perform(ShockwaveFlash player) throws ComJniException {
            // The path comes from init as the absolute path of the SWF file.
            player.setMovie(swfPath);
            return null;
        }
    }
}
