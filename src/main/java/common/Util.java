/*
 * Static arithmetic helpers for scaling timestamps and clamping values.
 */
package common;

public final class Util {
  private Util() {}

  /**
   * Gives timestamp × multiplier / divisor, dividing first where one of the factors divides the
   * other so that large timestamps do not overflow. Otherwise the product is exact while it fits in
   * a long, and only a larger one is scaled in floating point.
   */
  public static long scaleLargeTimestamp(long timestamp, long multiplier, long divisor) {
    // With multiplier 1000 and divisor 1_000_000, this branch returns timestamp / 1000, truncated
    // toward zero, so 1_999 gives 1.
    if (divisor >= multiplier && divisor % multiplier == 0) {
      return timestamp / (divisor / multiplier);
    } else if (divisor < multiplier && multiplier % divisor == 0) {
      return timestamp * (multiplier / divisor);
    } else if (Math.abs(timestamp) <= Long.MAX_VALUE / multiplier) {
      return timestamp * multiplier / divisor;
    }
    // The double product keeps only 53 bits of precision, and the cast to long saturates at
    // Long.MAX_VALUE or Long.MIN_VALUE.
    return (long) (timestamp * ((double) multiplier / divisor));
  }

  public static long constrainValue(long value, long min, long max) {
    // For min 0 and max 10, 15 gives 10 and -3 gives 0; if min is above max, the result is always
    // min.
    return Math.max(min, Math.min(value, max));
  }
}
