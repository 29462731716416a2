package com.jetbrains.core.digest;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ByteSourceTest {

   @Test
   void initialChainIsTheIvXorTheSequential512BitParameterBlock() {
      long[] chain = new ByteSource().initialChain();
      assertEquals(0x6a09e667f2bdc948L, chain[0]);
      assertArrayEquals(new long[] {0xbb67ae8584caa73bL, 0x3c6ef372fe94f82bL},
         new long[] {chain[1], chain[2]});
   }

   @Test
   void wordsAreReadLittleEndian() {
      byte[] block = {0, 1, 2, 3, 4, 5, 6, 7, (byte) 0x88};
      assertEquals(0x8807060504030201L, WordReader.readLong(block, 1));
   }
}
