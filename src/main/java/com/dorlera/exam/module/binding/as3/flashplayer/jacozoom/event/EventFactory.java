/*
 * Turns one raw XML string into an Event by parsing it with a parser built on an
 * EventDocumentContext and reading the event that the context holds afterwards. The same context
 * and parser serve every call, and the context's event is not cleared between calls.
 */
package com.dorlera.exam.module.binding.as3.flashplayer.jacozoom.event;

import com.dorlera.exam.module.binding.as3.AS3ComponentLogger;
import com.dorlera.exam.module.core.content.SimpleXMLParser;

class EventFactory {

    private static final String EVENT_SCHEMA_PATH = "com/dorlera/exam/module/binding/as3/flashplayer/jacozoom/event/Event.xsd";
    private final EventDocumentContext context;
    private final SimpleXMLParser parser;

    EventFactory(AS3ComponentLogger loggingService) {
        this.context = new EventDocumentContext(loggingService, EVENT_SCHEMA_PATH);
        this.parser = new SimpleXMLParser(context, loggingService);
    }

    Event makeEvent(String rawXml) {
        parser.parse(rawXml);

        // Returns the context's latest event. That may be null, or one left by an earlier call,
        // when this parse stored none.
        return context.getEvent();
    }
}
