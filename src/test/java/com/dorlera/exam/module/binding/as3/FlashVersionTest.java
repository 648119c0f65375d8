/*
 * Checks that a player version string becomes its dotted form, and that versions compare number by
 * number from the left with the platform ignored ("MAC 10,2" is not less than "WIN 10,1"). Equal
 * versions are not less than each other, and text with no platform prefix is refused.
 */
package com.dorlera.exam.module.binding.as3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FlashVersionTest {

  @Test
  public void readsThePlayersVersion() {
    assertEquals("10.1.53.64", new FlashVersion("WIN 10,1,53,64").toCanonicalString());
    assertEquals("9.0.0.0", FlashVersion.MIN_VERSION.toCanonicalString());
  }

  @Test
  public void ordersByEachNumberInTurn() {
    assertTrue(new FlashVersion("WIN 8,0,99,99").lessThan(FlashVersion.MIN_VERSION));
    assertTrue(new FlashVersion("WIN 10,1,53,64").lessThan(new FlashVersion("WIN 10,1,102,0")));
    assertFalse(new FlashVersion("MAC 10,2,0,0").lessThan(new FlashVersion("WIN 10,1,53,64")));
    assertFalse(FlashVersion.MIN_VERSION.lessThan(new FlashVersion("WIN 9,0,0,0")));
  }

  @Test(expected = IllegalArgumentException.class)
  public void refusesOtherText() {
    new FlashVersion("10.1.53.64");
  }
}
