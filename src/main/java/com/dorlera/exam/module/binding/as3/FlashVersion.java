package com.dorlera.exam.module.binding.as3;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * FlashVersion
 * 
 * A Flash Player version, read from the player's $version text: a platform followed by four
 * comma-separated numbers, e.g. "WIN 10,1,53,64".
 * 
 */
public final class FlashVersion {

  private static final Pattern VERSION = Pattern.compile("\\S+ (\\d+),(\\d+),(\\d+),(\\d+)");

  /** The first player that runs ActionScript 3. */
  public static final FlashVersion MIN_VERSION = new FlashVersion("WIN 9,0,0,0");

  private final int[] numbers = new int[4];

  /**
   * @throws IllegalArgumentException if the text is not a player's version
   */
  public FlashVersion(final String version) {
    final Matcher matcher = VERSION.matcher(version);
    if (!matcher.matches()) {
      throw new IllegalArgumentException("Not a Flash Player version: " + version);
    }
    for (int i = 0; i < numbers.length; i++) {
      // A number too large for an int throws NumberFormatException, which is itself an
      // IllegalArgumentException.
      numbers[i] = Integer.parseInt(matcher.group(i + 1));
    }
  }

  /**
   * Compares the numbers left to right; the first difference decides. The platform is ignored and
   * equal versions give false.
   */
  public boolean lessThan(final FlashVersion other) {
    for (int i = 0; i < numbers.length; i++) {
      if (numbers[i] != other.numbers[i]) {
        return numbers[i] < other.numbers[i];
      }
    }
    return false;
  }

  /**
   * @return the version in its dotted form, e.g. "10.1.53.64"
   */
  public String toCanonicalString() {
    return numbers[0] + "." + numbers[1] + "." + numbers[2] + "." + numbers[3];
  }

}
