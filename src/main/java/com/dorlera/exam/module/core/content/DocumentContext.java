/*
 * Contract for a parsed document: supplies element handlers, component name, description and
 * schema path, and validates the result into faults.
 */
package com.dorlera.exam.module.core.content;

import com.dorlera.exam.module.ValidationFault;

import java.util.List;

public interface DocumentContext {
    boolean areUnhandledElementsContent();
    ElementHandler createHandler(String elementName, ElementHandler parentElementHandler);
    String getComponentName();
    String getDescription();
    String getSchemaPath();
    List<ValidationFault> validate();
}
