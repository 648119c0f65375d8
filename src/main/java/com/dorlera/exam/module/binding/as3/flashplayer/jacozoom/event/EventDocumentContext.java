/*
 * Builds an Event from the parsed XML of a Flash call. For each element, createHandler picks an
 * EventElement by tag name, and that element makes a handler wired to the parent handler. The
 * handlers then build nested maps: a property stores its value under its id in the enclosing map
 * handler; object, array, string, number, null and undefined supply that value. An arguments
 * element copies its single map argument into the invoke element. When invoke ends, it calls
 * Event.make with the "type" and "data" entries and stores the result here, where getEvent reads
 * it.
 */
package com.dorlera.exam.module.binding.as3.flashplayer.jacozoom.event;

import com.dorlera.exam.module.ValidationFault;
import com.dorlera.exam.module.binding.as3.AS3ComponentLogger;
import com.dorlera.exam.module.core.content.DocumentContext;
import com.dorlera.exam.module.core.content.Element;
import com.dorlera.exam.module.core.content.ElementHandler;
import com.dorlera.exam.module.services.LoggingService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xml.sax.Attributes;

class EventDocumentContext implements DocumentContext {

    private final String componentName;
    private final String schemaPath;
    private final AS3ComponentLogger loggingService;
    /**
     * Holds the event set by the latest invoke element. Nothing clears it, so it keeps its value
     * across parses.
     */
    private Event event;

    EventDocumentContext(AS3ComponentLogger loggingService, String schemaPath) {
        this.loggingService = loggingService;
        this.componentName = loggingService.getComponentName();
        this.schemaPath = schemaPath;
    }

    @Override
    public boolean areUnhandledElementsContent() {
        return true;
    }

    @Override
    public ElementHandler createHandler(String elementName, ElementHandler parentHandler) {
        // An unknown tag name throws IllegalArgumentException before any handler is made.
        EventElement element = EventElement.forName(elementName);

        // Each handler casts parentHandler to the type it expects. Wrong nesting, such as a string
        // element that is not inside a property, fails with ClassCastException.
        return element.createHandler(this, parentHandler, loggingService);
    }

    @Override
    public String getComponentName() {
        return componentName;
    }

    @Override
    public String getDescription() {
        return componentName;
    }

    public Event getEvent() {
        return event;
    }

    @Override
    public String getSchemaPath() {
        return schemaPath;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    @Override
    public List<ValidationFault> validate() {
        return null;
    }

    /**
     * Lists every tag the event XML may contain. Each constant builds the matching handler, so a
     * new tag needs a constant here and a handler class.
     */
    private static enum EventElement implements Element {
                      OBJECT("object") {
                          ElementHandler createHandler(EventDocumentContext document, ElementHandler parentHandler, LoggingService loggingService) {
                              return new ObjectHandler(((PropertyHandler) parentHandler));
                          }
                      }
                    , STRING("string") {
                          ElementHandler createHandler(EventDocumentContext document, ElementHandler parentHandler, LoggingService loggingService) {
                              return new SimpleContentHandler(((PropertyHandler) parentHandler), getName());
                          }
                      }
                    , NUMBER("number") {
                          ElementHandler createHandler(EventDocumentContext document, ElementHandler parentHandler, LoggingService loggingService) {
                              return new SimpleContentHandler(((PropertyHandler) parentHandler), getName());
                          }
                      }
                    , ARRAY("array") {
                          ElementHandler createHandler(EventDocumentContext document, ElementHandler parentHandler, LoggingService loggingService) {
                              // Unlike most other elements, an array accepts any parent. What it
                              // does with its entries depends on whether that parent is a property
                              // or a map handler, as shown in ArrayHandler.end.
                              return new ArrayHandler(parentHandler);
                          }
                      }
                    , PROPERTY("property") {
                          ElementHandler createHandler(EventDocumentContext document, ElementHandler parentHandler, LoggingService loggingService) {
                              return new PropertyHandler(((MapHandler) parentHandler));
                          }
                      }
                    , NULL("null") {
                          ElementHandler createHandler(EventDocumentContext document, ElementHandler parentHandler, LoggingService loggingService) {
                              return new NullHandler(((PropertyHandler) parentHandler));
                          }
                      }
                    , UNDEFINED("undefined") {
                          ElementHandler createHandler(EventDocumentContext document, ElementHandler parentHandler, LoggingService loggingService) {
                              return new NullHandler(((PropertyHandler) parentHandler));
                          }
                      }
                    , INVOKE("invoke") {
                          ElementHandler createHandler(EventDocumentContext document, ElementHandler parentHandler, LoggingService loggingService) {
                              // The invoke element ignores its parent and gets the document, so
                              // its end can store the finished Event.
                              return new InvokeHandler(document, loggingService);
                          }
                      }
                    , ARGUMENTS("arguments") {
                          ElementHandler createHandler(EventDocumentContext document, ElementHandler parentHandler, LoggingService loggingService) {
                              return new ArgumentsHandler(((InvokeHandler) parentHandler), loggingService);
                          }
                      };

        private final String tagName;

        private EventElement(String name) {
            this.tagName = name;
        }

        abstract ElementHandler createHandler(EventDocumentContext document, ElementHandler parentHandler, LoggingService loggingService);

        /**
         * Tag names match ignoring case, so "Invoke" and "INVOKE" both give INVOKE. A null
         * elementName throws NullPointerException at equalsIgnoreCase.
         */
        public static EventElement forName(String elementName) {
            for (EventElement element : EventElement.values()) {
                if (elementName.equalsIgnoreCase(element.getName())) {
                    return element;
                }
            }
            throw new IllegalArgumentException("No handler for element: " + elementName);
        }

        @Override
        public String getName() {
            return tagName;
        }

        /**
         * Collects the properties of an arguments element and then moves them into the enclosing
         * invoke.
         */
        private static class ArgumentsHandler extends MapHandler {

            private final InvokeHandler invoke;
            private final LoggingService logger;

            private ArgumentsHandler(InvokeHandler invoke, LoggingService logger) {
                this.invoke = invoke;
                this.logger = logger;
            }

            @Override
            public void begin(String name, Attributes attributes) {
            }

            @Override
            public void end() {
                // Each argument is one property, keyed by its id attribute.
                Set<Map.Entry<String, Object>> arguments = getProperties().entrySet();
                int numArguments = arguments.size();

                // A wrong count is logged and nothing is copied, so the invoke gets no type and
                // make rejects it.
                if (numArguments != 1) {
                    logger.error("Invalid number of arguments");
                    return;
                }

                // The single argument's value must be a map, that is, the value of an object or
                // array element, or the cast throws ClassCastException. For example, one property
                // holding an object with properties type "State Change" and data "ready" puts
                // those two entries into invoke.
                Map<String, Object> properties = (Map<String, Object>) arguments.iterator().next().getValue();

                Set<Map.Entry<String, Object>> entries = properties.entrySet();
                // Entries are put into invoke one by one. Any key invoke already has is
                // overwritten.
                for (Map.Entry<String, Object> entry : entries) {
                    invoke.put(entry.getKey(), entry.getValue());
                }
            }

            @Override
            public String getElementName() {
                return ARGUMENTS.getName();
            }

            @Override
            public void setContent(String content) {
                // Does not accept content

            }
        }

        private static class ArrayHandler extends MapHandler {

            private final ElementHandler parentHandler;

            private ArrayHandler(ElementHandler parentHandler) {
                this.parentHandler = parentHandler;
            }

            @Override
            public void begin(String name, Attributes attributes) {
            }

            @Override
            public void end() {
                // A property parent receives the whole map as its value. A map parent, such as
                // arguments, instead receives every entry directly, as if the array's properties
                // were its own. Any other parent gets nothing.
                if (PropertyHandler.class.isAssignableFrom(parentHandler.getClass())) {
                    ((PropertyHandler) parentHandler).setValue(getProperties());
                } else if (MapHandler.class.isAssignableFrom(parentHandler.getClass())) {
                    MapHandler parentProperties = ((MapHandler) parentHandler);
                    Set<Map.Entry<String, Object>> entries = getProperties().entrySet();
                    for (Map.Entry<String, Object> entry : entries) {
                        parentProperties.put(entry.getKey(), entry.getValue());
                    }
                }
            }

            @Override
            public String getElementName() {
                return ARRAY.getName();
            }

            @Override
            public void setContent(String content) {
                // Does not accept content

            }
        }

        /**
         * Gathers the "type" and "data" entries, whether from its own property children or copied
         * in by arguments, and turns them into the Event.
         */
        private static class InvokeHandler extends MapHandler {

            private final LoggingService logger;
            private final EventDocumentContext document;

            private InvokeHandler(EventDocumentContext document, LoggingService logger) {
                this.document = document;
                this.logger = logger;
            }

            @Override
            public void begin(String name, Attributes attributes) {
                // Nothing to do

            }

            @Override
            public void end() {
                // A missing or empty "type" makes Event.make throw IllegalArgumentException, and
                // then no event is stored. A "type" value that is not a String fails the cast.
                document.setEvent(Event.make((String) getProperties().get("type"), getProperties().get("data"), logger));
            }

            @Override
            public String getElementName() {
                return INVOKE.getName();
            }

            @Override
            public void setContent(String content) {
                // No content accepted

            }
        }

        /**
         * Base for handlers whose children are property elements. Each child's end adds one
         * id-to-value entry here.
         */
        private abstract static class MapHandler implements ElementHandler {

            private final Map<String, Object> properties = new HashMap<String, Object>(0);

            public Map<String, Object> getProperties() {
                // The returned map is a read-only view, not a copy. Values handed on from it still
                // show entries added to this handler later.
                return Collections.unmodifiableMap(properties);
            }

            void put(String id, Object data) {
                // A repeated id replaces the earlier value. HashMap also accepts a null id from a
                // property that has no id attribute.
                properties.put(id, data);
            }
        }

        /**
         * Serves both null and undefined, which both end as a null value under the property's id.
         */
        private static class NullHandler implements ElementHandler {

            private final PropertyHandler property;

            private NullHandler(PropertyHandler property) {
                this.property = property;
            }

            @Override
            public void begin(String name, Attributes attributes) {
            }

            @Override
            public void end() {
                property.setValue(null);
            }

            @Override
            public String getElementName() {
                return NULL.getName();
            }

            @Override
            public void setContent(String content) {
                // No content accepted
            }
        }

        /**
         * Hands its collected properties to the enclosing property as one nested map.
         */
        private static class ObjectHandler extends MapHandler {

            private final PropertyHandler property;

            private ObjectHandler(PropertyHandler property) {
                this.property = property;
            }

            @Override
            public void begin(String name, Attributes attributes) {
            }

            @Override
            public void end() {
                property.setValue(getProperties());
            }

            @Override
            public String getElementName() {
                return OBJECT.getName();
            }

            @Override
            public void setContent(String content) {
                // No content accepted
            }
        }

        /**
         * Stores one named value in the parent map handler. The value is whatever a child element
         * set, or null if no child set one.
         */
        private static class PropertyHandler implements ElementHandler {

            private static final String ID = "id";
            private String id;
            private Object value;
            private final MapHandler parent;

            private PropertyHandler(MapHandler parent) {
                this.parent = parent;
            }

            @Override
            public void begin(String name, Attributes attributes) {
                // Reads the "id" attribute; without that attribute, id is null.
                id = attributes.getValue(ID);
            }

            @Override
            public void end() {
                // Adds the entry to the parent on end, so the child elements must have set the
                // value by then.
                parent.put(id, value);
            }

            @Override
            public String getElementName() {
                return PROPERTY.getName();
            }

            @Override
            public void setContent(String content) {
                // This element does not take content
            }

            public void setValue(Object value) {
                this.value = value;
            }
        }

        /**
         * Supplies the text of a string or number element as the property's value. If there is no
         * text, the property's value stays null.
         */
        private static class SimpleContentHandler implements ElementHandler {

            private final PropertyHandler property;
            private String tagName;
            private final StringBuilder text = new StringBuilder();

            private SimpleContentHandler(PropertyHandler property, String tagName) {
                this.tagName = tagName;
                this.property = property;
            }

            @Override
            public void begin(String name, Attributes attributes) {
            }

            @Override
            public void end() {
            }

            @Override
            public String getElementName() {
                return tagName;
            }

            @Override
            public void setContent(String content) {
                // The parser hands text over in pieces, which are joined. Text is stored as a
                // String even for number elements; no numeric conversion happens here.
                text.append(content);
                // The value is updated after every piece, so when the element ends the property
                // holds the whole joined text.
                property.setValue(text.toString());
            }

        }
    }
}
