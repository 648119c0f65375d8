/*
 * Checks that fromString takes either a type's short text (lid) or its constant name in any case,
 * and that typeFromString turns DECIMAL into Decimal. Unknown text must throw
 * NoSuchElementException, while empty text must throw IllegalArgumentException.
 */
package com.dorlera.exam.module.ui;

import static org.junit.Assert.assertEquals;

import java.util.NoSuchElementException;

import org.junit.Test;

public class ResponseTypeTest {

  @Test
  public void readsTheTextOrTheNameInAnyCase() {
    assertEquals(ResponseType.LOGICAL_IDENTIFIER, ResponseType.fromString("lid"));
    assertEquals(ResponseType.LOGICAL_IDENTIFIER, ResponseType.fromString("logical_identifier"));
    assertEquals("Decimal", ResponseType.typeFromString("DECIMAL"));
  }

  @Test(expected = NoSuchElementException.class)
  public void knowsNoOtherType() {
    ResponseType.fromString("Float");
  }

  @Test(expected = IllegalArgumentException.class)
  public void refusesAnEmptyType() {
    ResponseType.fromString("");
  }
}
