/*
 * Assembles a long from eight bytes, least significant byte first.
 */
package com.jetbrains.core.digest;

/**
 * Reads the 64-bit little-endian words of a BLAKE2b block.
 */
final class WordReader {

   private WordReader() {
   }

   static long readLong(byte[] bytes, int offset) {
      long word = 0L;
      for (int i = 7; i >= 0; i--) {
         // Walking from the last byte down, each shift moves earlier bytes up, so byte 0 ends in
         // the lowest bits. Masking with 0xff stops negative bytes from sign-extending.
         word = word << 8 | bytes[offset + i] & 0xffL;
      }
      return word;
   }
}
