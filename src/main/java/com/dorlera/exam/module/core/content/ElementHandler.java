/*
 * Receives one element's parsing events: its start with attributes, its text, and its end.
 */
package com.dorlera.exam.module.core.content;

import org.xml.sax.Attributes;

public interface ElementHandler {
    void begin(String elementName, Attributes attributes);
    void end();
    String getElementName();
    void setContent(String content);
}
