/*
 * blockSize holds the fmt chunk's block align, which is 2 for 16-bit mono.
 */
package app.extractor;

/**
 * A stream's block layout: bytes per block and samples per second.
 */
final class StreamHeader {
  final int blockSize;
  final int sampleRate;

  StreamHeader(int blockSize, int sampleRate) {
    this.blockSize = blockSize;
    this.sampleRate = sampleRate;
  }
}
