/*
 * Receives the Flash control's callbacks and passes them on. flashCall parses each raw XML message
 * into an Event, which then calls back into this object's FlashPlayerListener methods. Those
 * methods count down the startup latches or forward responses and state changes to the component
 * listener. The latches are supplied by the caller, which presumably waits on them until the movie
 * is ready and initialized.
 */
package com.dorlera.exam.module.binding.as3.flashplayer.jacozoom.event;

import com.dorlera.exam.module.binding.as3.AS3ComponentListener;
import com.dorlera.exam.module.binding.as3.AS3ComponentLogger;
import com.dorlera.exam.module.binding.as3.AS3ComponentState;
import com.dorlera.exam.module.binding.as3.flashplayer.FlashPlayerListener;
import com.dorlera.exam.module.binding.as3.flashplayer.jacozoom.shockwaveFlash._IShockwaveFlashEvents;
import com.dorlera.exam.module.ui.ResponseDescriptor;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class EventForwarder implements _IShockwaveFlashEvents, FlashPlayerListener {

    private final AS3ComponentListener componentListener;
    private final EventFactory eventFactory;
    private final AS3ComponentLogger logger;
    private final CountDownLatch movieReady;
    private final CountDownLatch movieInitialized;

    public EventForwarder(AS3ComponentLogger logger, AS3ComponentListener componentListener, CountDownLatch movieReady, CountDownLatch movieInitialized) {
        this.componentListener = componentListener;
        this.eventFactory = new EventFactory(logger);
        this.logger = logger;
        this.movieReady = movieReady;
        this.movieInitialized = movieInitialized;
    }

    @Override
    public void fSCommand(String command, String args) {
        logger.debug("FlashEventsHandler fSCommand " + command + " " + args);
    }

    @Override
    public void flashCall(String rawXml) {
        try {

            // Render Complete events are ignored
            if (rawXml != null && rawXml.contains("Render Complete")) {
                return;
            }

            // A null result fails at toString with NullPointerException. Like every other failure
            // here, it is caught below and only logged.
            Event message = eventFactory.makeEvent(rawXml);
            logger.debug("Received: " + message.toString());
            // Passing this makes the event call back into the methods below.
            message.notifyListener(this);

        } catch (Throwable throwable) {
            logger.debug("RawXML: " + rawXml);
            logger.error("Flash Communication Error", throwable);
        }
    }

    @Override
    public void onInitializationComplete() {
        // Each call lowers the count by one. Once it reaches zero, threads waiting on the latch
        // are released, and further calls have no effect.
        movieInitialized.countDown();
    }

    @Override
    public void onInitializationFailed(List<String> errors) {
        if (errors != null) {
            logger.error("Initialization Failed: " + errors.toString());
        } else {
            logger.error("Initialization Failed");
        }
    }

    @Override
    public void onMovieReady() {
        movieReady.countDown();
    }

    @Override
    public void onProgress(int percentDone) {
        logger.debug("FlashEventsHandler onProgress " + percentDone);
    }

    @Override
    public void onReadyStateChange(int newState) {
        logger.debug("FlashEventsHandler onReadyStateChange " + newState);
    }

    @Override
    public void onResponseChange(List<ResponseDescriptor> responses) {
        // Responses are forwarded one at a time, in list order.
        for (ResponseDescriptor response : responses) {
            componentListener.responseChanged(response);
        }
    }

    @Override
    public void onStateChange(String newState) {
        componentListener.stateChanged(new AS3ComponentState(newState));
    }
}
