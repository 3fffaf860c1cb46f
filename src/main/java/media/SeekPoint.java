/*
 * An immutable pair of a time in microseconds and a stream position, with a toString that prints
 * both for logging.
 */
package media;

/**
 * A position in the stream and the time it starts at.
 */
public final class SeekPoint {
  public final long timeUs;
  public final long position;

  public SeekPoint(long timeUs, long position) {
    this.timeUs = timeUs;
    this.position = position;
  }

  @Override
  public String toString() {
    return "[timeUs=" + timeUs + ", position=" + position + "]";
  }
}
