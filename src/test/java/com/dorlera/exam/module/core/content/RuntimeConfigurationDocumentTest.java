/*
 * Parses runtime_configuration settings through SimpleXMLParser into a
 * RuntimeConfigurationDocument, then checks the RuntimeConfiguration it builds and the faults its
 * validate step reports. One test sets every setting and checks the value each one yields; the
 * other gives a language code that parses without fault yet fails validation.
 */
package com.dorlera.exam.module.core.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorlera.exam.module.ValidationFault;
import com.dorlera.exam.module.services.LoggingService;

import java.awt.Color;
import java.awt.Font;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class RuntimeConfigurationDocumentTest {

    private static final LoggingService LOGGER = new LoggingService() {
        public void debug(String message) {
        }

        public void info(String message) {
        }

        public void warn(String message) {
        }

        public void error(String message) {
        }
    };

    /**
     * Wraps the settings in the root element and fails the test on any parse fault, so later
     * assertions see only what the document built and what validate adds. The component name is
     * set first, and the fault test expects it on each fault.
     */
    private static RuntimeConfigurationDocument parse(String settings) {
        RuntimeConfigurationDocument document = new RuntimeConfigurationDocument(
                "com/dorlera/exam/module/core/content/RuntimeConfiguration.xsd", LOGGER);
        document.setComponentName("runtime");
        SimpleXMLParser parser = new SimpleXMLParser(document, LOGGER);
        parser.parse("<runtime_configuration>" + settings + "</runtime_configuration>");
        assertTrue(parser.getFaults().isEmpty());
        return document;
    }

    @Test
    public void readsAFullDocument() {
        // Both #RRGGBB and 0xRRGGBB color forms are given, with idents in differing case:
        // borderColor must give BORDER and ContentHighlightForegroundColor HIGHLIGHT_FOREGROUND,
        // while large gives LARGE and TOOLTIP gives TOOLTIP.
        RuntimeConfigurationDocument document = parse("<colors>"
                + "<color ident=\"borderColor\">#FF0000</color>"
                + "<color ident=\"ContentHighlightForegroundColor\">0x00FF00</color></colors>"
                + "<fonts><font ident=\"large\" face=\"Serif\" size=\"18\" style=\"bold\"/>"
                + "<font ident=\"TOOLTIP\" face=\"SansSerif\" size=\"9\" style=\"italic\"/></fonts>"
                + "<dpi>120</dpi><language_code>fr</language_code><look_and_feel>plain</look_and_feel>"
                + "<text_dir>rtl</text_dir><view_mode>Reviewer</view_mode><zoom_factor>1.5</zoom_factor>");
        RuntimeConfiguration configuration = document.getRuntimeConfiguration();
        assertEquals(Color.RED, configuration.getColor(RuntimeConfiguration.ColorCategory.BORDER));
        assertEquals(Color.GREEN, configuration.getColor(RuntimeConfiguration.ColorCategory.HIGHLIGHT_FOREGROUND));
        assertEquals(new Font("Serif", Font.BOLD, 18), configuration.getFont(RuntimeConfiguration.FontCategory.LARGE));
        assertEquals(Font.ITALIC, configuration.getFont(RuntimeConfiguration.FontCategory.TOOLTIP).getStyle());
        assertEquals(120, configuration.getDpi());
        assertEquals(new Locale("fr"), configuration.getLocale());
        // text_dir rtl makes the text not left-to-right.
        assertFalse(configuration.isLTRText());
        assertEquals(ViewMode.REVIEWER, configuration.getViewMode());
        // 1.5 is exact in binary, so no tolerance is needed.
        assertEquals(1.5d, configuration.getZoomFactor(), 0d);
        assertTrue(document.validate().isEmpty());
    }

    @Test
    public void faultsAnUnknownLanguage() {
        List<ValidationFault> faults = parse("<language_code>qqq</language_code>").validate();
        // qqq yields exactly one fault, with this wording and the name set in parse.
        assertEquals(1, faults.size());
        assertEquals("The language_code='qqq' is invalid.", faults.get(0).getMessage());
        assertEquals("runtime", faults.get(0).getComponentName());
    }
}
