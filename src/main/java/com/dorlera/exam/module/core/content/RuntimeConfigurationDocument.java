/*
 * Builds a RuntimeConfiguration from a parsed configuration document and checks it afterwards.
 * createHandler matches an element name case-insensitively to a nested enum constant and returns a
 * new handler for it. Each handler expects begin with the attributes, then any setContent calls
 * with the text, then end, and writes into the single RuntimeConfiguration this object owns. Once
 * reading is done, getRuntimeConfiguration returns the filled settings and validate reports a
 * fault if the configured language is not among those the JVM offers; setComponentName must be
 * called before getComponentName.
 */
package com.dorlera.exam.module.core.content;

import com.dorlera.exam.module.ValidationFault;
import com.dorlera.exam.module.services.LoggingService;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xml.sax.Attributes;

public final class RuntimeConfigurationDocument implements DocumentContext {

    private static final String DESCRIPTION = "Runtime Configuration";

    private String componentName;
    private final LoggingService logger;
    private final RuntimeConfiguration runtimeConfiguration = new RuntimeConfiguration();
    private final String schemaPath;

    public RuntimeConfigurationDocument(String schemaPath, LoggingService logger) {
        this.schemaPath = schemaPath;
        this.logger = logger;
    }

    public boolean areUnhandledElementsContent() {
        return false;
    }

    /**
     * Unknown element names get a null handler; the parent handler is not consulted. Every call
     * builds a new handler, so collected text never carries over from one element to the next.
     */
    public ElementHandler createHandler(String elementName, ElementHandler parentElementHandler) {
        RuntimeConfigurationElement element = RuntimeConfigurationElement.forName(elementName);

        return ((element == null) ? null : element.createHandler(runtimeConfiguration));
    }

    /**
     * Throws until setComponentName has supplied a name.
     */
    public String getComponentName() {
        if (componentName == null) {
            throw new RuntimeException("Component name has not been set");
        }

        return componentName;
    }

    public String getDescription() {
        return DESCRIPTION;
    }

    public RuntimeConfiguration getRuntimeConfiguration() {
        return runtimeConfiguration;
    }

    public String getSchemaPath() {
        return schemaPath;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    /**
     * Compares only the language part of the configured locale, ignoring case, against every
     * locale the JVM reports; country and variant play no part. If nothing matches, one fault
     * naming the language is returned, otherwise the list is empty. The fault uses the
     * componentName field directly, so it can be null if no name was set.
     */
    public List<ValidationFault> validate() {
        List<ValidationFault> faults = new ArrayList<ValidationFault>();

        boolean validLocale = false;
        Locale modelLocale = runtimeConfiguration.getLocale();

        for (Locale locale : Locale.getAvailableLocales()) {
            if (locale.getLanguage().equalsIgnoreCase(modelLocale.getLanguage())) {
                validLocale = true;
                break;
            }
        }

        if (!validLocale) {
            faults.add(new ValidationFault(componentName, "The language_code='"
                    + modelLocale.getLanguage() + "' is invalid."));
        }

        return faults;
    }

    /**
     * Maps each element name of the configuration format to the handler that processes it. COLOR
     * and FONT have dedicated handlers and every other constant uses SimpleSetterElementHandler,
     * which acts only for DPI, LANGUAGE_CODE, TEXT_DIR, ZOOM_FACTOR and VIEW_MODE.
     */
    private static enum RuntimeConfigurationElement implements Element {
        COLOR("color") {
            ElementHandler createHandler(RuntimeConfiguration runtimeConfiguration) {
                return new ColorElementHandler(this, runtimeConfiguration);
            }
        },
        COLORS("colors") {
            ElementHandler createHandler(RuntimeConfiguration runtimeConfiguration) {
                return new SimpleSetterElementHandler(this, runtimeConfiguration);
            }
        },
        DPI("dpi") {
            ElementHandler createHandler(RuntimeConfiguration runtimeConfiguration) {
                return new SimpleSetterElementHandler(this, runtimeConfiguration);
            }
        },
        FONT("font") {
            ElementHandler createHandler(RuntimeConfiguration runtimeConfiguration) {
                return new FontElementHandler(this, runtimeConfiguration);
            }
        },
        FONTS("fonts") {
            ElementHandler createHandler(RuntimeConfiguration runtimeConfiguration) {
                return new SimpleSetterElementHandler(this, runtimeConfiguration);
            }
        },
        LANGUAGE_CODE("language_code") {
            ElementHandler createHandler(RuntimeConfiguration runtimeConfiguration) {
                return new SimpleSetterElementHandler(this, runtimeConfiguration);
            }
        },
        LOOK_AND_FEEL("look_and_feel") {
            ElementHandler createHandler(RuntimeConfiguration runtimeConfiguration) {
                return new SimpleSetterElementHandler(this, runtimeConfiguration);
            }
        },
        TEXT_DIR("text_dir") {
            ElementHandler createHandler(RuntimeConfiguration runtimeConfiguration) {
                return new SimpleSetterElementHandler(this, runtimeConfiguration);
            }
        },
        VIEW_MODE("view_mode") {
            ElementHandler createHandler(RuntimeConfiguration runtimeConfiguration) {
                return new SimpleSetterElementHandler(this, runtimeConfiguration);
            }
        },
        RUNTIME_CONFIGURATION("runtime_configuration") {
            ElementHandler createHandler(RuntimeConfiguration runtimeConfiguration) {
                return new SimpleSetterElementHandler(this, runtimeConfiguration);
            }
        },
        ZOOM_FACTOR("zoom_factor") {
            ElementHandler createHandler(RuntimeConfiguration runtimeConfiguration) {
                return new SimpleSetterElementHandler(this, runtimeConfiguration);
            }
        };

        private final String name;

        private RuntimeConfigurationElement(String name) {
            this.name = name;
        }

        abstract ElementHandler createHandler(RuntimeConfiguration runtimeConfiguration);

        /**
         * Linear, case-insensitive search over the constants; null rather than an exception
         * signals an unknown name, including a null name, since equalsIgnoreCase(null) is false.
         */
        private static RuntimeConfigurationElement forName(String name) {
            for (RuntimeConfigurationElement element : values()) {
                if (element.name.equalsIgnoreCase(name)) {
                    return element;
                }
            }

            return null;
        }

        public String getName() {
            return name;
        }

        /**
         * Handles a color element: the ident attribute picks the category and the element text
         * holds the color value.
         */
        private static class ColorElementHandler extends BaseElementHandler {
            private String ident;
            private RuntimeConfiguration runtimeConfiguration;
            private StringBuilder text;

            ColorElementHandler(Element element, RuntimeConfiguration runtimeConfiguration) {
                super(element);
                this.runtimeConfiguration = runtimeConfiguration;
            }

            public void begin(String name, Attributes attributes) {
                // Kept until end, because the color text is only complete then.
                ident = attributes.getValue("ident");
            }

            public void end() {
                // The parser hands text over in pieces, so the color is read once it is whole.
                if (text != null) {
                    read(text.toString());
                }
            }

            /**
             * Appends each text piece; the builder is created on the first piece, so an element
             * with no text leaves it null and end stores nothing.
             */
            public void setContent(String content) {
                text = (text == null) ? new StringBuilder(content) : text.append(content);
            }

            private void read(String content) {
                // Color.decode reads the text as a 24-bit integer in decimal, 0x or # hex, or
                // leading-0 octal, e.g. "#FF0000" gives red (255, 0, 0). It does not trim, so
                // surrounding whitespace or an invalid number throws NumberFormatException.
                Color color = Color.decode(content);

                // Throws IllegalArgumentException for an ident that names no category; the color
                // is decoded first, so a bad value fails before a bad ident is noticed.
                RuntimeConfiguration.ColorCategory category = RuntimeConfiguration.ColorCategory.forName(ident);
                if (category == null) {
                    throw new RuntimeException("No such color category: " + ident);
                }
                runtimeConfiguration.addColor(category, color);
            }
        }

        /**
         * Handles a font element entirely from its attributes; element text is ignored.
         */
        private static class FontElementHandler extends BaseElementHandler {
            private RuntimeConfiguration runtimeConfiguration;

            FontElementHandler(Element element, RuntimeConfiguration runtimeConfiguration) {
                super(element);
                this.runtimeConfiguration = runtimeConfiguration;
            }

            public void begin(String name, Attributes attributes) {
                String ident = attributes.getValue("ident");
                String face = attributes.getValue("face");
                String size = attributes.getValue("size");
                String styleString = attributes.getValue("style");

                int style;

                // Only single styles are accepted, compared ignoring case; a missing style
                // attribute is null and ends up in the exception message.
                if ("plain".equalsIgnoreCase(styleString)) {
                    style = Font.PLAIN;
                } else if ("bold".equalsIgnoreCase(styleString)) {
                    style = Font.BOLD;
                } else if ("italic".equalsIgnoreCase(styleString)) {
                    style = Font.ITALIC;
                } else {
                    throw new RuntimeException("Invalid font style: '" + styleString + "'");
                }
                RuntimeConfiguration.FontCategory fontCategory = RuntimeConfiguration.FontCategory.forName(ident);
                if (fontCategory == null) {
                    throw new RuntimeException("Invalid font cateogory name: " + ident);
                }
                // For example face "Dialog", size "12", style "bold" and ident "normal" store a
                // 12-point bold Dialog font under NORMAL. A missing or non-numeric size throws
                // NumberFormatException from Integer.valueOf.
                Font font = new Font(face, style, Integer.valueOf(size));

                runtimeConfiguration.addFont(fontCategory, font);
            }

            public void end() {
                // Intentionally blank
            }

            public void setContent(String content) {
                // Intentionally blank
            }
        }

        /**
         * Collects the element text and, at end, hands it to the setter that matches this
         * handler's element; elements without a matching case, such as the container elements,
         * discard their text.
         */
        private static class SimpleSetterElementHandler extends BaseElementHandler {
            private RuntimeConfiguration runtimeConfiguration;
            private StringBuilder text;

            SimpleSetterElementHandler(Element element, RuntimeConfiguration runtimeConfiguration) {
                super(element);
                this.runtimeConfiguration = runtimeConfiguration;
            }

            public void begin(String name, Attributes attributes) {
                // Intentionally blank
            }

            public void end() {
                // The parser hands text over in pieces, so the value is read once it is whole.
                if (text != null) {
                    read(text.toString());
                }
            }

            public void setContent(String content) {
                text = (text == null) ? new StringBuilder(content) : text.append(content);
            }

            /**
             * The cast relies on getElement returning the constant this handler was built with,
             * since every construction here passes a RuntimeConfigurationElement.
             */
            private void read(String content) {
                RuntimeConfigurationElement configurationElement
                        = (RuntimeConfigurationElement) getElement();

                switch (configurationElement) {
                    case DPI:
                        // Integer.valueOf does not trim, so the text must be a bare integer, e.g.
                        // "96", which makes the DPI factor 96/96 = 1.
                        runtimeConfiguration.setDpi(Integer.valueOf(content));
                        break;

                    case LANGUAGE_CODE:
                        // Only the language part is set here; validate later checks it against the
                        // available locales.
                        runtimeConfiguration.setLocale(new Locale(content));
                        break;

                    case TEXT_DIR:
                        // Any value other than "ltr", ignoring case, selects right-to-left, so
                        // "rtl" and a misspelling both give false.
                        runtimeConfiguration.setLTRText("ltr".equalsIgnoreCase(content));
                        break;

                    case ZOOM_FACTOR:
                        // Double.valueOf trims surrounding whitespace and accepts values such as
                        // "1.5", with which scale turns 10 into 15.
                        runtimeConfiguration.setZoomFactor(Double.valueOf(content));
                        break;

                    case VIEW_MODE:
                        runtimeConfiguration.setViewMode(ViewMode.valueFromString(content));
                        break;

                    default:
                        // do nothing
                }
            }
        }
    }
}
