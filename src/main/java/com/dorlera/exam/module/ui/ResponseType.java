/*
 * Maps response types to display texts such as "LID" and finds a constant by either its display
 * text or its constant name, ignoring case.
 */
package com.dorlera.exam.module.ui;

import java.util.NoSuchElementException;

@SuppressWarnings ("nls")
public enum ResponseType {

  DECIMAL ("Decimal"),
  LOGICAL_IDENTIFIER ("LID"),
  INTEGER ("Integer"),
  STRING ("String"),
  UNDEFINED ("Undefined");

  private final String type;

  // Rejects null or empty display texts, so toString never returns one.
  private ResponseType (final String type) {
    if ((type == null) || type.isEmpty ()) {
      throw new IllegalArgumentException ("Null or empty: type");
    }

    this.type = type;
  }

  // Both "lid" and "logical_identifier" give LOGICAL_IDENTIFIER; null or empty input throws
  // IllegalArgumentException, and no match throws NoSuchElementException.
  public static ResponseType fromString (final String value) {
    if ((value == null) || value.isEmpty ()) {
      throw new IllegalArgumentException ("Null or empty: value");
    }

    for (final ResponseType responseType : values ()) {
      if (responseType.toString ().equalsIgnoreCase (value) ||
          responseType.name ().equalsIgnoreCase (value)) {
        return responseType;
      }
    }

    throw new NoSuchElementException ("Undefined enum value: \"" + value + '"');
  }

  @Override
  public String toString () {
    return type;
  }

  // Turns any accepted spelling into the display text, so "integer" gives "Integer".
  public static String typeFromString (final String type) {
    if ((type == null) || type.isEmpty ()) {
      throw new IllegalArgumentException ("Null or empty: type");
    }

    return fromString (type).toString ();
  }

}
