/*
 * Lists three views of exam content; valueFromString trims and upper-cases its input, so " author
 * " gives AUTHOR.
 */
package com.dorlera.exam.module.core.content;

import java.util.Locale;

public enum ViewMode {

  CANDIDATE ("candidate"),
  REVIEWER ("reviewer"),
  AUTHOR ("author");

  private final String name;

  ViewMode (final String name) {
    this.name = name;
  }

  public static ViewMode valueFromString (final String name) {
    return valueOf (name.trim ().toUpperCase (Locale.US));
  }

}
