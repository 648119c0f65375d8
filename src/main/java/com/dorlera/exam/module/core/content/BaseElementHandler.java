package com.dorlera.exam.module.core.content;

/**
 * An {@link ElementHandler} for one {@link Element}, named after it.
 */
public abstract class BaseElementHandler implements ElementHandler {
    /**
     * Fixed at construction. The element name is read from it on each call.
     */
    private final Element element;

    protected BaseElementHandler(Element element) {
        this.element = element;
    }

    public Element getElement() {
        return element;
    }

    public String getElementName() {
        return element.getName();
    }
}
