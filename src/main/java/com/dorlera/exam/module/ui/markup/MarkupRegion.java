package com.dorlera.exam.module.ui.markup;

/**
 * A region of content that a {@link MarkupComponent} marks.
 */
public interface MarkupRegion {
}
