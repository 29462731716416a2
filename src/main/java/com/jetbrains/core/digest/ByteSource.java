/*
 * Builds the starting chain of a sequential BLAKE2b hash. The fixed parameter getters are packed
 * into the first three words and xored into a copy of IV.
 */
package com.jetbrains.core.digest;

/**
 * The BLAKE2b parameter block of a digest: 64-byte digest, sequential mode (fanout and depth 1), no key,
 * salt or personalisation.
 */
final class ByteSource {

   static final long[] IV = {
      0x6a09e667f3bcc908L, 0xbb67ae8584caa73bL, 0x3c6ef372fe94f82bL, 0xa54ff53a5f1d36f1L,
      0x510e527fade682d1L, 0x9b05688c2b3e6c1fL, 0x1f83d9abfb41bd6bL, 0x5be0cd19137e2179L
   };

   int getDigestLength() {
      return 64;
   }

   int getFanout() {
      return 1;
   }

   int getDepth() {
      return 1;
   }

   int getNodeDepth() {
      return 0;
   }

   long getNodeOffset() {
      return 0L;
   }

   /** The initial chain value: the IV xor the parameter block, read as little-endian words. */
   long[] initialChain() {
      // Cloning keeps IV untouched for every later hash that starts from it.
      long[] chain = IV.clone();
      // Digest length goes in bits 0–7, fanout in 16–23 and depth in 24–31. With 64, 1 and 1 this
      // xors 0x01010040 into word 0 and leaves the key-length byte at zero.
      chain[0] ^= getDigestLength() | (long) getFanout() << 16 | (long) getDepth() << 24;
      chain[1] ^= getNodeOffset();
      chain[2] ^= getNodeDepth();
      return chain;
   }
}
