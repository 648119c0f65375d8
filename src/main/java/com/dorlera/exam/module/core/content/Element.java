/*
 * Something identified by a name, such as a document element.
 */
package com.dorlera.exam.module.core.content;

public interface Element {
    String getName();
}
