/*
 * A seek map tells whether seeking is possible, gives the total duration in microseconds, and
 * returns the pair of points around a target time.
 */
package media;

/**
 * Maps times in a stream to the positions to read from.
 */
public interface SeekMap {
  boolean isSeekable();

  long getDurationUs();

  SeekPoints getSeekPoints(long timeUs);

  /**
   * The point at or before a target time, and the one after it where the target lies between.
   */
  final class SeekPoints {
    public final SeekPoint first;
    public final SeekPoint second;

    public SeekPoints(SeekPoint point) {
      this(point, point);
    }

    public SeekPoints(SeekPoint first, SeekPoint second) {
      this.first = first;
      this.second = second;
    }

    @Override
    public String toString() {
      // This compares references. The one-point constructor stores the same object twice, so it
      // prints as [p] rather than [p, p].
      return "[" + first + (first == second ? "" : ", " + second) + "]";
    }
  }
}
