/*
 * Turns each notification from the Flash movie into a FlashPlayerListener callback, with one enum
 * constant per notification title. make finds the constant by title, ignoring case, and stores the
 * payload and logger on it. The one-argument notifyListener then dispatches with those stored
 * values. Each constant is a single shared instance, so it holds the data and logger of the latest
 * make call for its title.
 */
package com.dorlera.exam.module.binding.as3.flashplayer.jacozoom.event;

import com.dorlera.exam.module.binding.as3.AS3ResponseDescriptor;
import com.dorlera.exam.module.binding.as3.flashplayer.FlashPlayerListener;
import com.dorlera.exam.module.services.LoggingService;
import com.dorlera.exam.module.ui.ResponseDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

enum Event {

     CREATION_COMPLETE         ("Creation Complete"){
        public void notifyListener(FlashPlayerListener flashPlayerListener, Object data, LoggingService loggingService){
            flashPlayerListener.onMovieReady();
        }
    }
    , INITIALIZATION_COMPLETE  ("Initialization Complete"){
        public void notifyListener(FlashPlayerListener flashPlayerListener, Object data, LoggingService loggingService){
            flashPlayerListener.onInitializationComplete();
        }
    }
    , INITIALIZATION_FAILED    ("Initialization Failed"){
        public void notifyListener(FlashPlayerListener flashPlayerListener, Object data, LoggingService loggingService){
            // The payload must be a map, or the cast throws ClassCastException. Its values, the
            // error texts, are copied into the list in the map's iteration order.
            Collection collection = ((Map) data).values();
            List<String> errors = new ArrayList<String>(collection.size());
            errors.addAll(collection);
            flashPlayerListener.onInitializationFailed(errors);
        }
    }
    , LOG_MESSAGE              ("log"){
        public void notifyListener(FlashPlayerListener flashPlayerListener, Object data, LoggingService loggingService){
            // The message is dropped when make was given a null logger.
            if (loggingService != null) {
                loggingService.info((String) data);
            }

        }
    }
    , RENDER_COMPLETE          ("Render Complete"){
        public void notifyListener(FlashPlayerListener flashPlayerListener, Object data, LoggingService loggingService){
        }
    }
    , RESPONSE_CHANGED        ("Response Change"){
        public void notifyListener(FlashPlayerListener flashPlayerListener, Object data, LoggingService loggingService){
            // Each map value is one response held as a property map. Each is wrapped in an
            // AS3ResponseDescriptor, in the map's iteration order, and the whole list goes out in
            // a single callback.
            Collection collection = ((Map) data).values();
            List<Map<String, Object>> responseMaps = new ArrayList<Map<String, Object>>(collection.size());
            responseMaps.addAll(collection);

            List<ResponseDescriptor> responses = new ArrayList<ResponseDescriptor>(collection.size());
            for (Map<String, Object> responseMap : responseMaps) {
                responses.add(new AS3ResponseDescriptor(responseMap));
            }
            flashPlayerListener.onResponseChange(responses);
        }
    }
    , STATE_CHANGED            ("State Change"){
        public void notifyListener(FlashPlayerListener flashPlayerListener, Object data, LoggingService loggingService){
            // The payload must be a String, such as the text of a string element.
            flashPlayerListener.onStateChange((String) data);
        }
    };

    private String type;
    private Object data;
    private LoggingService logger;

    Event(String title){
        type = title;
    }

    /**
     * Returns the constant whose type matches title ignoring case; for example, "state change"
     * gives STATE_CHANGED. A null or empty title, or one that matches no constant, throws
     * IllegalArgumentException.
     */
    static Event make(String title, Object data, LoggingService logger){
        if (title == null || title.isEmpty()){
            throw new IllegalArgumentException("Null: title");
        }

        for (Event event: values()){
            if (title.equalsIgnoreCase(event.getType())){
                event.setLogger(logger);
                event.setData(data);
                return event;
            }
        }

        throw new IllegalArgumentException("NotificationType with title of " + title + " does not exist.");
    }
    
    /**
     * Before any make call for this constant, both the stored data and the stored logger are null.
     */
    public void notifyListener(FlashPlayerListener flashPlayerListener) {
        notifyListener(flashPlayerListener, data, logger);
    }

    public abstract void notifyListener(FlashPlayerListener flashPlayerListener,
                                        Object data, LoggingService logger);

    public String getType(){
        return type;
    }

    void setData(Object data) {
        this.data = data;
    }

    private void setLogger(LoggingService logger) {
        this.logger = logger;
    }
    
    @Override
    public String toString() {
        // Prints the title and then the payload, for example "State Change ready", or "State
        // Change null" when there is no data.
        return type + " " + data;
    }
}
