/*
 * Adapts FlashPlayer onto a ShockwaveFlashMediator that hosts the ActiveX control. Each call looks
 * up an ExternalInterface by name, encodes the arguments into a request string, sends it through
 * the mediator and decodes the reply. A failure in any of these steps is logged rather than
 * thrown, so the caller gets null. The component and release calls pass straight to the mediator.
 */
package com.dorlera.exam.module.binding.as3.flashplayer.jacozoom;

import com.dorlera.exam.module.binding.as3.AS3ComponentListener;
import com.dorlera.exam.module.binding.as3.AS3ComponentLogger;
import com.dorlera.exam.module.binding.as3.external.ExternalInterface;
import com.dorlera.exam.module.binding.as3.flashplayer.FlashPlayer;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import javax.swing.JComponent;

public class FlashPlayerImpl implements FlashPlayer {
    private final ShockwaveFlashMediator mediator;
    private final AS3ComponentLogger logger;

    public FlashPlayerImpl(AS3ComponentLogger logger, AS3ComponentListener componentListener, CountDownLatch movieReady, CountDownLatch movieInitialized, File swfFile) {
        if (logger == null) {
            throw new IllegalArgumentException("Null: logger");
        }
        this.logger = logger;
        //movieReady and movieInitialized are latches handed to the event forwarder to signal initialization and movie readiness
        mediator = new ShockwaveFlashMediator(componentListener, movieReady, movieInitialized, swfFile, logger);
    }

    @Override
    public Object callFunction(String name, String... arguments) {
        Object response = null;
        try {
            ExternalInterface function = ExternalInterface.fromName(name);

            String encodedRequest = function.encodeRequest(arguments);
            logger.debug("Sending: " + encodedRequest);

            String encodedResult = mediator.callFunction(encodedRequest);

            logger.debug(name + " result: " + encodedResult);
            // A null or empty reply yields null without decoding; any other reply is decoded with
            // an empty string as the second argument.
            response = (encodedResult == null || encodedResult.isEmpty()) ? null : function.decodeResult(encodedResult, "");
        } catch (Throwable t) {
            logger.info(name + " " + Arrays.toString(arguments));
            logger.error("Flash Communication Error", t);
        }

        return response;
    }

    @Override
    public JComponent getComponent() {
        return mediator.getActiveX();
    }

    @Override
    public void release() {
        mediator.release();
    }
}
