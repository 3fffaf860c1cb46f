/*
 * Builds a silent 16-bit mono WAV in memory and writes it to a temp file. The file's stream goes
 * to the first extractor the factory returns. The resulting seek map's duration and its seek
 * points for three times are then printed.
 */
package app.extractor;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;

import media.SeekMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Plays the host app's part: writes a WAV file, then asks the extractors for its seek map. */
@RunWith(RobolectricTestRunner.class)
public class ExampleExtractor {
  /** A PCM WAV file: 16-bit mono at the given rate, with the given number of data bytes. */
  static byte[] wav(int sampleRate, int dataBytes) {
    // 44 header bytes, then dataBytes that allocate leaves at zero, so the samples are silence.
    // The RIFF size is the file length minus the 8-byte RIFF header: 44 + dataBytes - 8 = 36 +
    // dataBytes.
    ByteBuffer b = ByteBuffer.allocate(44 + dataBytes).order(ByteOrder.LITTLE_ENDIAN);
    b.put("RIFF".getBytes()).putInt(36 + dataBytes).put("WAVE".getBytes());
    // A 16-byte fmt chunk: format 1, one channel, the rate, then a byte rate of rate*2 and a block
    // align of 2, because each mono sample takes two bytes, then 16 bits per sample.
    b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
        .putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
    b.put("data".getBytes()).putInt(dataBytes);
    return b.array();
  }

  @Test
  public void run() throws Exception {
    File file = File.createTempFile("tone", ".wav");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // 16000 bytes at 2 bytes per block is 8000 blocks, which is one second at 8000 Hz.
      out.write(wav(8000, 16000));
    }
    SeekMap map;
    try (InputStream in = new FileInputStream(file)) {
      map = ExtractorsFactory.INSTANCE
          .createExtractors(Uri.fromFile(file), Collections.emptyMap())[0].read(in);
    }
    System.out.println("duration of 16000 bytes at 8000 Hz, 16-bit mono: " + map.getDurationUs() + " us");
    // 250 000 us is block 2000, at byte 4000 of the data. 250 100 us falls between blocks, each of
    // which lasts 125 us. 3 000 000 us lies past the one-second end.
    for (long t : new long[] {250_000, 250_100, 3_000_000}) {
      System.out.println("seek points for " + t + " us: " + map.getSeekPoints(t));
    }
  }
}
