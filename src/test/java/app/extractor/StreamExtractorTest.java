/*
 * Parses in-memory WAV streams with the first extractor from ExtractorsFactory and checks the
 * SeekMap built over the data chunk. The byte positions imply a 44-byte header and 2-byte blocks,
 * so at 8000 Hz one block lasts 125 us. A seek time is turned into a block index and then into the
 * byte offset header plus index times 2; an exact hit returns one point twice, a time between
 * blocks returns the blocks on either side, and a time past the end clamps to the last block.
 */
package app.extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import media.SeekMap;
import media.SeekMap.SeekPoints;

import org.junit.Test;

public class StreamExtractorTest {
  private static SeekMap read(byte[] stream) throws IOException {
    // Both factory arguments are null, and only the first extractor is used.
    return ExtractorsFactory.INSTANCE.createExtractors(null, null)[0].read(new ByteArrayInputStream(stream));
  }

  @Test
  public void mapsTheDataChunkOfAWavStream() throws IOException {
    // A data chunk of 16,001 bytes gives 8000 whole 2-byte blocks, 1 s; 500,000 us is block 4000,
    // byte 8000.
    SeekMap map = read(ExampleExtractor.wav(8000, 16001)); // the odd trailing byte is no block
    assertEquals(1_000_000, map.getDurationUs());
    SeekPoints exact = map.getSeekPoints(500_000);
    assertSame(exact.first, exact.second);
    assertEquals(44 + 8000, exact.first.position);
    // 500,100 us lies between block 4000 at 500,000 us and block 4001 at 500,125 us, whose offset
    // is 8002.
    SeekPoints between = map.getSeekPoints(500_100);
    assertEquals(500_000, between.first.timeUs);
    assertEquals(500_125, between.second.timeUs);
    assertEquals(44 + 8002, between.second.position);
  }

  @Test
  public void keepsExactTimesAtARateThatDoesNotDivideAMillion() throws IOException {
    // At 48000 Hz, 390 blocks times 1,000,000 divided by 48000 is exactly 8125 us, and block 390
    // starts at byte 780.
    assertEquals(8125, read(ExampleExtractor.wav(48000, 780)).getDurationUs()); // 390 frames
    SeekPoints exact = read(ExampleExtractor.wav(48000, 96000)).getSeekPoints(8125);
    assertSame(exact.first, exact.second);
    assertEquals(44 + 780, exact.first.position);
  }

  @Test
  public void clampsToTheLastChunk() throws IOException {
    // With 8000 blocks the last one is block 7999, at 7999 times 125 = 999,875 us and byte 15,998.
    SeekPoints past = read(ExampleExtractor.wav(8000, 16000)).getSeekPoints(5_000_000);
    assertSame(past.first, past.second);
    assertEquals(999_875, past.first.timeUs);
    assertEquals(44 + 15998, past.first.position);
  }

  @Test(expected = IOException.class)
  public void rejectsAStreamThatIsNotWav() throws IOException {
    byte[] stream = ExampleExtractor.wav(8000, 16);
    // Bytes 8 to 11 of a RIFF header hold the "WAVE" tag, so changing the first one must make the
    // read throw.
    stream[8] = 'A'; // "AAVE"
    read(stream);
  }
}
