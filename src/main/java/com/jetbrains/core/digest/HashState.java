/*
 * Mutable per-digest state shared with the compression routine. The 128-byte buffer collects input
 * until a block is full, and bufferPos counts how many of its bytes are filled.
 */
package com.jetbrains.core.digest;

/**
 * The running state of a BLAKE2b digest: chain value, byte counter, finalisation flags, the block buffer
 * and the work vectors of the compression.
 */
final class HashState {

   final int digestLength;

   final long[] chain = new long[8];

   final long[] counter = new long[2];

   final long[] finalFlags = new long[2];

   final byte[] buffer = new byte[128];

   int bufferPos;

   boolean lastNode;

   /**
    * Sixteen words, which is one 128-byte block read as 8-byte longs.
    */
   final long[] message = new long[16];

   final long[] work = new long[16];

   HashState(int digestLength) {
      this.digestLength = digestLength;
   }
}
