package com.dorlera.exam.module.binding.as3;

import com.dorlera.exam.module.ComponentState;
import com.dorlera.exam.module.ValidationFault;
import com.dorlera.exam.module.binding.as3.content.AS3ComponentConfiguration;
import com.dorlera.exam.module.binding.as3.external.ExternalInterface;
import com.dorlera.exam.module.binding.as3.flashplayer.FlashPlayer;
import com.dorlera.exam.module.binding.as3.flashplayer.jacozoom.FlashPlayerImpl;
import com.dorlera.exam.module.core.content.SimpleXMLParser;
import com.dorlera.exam.module.services.LoggingService;
import com.dorlera.exam.module.ui.ResponseDescriptor;

import java.awt.Point;
import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * FlashPlayerAdapter.java
 * 
 * This class encapsulates an implementation of a {@link FlashPlayer}.
 * 
 */
public class FlashPlayerAdapter {
    /** Maximum duration to wait for a Flash Player interaction */
    private static final long MOVIE_READY_TIMEOUT = 30;
    
    /** Off screen display location */
    private static final Point POINT_OFFSCREEN = new Point(Integer.MAX_VALUE,
            Integer.MAX_VALUE);

    /** Parser used to validate the component configuration. */
    private final SimpleXMLParser configurationParser;

    /** Component's logger. */
    private final LoggingService logger;

    /** The adaptee. */
    private final FlashPlayer flashPlayer;

    /**
     * This {@link CountDownLatch} is released once the Flash movie is ready.
     */
    private final CountDownLatch movieReady = new CountDownLatch(1);

    /**
     * This {@link CountDownLatch} is released once the Flash movie has been initialized.
     */
    private final CountDownLatch movieInitialized = new CountDownLatch(1);

    /**
     * This frame holds the player off screen until the caller embeds its component elsewhere.
     */
    private final JFrame offScreenFrame;

    /**
     * Creates a new {@link FlashPlayerAdapter}.
     * 
     * @param logger logging service
     * @param componentListener listener whose state changed method will be invoked when
     *            the component's state changes
     * @param swfFile *.swf file used to generate the displayed content
     * @param configSchemaPath path to schema used to validate all incoming configuration
     *            information (e.g. "/itemConfig.xsd").
     * @throws IllegalArgumentException if any argument is <code>null</code>
     */
    public FlashPlayerAdapter(final AS3ComponentLogger logger,
            final AS3ComponentListener componentListener, final File swfFile,
            String configSchemaPath) {
        if (logger == null) {
            throw new IllegalArgumentException("Null: logger");
        }

        if (componentListener == null) {
            throw new IllegalArgumentException("Null: componentListener");
        }

        if (swfFile == null) {
            throw new IllegalArgumentException("Null: swfFile");
        }

        if (configSchemaPath == null) {
            throw new IllegalArgumentException("Null: configSchemaPath");
        }
        
        this.logger = logger;
        // The player counts down both latches once the movie reports it is ready and initialized.
        this.flashPlayer = new FlashPlayerImpl(logger, componentListener, movieReady,
                movieInitialized, swfFile);
        this.configurationParser = new SimpleXMLParser(new AS3ComponentConfiguration(
                logger.getComponentName(), configSchemaPath), logger);
        
        // We have to add the component to a frame to get the isShowing() to be
        // true.
        final JComponent jComp = flashPlayer.getComponent();

        // pack makes the frame displayable, which the player component needs before the movie
        // loads.
        offScreenFrame = addToOffScreenFrame(jComp);
        offScreenFrame.pack();
    }

    private static JFrame addToOffScreenFrame(JComponent jComp) {
        final JFrame frame = new JFrame();
        frame.setName("offScreen");
        frame.setUndecorated(true);
        // Placing the frame at Integer.MAX_VALUE on both axes keeps it outside any screen.
        frame.setLocation(POINT_OFFSCREEN);
        frame.getContentPane().add(jComp);
        return frame;
    }

    /**
     * Tell the component which runtime configuration it should apply
     * 
     * @param runtimeConfiguration
     */
    public void applyRuntimeConfig(final String runtimeConfiguration) {
        // Every external call waits for both latches first; each wait can block up to 30 seconds
        // and throws RuntimeException on timeout.
        waitForMovieReady();
        waitForMovieInitialized();
        ExternalInterface.APPLY_RUNTIME_CONFIG.call(flashPlayer, runtimeConfiguration);
    }

    /**
     * @return the {@link JComponent} displaying the Flash Player
     */
    public JComponent getComponent() {
        return flashPlayer.getComponent();
    }

    public Collection<String> getFileResources() {
        return Collections.emptySet();
    }

    /**
     * @return response of component
     */
    public List<ResponseDescriptor> getResponses() {
        waitForMovieReady();
        waitForMovieInitialized();

        return (List<ResponseDescriptor>) ExternalInterface.GET_RESPONSES
                .call(flashPlayer);
    }

    /**
     * This call does not wait on the latches, unlike the other external calls.
     */
    public ComponentState getState() {
        return new AS3ComponentState((String) ExternalInterface.GET_STATE
                .call(flashPlayer));

    }
    
    /**
     * A null state sends an empty string to the movie; a non-null state must be an
     * AS3ComponentState or the cast fails.
     */
    public void init(final String componentConfiguration,
            final String runtimeConfiguration, final ComponentState state) {

        // save this outside the Runnable since we'll be executing on another thread
        final String stateAsString = (state == null) ? "" : ((AS3ComponentState) state)
                .getState();

        // Validate
        final List<ValidationFault> faults = validate(componentConfiguration);
        // On invalid configuration the movie is never initialized, so later calls time out waiting
        // on movieInitialized.
        if (faults != null && !faults.isEmpty()) {
            // do not initialize the movie
            logger.error("Invalid component configuration received.");
            return;
        }

        // drop out of Swing event thread so that we don't block
        if (SwingUtilities.isEventDispatchThread()) {
            // Waiting for the movie on the event thread would deadlock the Swing thread that loads
            // it, so that work moves to a worker thread.
            new SwingWorker() {
                @Override
                protected Object doInBackground() throws Exception {
                    initialize(componentConfiguration, runtimeConfiguration,
                            stateAsString);
                    return null;
                }
            }.execute();
        } else {
            initialize(componentConfiguration, runtimeConfiguration, stateAsString);
        }
    }

    /**
     * Sends the configuration to the movie before validating it, and does not wait for
     * movieInitialized.
     */
    public List<ValidationFault> initHeadless(final String componentConfiguration) {
        waitForMovieReady();
        ExternalInterface.INIT_HEADLESS.call(flashPlayer, componentConfiguration);
        return validate(componentConfiguration);
    }

    private void initialize(final String componentConfiguration,
            final String runtimeConfiguration, final String stateAsString) {
        // INIT may only be sent once the movie is ready to receive external calls.
        waitForMovieReady();

        ExternalInterface.INIT.call(flashPlayer, componentConfiguration,
                runtimeConfiguration, stateAsString);
        // Ensure the flash component initialized the external interface
        waitForMovieInitialized();
        // The component is shown only after initialization is confirmed.
        flashPlayer.getComponent().setVisible(true);
    }

    /**
     * @return true if the component does not resize in the Y axis
     */
    public boolean isFixedHeight() {
        return false;
    }

    /**
     * @return true if the component does not resize in the X axis
     */
    public boolean isFixedWidth() {
        return false;
    }

    /**
     * @return <code>true</code> if the user has been shown the component in its entirety.
     */
    public boolean isViewedCompletely() {
        waitForMovieReady();
        waitForMovieInitialized();

        return (Boolean) ExternalInterface.IS_VIEWED_COMPLETELY.call(flashPlayer);
    }

    public void release() {
        // The player and the frame are released even when the movie never got ready or
        // initialized, as after an invalid configuration; the timeout is still thrown.
        try {
            waitForMovieReady();
            waitForMovieInitialized();

            ExternalInterface.RELEASE.call(flashPlayer);
        } finally {
            flashPlayer.release();
            // The frame is disposed on the event thread, as Swing requires.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    if (offScreenFrame.isDisplayable()) {
                        offScreenFrame.dispose();
                    }
                }
            });
        }
    }

    /**
     * Enables or disables user input on the Flash Player component.
     * 
     * @param isEnabled flag indicating whether the component should receive user input
     */
    public synchronized void setInputEnabled(final boolean isEnabled) {
        waitForMovieReady();
        waitForMovieInitialized();

        flashPlayer.getComponent().setEnabled(isEnabled);
    }

    /**
     * @param respIdent
     * @param responseValue
     */
    public void setResponse(final String respIdent, final String responseValue) {
        waitForMovieReady();
        waitForMovieInitialized();
        ExternalInterface.SET_RESPONSE.call(flashPlayer, respIdent, responseValue);
    }

    /**
     * Parses the component configuration and returns the faults found.
     */
    private List<ValidationFault> validate(final String componentConfiguration) {
        // The parser keeps its faults from the last parse, which are read on the next line.
        configurationParser.parse(componentConfiguration);

        final List<ValidationFault> faults = configurationParser.getFaults();

        // log each fault
        for (final ValidationFault fault : faults) {
            // Faults are logged as warnings; the caller decides whether to proceed.
            logger.warn(fault.getComponentName() + ' ' + fault.getMessage());
        }

        return faults;
    }

    /**
     * Wait up to {@link #MOVIE_READY_TIMEOUT} seconds for {@link #movieInitialized} to
     * be released by the movie.
     */
    private void waitForMovieInitialized() {
        try {
            // Timeout is 30 seconds, given by MOVIE_READY_TIMEOUT.
            if (!movieInitialized.await(MOVIE_READY_TIMEOUT, TimeUnit.SECONDS)) {
                throw new RuntimeException(
                        String
                                .format(
                                        "Timed out waiting for Flash Player.\nFlash Player Active X %s or later is required to deliver this item",
                                        FlashVersion.MIN_VERSION.toCanonicalString()));

            }
        } catch (final InterruptedException ex) {
            // The interrupt is wrapped unchecked, and the thread's interrupt flag is not restored.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Wait up to {@link #MOVIE_READY_TIMEOUT} seconds for {@link #movieReady} to be
     * released before returning.
     */
    private void waitForMovieReady() {
        try {
            if (!movieReady.await(MOVIE_READY_TIMEOUT, TimeUnit.SECONDS)) {
                throw new RuntimeException(
                        String
                                .format(
                                        "Timed out waiting for Flash Player.\nFlash Player Active X %s or later is required to deliver this item",
                                        FlashVersion.MIN_VERSION.toCanonicalString()));
            }
        } catch (final InterruptedException ex) {
            throw new RuntimeException(ex);
        }
    }
}
