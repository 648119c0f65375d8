package com.dorlera.exam.module.binding.as3.content;

import com.dorlera.exam.module.ValidationFault;
import com.dorlera.exam.module.core.content.DocumentContext;
import com.dorlera.exam.module.core.content.ElementHandler;

import java.util.Collections;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * AS3ComponentConfiguration
 * 
 * The component configuration belongs to the movie and goes to it unchanged, so it is only
 * checked against the schema that the host set; its elements are read and nothing is kept.
 * 
 */
public class AS3ComponentConfiguration implements DocumentContext {

  private final String componentName;
  private final String schemaPath;

  public AS3ComponentConfiguration(final String componentName, final String schemaPath) {
    this.componentName = componentName;
    this.schemaPath = schemaPath;
  }

  /**
   * Every element gets a handler from createHandler, so none is taken as content.
   */
  @Override
  public boolean areUnhandledElementsContent() {
    return false;
  }

  @Override
  public ElementHandler createHandler(final String elementName,
      final ElementHandler parentElementHandler) {
    // A fresh handler for each element. It keeps only the name it needs for matching; end and
    // setContent do nothing.
    return new ElementHandler() {
      private String name;

      @Override
      public void begin(final String elementName, final Attributes attributes) {
        // The element's own name, as the parser matches it against the end tag.
        name = elementName;
      }

      @Override
      public void end() {
      }

      @Override
      public String getElementName() {
        return name;
      }

      @Override
      public void setContent(final String content) {
      }
    };
  }

  @Override
  public String getComponentName() {
    return componentName;
  }

  @Override
  public String getDescription() {
    return componentName + " configuration";
  }

  @Override
  public String getSchemaPath() {
    return schemaPath;
  }

  /**
   * Faults come only from the schema check. The list is immutable, so a caller that adds to it
   * must copy it first.
   */
  @Override
  public List<ValidationFault> validate() {
    return Collections.emptyList();
  }

}
