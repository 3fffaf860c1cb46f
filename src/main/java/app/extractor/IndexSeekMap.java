/*
 * Seek map for a stream laid out as fixed-size blocks. The bytes between the start and end
 * positions are split into chunks of header.blockSize, each worth multiplier samples. Times
 * convert between chunk indexes and microseconds through header.sampleRate.
 */
package app.extractor;

import common.Util;

import media.SeekMap;
import media.SeekMap.SeekPoints;
import media.SeekPoint;

final class IndexSeekMap implements SeekMap {

  private final StreamHeader header;

  private final int multiplier;

  private final long startPosition;// 数据开始位置

  private final long chunkCount;

  private final long durationUs;

  public IndexSeekMap(StreamHeader header, int multiplier, long startPosition, long endPosition) {
    this.header = header;
    this.multiplier = multiplier;
    this.startPosition = startPosition;
    // Integer division drops a trailing partial block. For example, start 100, end 1124 and
    // blockSize 256 give 4 chunks.
    chunkCount = (endPosition - startPosition) / header.blockSize;
    durationUs = toUs(chunkCount);
  }

  private long toUs(long chunks) {
    // For example, 4 chunks with multiplier 1024 and sampleRate 44100 give 4096 samples, about
    // 92,880 µs.
    return Util.scaleLargeTimestamp(chunks * multiplier, 1000000L, header.sampleRate);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    // 确定最接近目标的块
    long chunkIndex = Util.constrainValue(
        header.sampleRate * timeUs / (multiplier * 1000000L), 0, chunkCount - 1);
    // The byte offset comes from the chunk index, which is the target time's chunk rounded down
    // and clamped to the range 0 to chunkCount - 1.
    long pos = startPosition + header.blockSize * chunkIndex;
    long timeUsAtChunk = toUs(chunkIndex);
    SeekPoint seekPoint = new SeekPoint(timeUsAtChunk, pos);
    // If the chunk starts before timeUs and a later chunk exists, both neighbours are returned so
    // the caller can choose either side of the target.
    if (timeUsAtChunk >= timeUs || chunkIndex == chunkCount - 1) {//如果已达到目标时间或已是最后一块
      return new SeekPoints(seekPoint);
    }
    // 返回当前块和后一个块
    long secondChunkIndex = chunkIndex + 1;
    long secondPos = startPosition + header.blockSize * secondChunkIndex;
    long secondTimeUs = toUs(secondChunkIndex);
    SeekPoint secondSeekPoint =
        new SeekPoint(secondTimeUs, secondPos);
    return new SeekPoints(seekPoint, secondSeekPoint);
  }

}
