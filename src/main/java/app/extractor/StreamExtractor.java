/*
 * Walks a WAV stream chunk by chunk from its start, keeping the byte offset in position. It stops
 * at the first data chunk and returns an IndexSeekMap built from the fmt chunk's StreamHeader and
 * the data chunk's start and end offsets. Chunks other than fmt and data are read past and
 * ignored.
 */
package app.extractor;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import media.Extractor;
import media.SeekMap;

/**
 * Extractor for WAV streams: reads the RIFF/WAVE header, its fmt chunk and the start of its data
 * chunk, and maps the data chunk's blocks for seeking.
 */
public final class StreamExtractor implements Extractor {

  static Extractor[] newExtractors() {
    return new Extractor[] {new StreamExtractor()};
  }

  @Override
  public SeekMap read(InputStream input) throws IOException {
    DataInputStream in = new DataInputStream(input);
    // DataInputStream reads big-endian, which matches tag(), since tag() packs the four ASCII
    // characters first to last. Sizes and fmt fields are little-endian, hence readLittleInt.
    if (readTag(in) != tag("RIFF")) {
      throw new IOException("Not a RIFF stream");
    }
    readLittleInt(in);
    if (readTag(in) != tag("WAVE")) {
      throw new IOException("Not a WAVE stream");
    }
    // 12 bytes have been consumed so far: the RIFF tag, its size and WAVE.
    long position = 12;
    StreamHeader header = null;
    // A stream that ends before any data chunk makes readInt throw EOFException.
    while (true) {
      int id = readTag(in);
      // The mask reads the size as an unsigned 32-bit value.
      long size = readLittleInt(in) & 0xFFFFFFFFL;
      position += 8;
      if (id == tag("data")) {
        if (header == null) {
          throw new IOException("data chunk before fmt chunk");
        }
        // For the file ExampleExtractor writes, the data header ends at byte 44, so the map gets
        // start 44 and end 16044.
        return new IndexSeekMap(header, 1, position, position + size);
      }
      // RIFF pads odd-sized chunks with one byte, so a size of 15 skips 16.
      long skip = size + (size & 1);
      if (id == tag("fmt ")) {
        skip(in, 4); // format tag, channel count
        int sampleRate = readLittleInt(in);
        skip(in, 4); // byte rate
        int blockAlign = readLittleShort(in);
        header = new StreamHeader(blockAlign, sampleRate);
        // 14 bytes of the chunk were read above, so only the rest is skipped; for a 16-byte fmt
        // chunk, that is 2.
        skip -= 14;
      }
      skip(in, skip);
      position += size + (size & 1);
    }
  }

  /**
   * Reads byte by byte, so a stream cut short throws EOFException instead of skipping fewer bytes
   * than asked.
   */
  private static void skip(DataInputStream in, long count) throws IOException {
    for (long i = 0; i < count; i++) {
      in.readByte();
    }
  }

  private static int tag(String name) {
    return name.charAt(0) << 24 | name.charAt(1) << 16 | name.charAt(2) << 8 | name.charAt(3);
  }

  private static int readTag(DataInputStream in) throws IOException {
    return in.readInt();
  }

  private static int readLittleInt(DataInputStream in) throws IOException {
    return Integer.reverseBytes(in.readInt());
  }

  private static int readLittleShort(DataInputStream in) throws IOException {
    return Short.reverseBytes(in.readShort()) & 0xFFFF;
  }
}
