/*
 * Rewrites a list of chunks whose samples are all the same size into a table of pieces of at most
 * 8192 bytes each. A first pass counts the output pieces so the arrays can be sized exactly. A
 * second pass fills in offsets, byte sizes, start timestamps and flags, while tracking the largest
 * piece and the total sample count.
 */
package app.mp4;

import com.google.android.exoplayer2.util.Util;

abstract  class ChunkTable {

    public static final class Table {
     public final long[] offsets;
     public final int[] sizes;
     public final int maxSize;
     public final long[] timestamps;
     public final int[] flags;
     public final long durationUs;

     private Table(long[] offsets, int[] sizes, int maximumSize, long[] timestamps,
            int[] flags, long durationUs) {
 
    this.offsets = offsets;
    this.sizes = sizes;
    this.maxSize = maximumSize;
    this.timestamps = timestamps;
    this.flags = flags;
    this.durationUs = durationUs;

    }
}

    /**
     * sampleSize must be 1 to 8192 so that maxSamplesPerChunk is at least one, and chunkOffsets
     * needs an entry for every index of chunkSamplesCount; a zero-sample chunk yields no piece.
     * Example: sampleSize 4 gives 2048 samples per piece, so a 5000-sample chunk becomes pieces of
     * 8192, 8192 and 3616 bytes.
     */
    public static Table buildTable(int sampleSize, long[] chunkOffsets, int[] chunkSamplesCount, long timestampDelta) {
    int maxSamplesPerChunk = 8192 / sampleSize;

    int chunkCount = 0;
    for (int samples : chunkSamplesCount) {
      chunkCount += Util.ceilDivide(samples, maxSamplesPerChunk);
    }

    long[] chunkOffsetsOut = new long[chunkCount];
    int[] chunkSamplesOut = new int[chunkCount];
    long[] chunkTimestampsOut = new long[chunkCount];
    int[] chunkFlags = new int[chunkCount];

    int originalChunkIndex = 0;
    int totalSamples = 0; // samples written so far
    int outIndex = 0; // output chunk index
    int maximumChunkSizeRequired = 0;
    for (; originalChunkIndex < chunkSamplesCount.length; originalChunkIndex++) {
      int remainingSamples = chunkSamplesCount[originalChunkIndex];
      long firstSampleOffset = chunkOffsets[originalChunkIndex];
      // Split the original chunk into pieces of at most maxSamplesPerChunk samples.
      while (remainingSamples > 0) {
        int chunkSamples = Math.min(maxSamplesPerChunk, remainingSamples);
        chunkOffsetsOut[outIndex] = firstSampleOffset;
        // Holds a byte size, not a sample count, and never exceeds 8192.
        chunkSamplesOut[outIndex] = sampleSize * chunkSamples;
        maximumChunkSizeRequired = Math.max(maximumChunkSizeRequired, chunkSamplesOut[outIndex]);
        // Counts the samples written before this piece, so starts fall on whole multiples of
        // timestampDelta.
        chunkTimestampsOut[outIndex] = totalSamples * timestampDelta;
        chunkFlags[outIndex] = 1;

        firstSampleOffset += chunkSamplesOut[outIndex];
        totalSamples += chunkSamples;
        remainingSamples -= chunkSamples;
        outIndex++;
      }
    }

    long durationUs = timestampDelta * totalSamples;
    return new Table(
        chunkOffsetsOut,
        chunkSamplesOut,
        maximumChunkSizeRequired,
        chunkTimestampsOut,
        chunkFlags,
        durationUs);
  }
}
