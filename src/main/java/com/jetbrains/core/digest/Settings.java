/*
 * Computes a hash of byte arrays using 64-bit words, then either returns the digest bytes or tests
 * each digest byte against a predicate. The constructor builds a ByteSource, sizes a HashState to
 * its digest length, and sets the state's lastNode flag from the depth, node depth, node offset
 * and fanout values. It then loads the initial chain words. update fills a 128-byte buffer and
 * hands full blocks to compress, which runs twelve rounds of add, xor and rotate mixing over a
 * sixteen-word work vector and folds the result back into the chain. finish zero-pads the last
 * block, sets the final flags and compresses it, after which digest writes the chain out low byte
 * first while digestMatches passes it to allBytesMatch.
 */
package com.jetbrains.core.digest;

import com.jetbrains.digest.FlagException;

import java.util.function.Predicate;

final class Settings {

   /**
    * Mutable hashing state that every method here reads or writes: chain words, byte counter,
    * final flags, the 128-byte input buffer with its fill position, and scratch arrays for message
    * and work words. It is created once in the constructor, sized by the digest length that
    * parameters reports.
    */
   private HashState state;

   /**
    * Source of the digest length, depth, node depth, node offset, fanout and initial chain words;
    * it is read only in the constructor and initState.
    */
   private final ByteSource parameters;

   /**
    * Holds 128 bytes, all zero because Java zero-fills new arrays; finish copies it over the
    * unused tail of the buffer so the last block is zero-padded.
    */
   private static final byte[] padding;

   /**
    * True when assertions are off for the Checker class, in which case the constructor skips its
    * node-offset assertion.
    */
   static final boolean assertionsDisabled;

   /**
    * Packed entries built by the static initializer; decodeString turns one entry into readable
    * text the first time it is asked for.
    */
   private static final String[] encodedStrings;

   /**
    * Lazy cache with the same length as encodedStrings; a null slot means that entry has not been
    * decoded yet.
    */
   private static final String[] decodedStrings;

   static {
      // unpacks the length-prefixed, xor-masked string table
      String[] strings = new String[2];
      int count = 0;
      String string = "";
      int prev = "".length();
      // sep holds the length of the entry about to be read; the first length is fixed here, and
      // each later one is the char stored right after the previous entry.
      char sep = 29;
      int stringNum = -1;
      while (true) {
         // Step past the length char so stringNum indexes the first char of the entry.
         stringNum++;
         char[] arr = string.substring(stringNum, stringNum + sep).toCharArray();
         for (int i = 0; i < arr.length; i++) {
            // Each char is xored with one of seven fixed masks chosen by its position modulo 7
            // inside the entry, so the mask pattern restarts for every entry.
            switch (i % 7) {
                  case 0:
                     arr[i] ^= (char)(91 ^ 124);
                     break;
                  case 1:
                     arr[i] ^= (char)(91 ^ 59);
                     break;
                  case 2:
                     arr[i] ^= (char)(91 ^ 75);
                     break;
                  case 3:
                     arr[i] ^= (char)(91 ^ 21);
                     break;
                  case 4:
                     arr[i] ^= (char)(91 ^ 120);
                     break;
                  case 5:
                     arr[i] ^= (char)(91 ^ 113);
                     break;
                  default:
                     arr[i] ^= (char)(91 ^ 58);
            }
         }
         // Interning makes each unpacked entry the canonical String instance for its text.
         String s = new String(arr).intern();
         strings[count++] = s;
         // Move to the length char of the next entry; reaching the end of the packed text ends the
         // loop.
         stringNum += sep;
         if (stringNum >= prev) {
            break;
         }

         sep = string.charAt(stringNum);
      }
      encodedStrings = strings;
      decodedStrings = new String[2];
      // Reads the assertion status of Checker, not of this class.
      assertionsDisabled = !Checker.class.desiredAssertionStatus();
      padding = new byte[128];
   }

   /**
    * Builds the parameters and the state, decides lastNode, then loads the initial chain; once it
    * returns, the object is ready for update and finish.
    */
   Settings() {
      // Only its low 32 bits reach decodeString, where they help select and unmask the assertion
      // message.
      long uniqueKey = 35359294513630L;
      parameters = new ByteSource();
      // The digest length fixes how many chain bytes digest writes and allBytesMatch tests.
      state = new HashState(parameters.getDigestLength());
      // With a depth of 1 or less, lastNode is not touched here.
      if (parameters.getDepth() > 1) {
         int nodeDepth = parameters.getNodeDepth();
         long nodeOffset = parameters.getNodeOffset();
         // With depth 3 and node depth 2, the node is marked last whatever its offset, and the
         // assertion then requires offset 0; with node depth 0 and fanout 4, only offset 3 marks
         // it last.
         if (nodeDepth == parameters.getDepth() - 1) {
            state.lastNode = true;
            if (!assertionsDisabled && nodeOffset != 0L) {
               // The message is decoded only when the assertion actually fails.
               throw new AssertionError(decodeString(1171241520 - 5066, 1171241520 + 8175, (int) uniqueKey));
            }
         } else if (nodeOffset == parameters.getFanout() - 1) {
            state.lastNode = true;
         }
      }

      // Must run after state exists, because it writes into state.chain.
      initState();
   }

   /**
    * Overwrites the eight chain words with the first eight words of parameters.initialChain();
    * that array must hold at least eight longs or arraycopy throws.
    */
   private void initState() {
      System.arraycopy(parameters.initialChain(), 0, state.chain, 0, 8);
   }

   /**
    * Appends len bytes of data starting at offset. Whole blocks that arrive while the buffer is
    * empty go straight to compress; everything else is copied into state.buffer. A full buffer is
    * compressed only when more input follows, so the last block always stays buffered for finish
    * to flag as final. uniqueKey is used only to build the null-input message.
    */
   private void update(byte[] data, int offset, int len, long uniqueKey) {
      // Null data fails before any state changes; offset and len are not range-checked here, so
      // bad bounds surface from arraycopy or WordReader.
      if (data == null) {
         throw new IllegalArgumentException(decodeString(-89914020 - 11762, -89914020 - 23543, (int) uniqueKey));
      }

      // Local aliases of arrays that are changed in place, so every change lands in state.
      long[] counter = state.counter;
      byte[] buffer = state.buffer;

      // With an empty buffer and len 300, two blocks are compressed straight from data (300 to 172
      // to 44), then 44 bytes are buffered and bufferPos becomes 44.
      while(len > 0) {
         if (state.bufferPos == 0) {
            // The test is strictly greater than 128, so with len exactly 128, or 256 after one
            // block, the final 128 bytes are buffered rather than compressed.
            while(len > 128) {
               // The counter is raised before compress because compress xors it into the work
               // vector, so each block is hashed with a byte count that includes itself.
               counter[0] += 128L;
               long carry = counter[0] < 0L && state.bufferPos > -counter[0] ? 1L : 0L;
               counter[1] += carry;
               compress(data, offset);
               len -= 128;
               offset += 128;
            }
         } else if (state.bufferPos == 128) {
            counter[0] += 128L;
            // counter[1] is bumped when counter[0] reads zero after the addition, so the two words
            // act as one 128-bit count.
            long carry = counter[0] == 0L ? 1L : 0L;
            counter[1] += carry;
            compress(buffer, 0);
            state.bufferPos = 0;
            continue;
         }

         if (len == 0) {
            break;
         }

         // Copy as much as fits: with bufferPos 100 and len 50, space is 28, so 28 bytes are
         // copied and the buffer becomes full; the next pass compresses it and then buffers the
         // remaining 22 bytes.
         int space = 128 - state.bufferPos;
         int chunk = len > space ? space : len;
         System.arraycopy(data, offset, buffer, state.bufferPos, chunk);
         // bufferPos may reach 128 here; that buffer is compressed on a later pass only if more
         // input is still waiting.
         state.bufferPos += chunk;
         len -= chunk;
         offset += chunk;
      }

   }

   /**
    * Finishes the hash with data as the last input and returns state.digestLength bytes of the
    * chain, taking each word from its low byte up.
    */
   private byte[] digest(byte[] data, char uniqueString, long uniqueLong) {
      // The key places uniqueString in the top 16 bits above the low 48 bits of uniqueLong, since
      // the shift pair clears its upper 16 bits, and then xors in a constant; finish xors in
      // another constant before passing it on.
      finish(((long)uniqueString << 48 | uniqueLong << 16 >>> 16) ^ 0x5f8408f3ec26L, data);
      byte[] hash = new byte[state.digestLength];
      // hash has exactly digestLength bytes, and writeLittleEndian fills all of them from offset
      // 0.
      writeLittleEndian(hash, 0, state.digestLength);
      return hash;
   }

   /**
    * Finishes the hash with data as the last input and reports, through allBytesMatch, whether the
    * digest bytes satisfy the predicate; no digest array is created.
    */
   private boolean digestMatches(long uniqueKey, byte[] data, Predicate<Byte> allValuesSatisfy) {
      finish(uniqueKey ^ 0x590acf4404beL, data);
      return allBytesMatch(allValuesSatisfy, state.digestLength);
   }

   /**
    * Absorbs data, zero-pads the partial block, counts its bytes, sets the final flags and
    * compresses the block. bufferPos and the counter are left as they are, and the result is read
    * straight from state.chain.
    */
   private void finish(long uniqueKey, byte[] data) {
      // uniqueKey reaches only update, where it is cast to int for the null-data message.
      uniqueKey ^= 0x5b7ae614d81dL;
      // data is absorbed like any other input first; a null array fails at data.length before
      // update is reached.
      update(data, 0, data.length, uniqueKey);
      // Zeroes buffer positions bufferPos through 127; when bufferPos is 128 the copy length is
      // zero and the full block is compressed as it is.
      System.arraycopy(padding, 0, state.buffer, state.bufferPos, 128 - state.bufferPos);
      // Only bytes actually buffered are counted, so a 44-byte final block adds 44, not 128. A
      // full buffer left by update was not counted there and is counted here. With no input at all
      // the counter stays 0 and an all-zero block is compressed.
      if (state.bufferPos > 0) {
         state.counter[0] += state.bufferPos;
         long carry = state.counter[0] == 0L ? 1L : 0L;
         state.counter[1] += carry;
      }

      // Setting every bit of the first flag word marks the last block; the second word has every
      // bit set only for a node flagged last in the constructor.
      state.finalFlags[0] = -1L;
      state.finalFlags[1] = state.lastNode ? -1L : 0L;
      // update never compresses the final buffered block, so this call is where the trailing bytes
      // enter the chain.
      compress(state.buffer, 0);
   }

   /**
    * Writes the first bytesLen chain bytes into target from targetOffset, taking each word from
    * its low byte up. With bytesLen 20, limit is 2: words 0 and 1 fill bytes 0 to 15, and bytes 16
    * to 19 take the four low bytes of word 2.
    */
   private void writeLittleEndian(byte[] target, int targetOffset, int bytesLen) {
      int limit = bytesLen >>> 3;
      int position = targetOffset;
      long[] source = state.chain;

      long w;
      for(int i = 0; i < limit; ++i) {
         w = source[i];
         target[position++] = (byte)w;
         w >>>= 8;
         target[position++] = (byte)w;
         w >>>= 8;
         target[position++] = (byte)w;
         w >>>= 8;
         target[position++] = (byte)w;
         w >>>= 8;
         target[position++] = (byte)w;
         w >>>= 8;
         target[position++] = (byte)w;
         w >>>= 8;
         target[position++] = (byte)w;
         w >>>= 8;
         target[position++] = (byte)w;
      }

      // The guard keeps source[limit] in bounds, since bytesLen 64 gives limit 8, one past the
      // last chain word; for other multiples of eight the tail loop runs zero times.
      if (bytesLen != 64) {
         w = source[limit];

         for(int i = limit << 3; i < bytesLen; ++i) {
            target[targetOffset + i] = (byte)w;
            w >>>= 8;
         }
      }

   }

   /**
    * Passes each of the first bytesLen chain bytes to the predicate, taking each word from its low
    * byte up, and returns false at the first byte the predicate rejects.
    */
   private boolean allBytesMatch(Predicate<Byte> allValuesSatisfy, int bytesLen) {
      // Read once, so every branch below sees the same answer for the whole call.
      boolean unflagged = FlagException.isUnflagged();
      int limit = bytesLen >>> 3;
      // while flagged no byte is tested; only an odd length below one word yields true
      boolean result = unflagged || limit == 0 && (bytesLen & 1) != 0;
      long[] source = state.chain;

      // The label lets the inner loop jump straight to the next word.
      words:
      for(int i = 0; i < limit; ++i) {
         // Bytes are tested from the low end of each word, the same order writeLittleEndian writes
         // them.
         long w = source[i];
         if (unflagged) {
            int j = 0;

            // j advances only inside the unflagged branch, which is the only way into this loop,
            // so each word gets exactly eight tests.
            while(j < 8) {
               boolean matches = allValuesSatisfy.test((byte)w);
               if (!unflagged) {
                  continue words;
               }

               if (unflagged) {
                  if (!matches) {
                     return false;
                  }

                  // Shift so the next byte of the word sits in the low eight bits.
                  w >>>= 8;
                  ++j;
               }
            }
         }
      }

      if (unflagged) {
         if (bytesLen != 64) {
            // Trailing bytes of a length that is not a multiple of eight come from word limit, as
            // in writeLittleEndian; bytesLen 64 skips this to stay in bounds.
            long w = source[limit];

            for(int i = limit << 3; i < bytesLen; ++i) {
               result = allValuesSatisfy.test((byte)w);
               if (unflagged) {
                  if (!result) {
                     return result;
                  }

                  w >>>= 8;
               }
            }
         }

         // Reached only when no byte failed, including bytesLen 0, where nothing was tested.
         result = true;
      }

      return result;
   }

   /**
    * Mixes one 128-byte block, starting at blockOffset, into state.chain. The block becomes
    * sixteen message words; the work vector starts from the eight chain words and the eight
    * ByteSource.IV words, with the counter and final flags xored into its last four. Twelve rounds
    * then stir the vector, and each chain word absorbs two work words.
    */
   private void compress(byte[] block, int blockOffset) {
      long[] m = state.message;
      // WordReader.readLong is called at offsets 0, 8 and so on up to 120, so blockOffset plus 128
      // must lie within block.
      m[0] = WordReader.readLong(block, blockOffset);
      m[1] = WordReader.readLong(block, blockOffset + 8);
      m[2] = WordReader.readLong(block, blockOffset + 16);
      m[3] = WordReader.readLong(block, blockOffset + 24);
      m[4] = WordReader.readLong(block, blockOffset + 32);
      m[5] = WordReader.readLong(block, blockOffset + 40);
      m[6] = WordReader.readLong(block, blockOffset + 48);
      m[7] = WordReader.readLong(block, blockOffset + 56);
      m[8] = WordReader.readLong(block, blockOffset + 64);
      m[9] = WordReader.readLong(block, blockOffset + 72);
      m[10] = WordReader.readLong(block, blockOffset + 80);
      m[11] = WordReader.readLong(block, blockOffset + 88);
      m[12] = WordReader.readLong(block, blockOffset + 96);
      m[13] = WordReader.readLong(block, blockOffset + 104);
      m[14] = WordReader.readLong(block, blockOffset + 112);
      m[15] = WordReader.readLong(block, blockOffset + 120);
      // v is scratch space reused across blocks; it is fully reloaded below before any round reads
      // it.
      long[] v = state.work;
      long[] h = state.chain;
      long[] counter = state.counter;
      long[] finalizationFlags = state.finalFlags;
      v[0] = h[0];
      v[1] = h[1];
      v[2] = h[2];
      v[3] = h[3];
      v[4] = h[4];
      v[5] = h[5];
      v[6] = h[6];
      v[7] = h[7];
      // v8 to v11 come straight from the fixed IV words.
      v[8] = ByteSource.IV[0];
      v[9] = ByteSource.IV[1];
      v[10] = ByteSource.IV[2];
      v[11] = ByteSource.IV[3];
      // Folding the byte count and final flags into v12 to v15 makes the same block give different
      // results at different positions, or as the last block rather than an inner one.
      v[12] = counter[0] ^ ByteSource.IV[4];
      v[13] = counter[1] ^ ByteSource.IV[5];
      v[14] = finalizationFlags[0] ^ ByteSource.IV[6];
      v[15] = finalizationFlags[1] ^ ByteSource.IV[7];
      // Twelve rounds run in this order: message orders 0 to 9, then orders 0 and 1 again. The
      // rounds differ only in which message word each step adds.
      mixRound0(v, m);
      mixRound1(v, m);
      mixRound2(v, m);
      mixRound3(v, m);
      mixRound4(v, m);
      mixRound5(v, m);
      mixRound6(v, m);
      mixRound7(v, m);
      mixRound8(v, m);
      mixRound9(v, m);
      mixRound0(v, m);
      mixRound1(v, m);
      // Feed-forward: chain word i absorbs work words i and i plus 8, so the new chain depends on
      // both halves of the vector and on its own old value.
      h[0] ^= v[0] ^ v[8];
      h[1] ^= v[1] ^ v[9];
      h[2] ^= v[2] ^ v[10];
      h[3] ^= v[3] ^ v[11];
      h[4] ^= v[4] ^ v[12];
      h[5] ^= v[5] ^ v[13];
      h[6] ^= v[6] ^ v[14];
      h[7] ^= v[7] ^ v[15];
   }

   /**
    * Applies the mixing step to the four columns (v0,v4,v8,v12) to (v3,v7,v11,v15), then to the
    * diagonals (v0,v5,v10,v15), (v1,v6,v11,v12), (v2,v7,v8,v13) and (v3,v4,v9,v14). It adds the
    * message words in order 0 to 15, two per step. It also runs as the eleventh round. All
    * additions wrap modulo 2^64.
    */
   private void mixRound0(long[] v, long[] m) {
      // Each step does the following: a += b + first word; d = (d ^ a) rotated by 32; c += d; b =
      // (b ^ c) rotated right by 24. It then does a += b + second word; d = (d ^ a) rotated right
      // by 16; c += d; b = (b ^ c) rotated right by 63, which is written as a left rotation by 1.
      v[0] = v[0] + v[4] + m[0];
      v[12] ^= v[0];
      // A rotation by 32 swaps the two 32-bit halves, so rotating left or right gives the same
      // value.
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[0] = v[0] + v[4] + m[1];
      v[12] ^= v[0];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] << 1 | v[4] >>> 63;
      v[1] = v[1] + v[5] + m[2];
      v[13] ^= v[1];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[1] = v[1] + v[5] + m[3];
      v[13] ^= v[1];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[2] = v[2] + v[6] + m[4];
      v[14] ^= v[2];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[2] = v[2] + v[6] + m[5];
      v[14] ^= v[2];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[3] = v[3] + v[7] + m[6];
      v[15] ^= v[3];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[3] = v[3] + v[7] + m[7];
      v[15] ^= v[3];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] << 1 | v[7] >>> 63;
      // The diagonal half starts here and uses the column results, so the two halves must stay in
      // this order.
      v[0] = v[0] + v[5] + m[8];
      v[15] ^= v[0];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[0] = v[0] + v[5] + m[9];
      v[15] ^= v[0];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[1] = v[1] + v[6] + m[10];
      v[12] ^= v[1];
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[1] = v[1] + v[6] + m[11];
      v[12] ^= v[1];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[2] = v[2] + v[7] + m[12];
      v[13] ^= v[2];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[2] = v[2] + v[7] + m[13];
      v[13] ^= v[2];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] << 1 | v[7] >>> 63;
      v[3] = v[3] + v[4] + m[14];
      v[14] ^= v[3];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[3] = v[3] + v[4] + m[15];
      v[14] ^= v[3];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] << 1 | v[4] >>> 63;
   }

   /**
    * Runs the same column-then-diagonal steps as mixRound0, adding message words in the order
    * 14,10,4,8,9,15,13,6,1,12,0,2,11,7,5,3. compress also calls it as the twelfth and final round.
    */
   private void mixRound1(long[] v, long[] m) {
      v[0] = v[0] + v[4] + m[14];
      v[12] ^= v[0];
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[0] = v[0] + v[4] + m[10];
      v[12] ^= v[0];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] << 1 | v[4] >>> 63;
      v[1] = v[1] + v[5] + m[4];
      v[13] ^= v[1];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[1] = v[1] + v[5] + m[8];
      v[13] ^= v[1];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[2] = v[2] + v[6] + m[9];
      v[14] ^= v[2];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[2] = v[2] + v[6] + m[15];
      v[14] ^= v[2];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[3] = v[3] + v[7] + m[13];
      v[15] ^= v[3];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[3] = v[3] + v[7] + m[6];
      v[15] ^= v[3];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] << 1 | v[7] >>> 63;
      v[0] = v[0] + v[5] + m[1];
      v[15] ^= v[0];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[0] = v[0] + v[5] + m[12];
      v[15] ^= v[0];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[1] = v[1] + v[6] + m[0];
      v[12] ^= v[1];
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[1] = v[1] + v[6] + m[2];
      v[12] ^= v[1];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[2] = v[2] + v[7] + m[11];
      v[13] ^= v[2];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[2] = v[2] + v[7] + m[7];
      v[13] ^= v[2];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] << 1 | v[7] >>> 63;
      v[3] = v[3] + v[4] + m[5];
      v[14] ^= v[3];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[3] = v[3] + v[4] + m[3];
      v[14] ^= v[3];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] << 1 | v[4] >>> 63;
   }

   /**
    * Runs the same steps as mixRound0, adding message words in the order
    * 11,8,12,0,5,2,15,13,10,14,3,6,7,1,9,4; every word is used exactly once, as in each round.
    */
   private void mixRound2(long[] v, long[] m) {
      v[0] = v[0] + v[4] + m[11];
      v[12] ^= v[0];
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[0] = v[0] + v[4] + m[8];
      v[12] ^= v[0];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] << 1 | v[4] >>> 63;
      v[1] = v[1] + v[5] + m[12];
      v[13] ^= v[1];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[1] = v[1] + v[5] + m[0];
      v[13] ^= v[1];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[2] = v[2] + v[6] + m[5];
      v[14] ^= v[2];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[2] = v[2] + v[6] + m[2];
      v[14] ^= v[2];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[3] = v[3] + v[7] + m[15];
      v[15] ^= v[3];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[3] = v[3] + v[7] + m[13];
      v[15] ^= v[3];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] << 1 | v[7] >>> 63;
      v[0] = v[0] + v[5] + m[10];
      v[15] ^= v[0];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[0] = v[0] + v[5] + m[14];
      v[15] ^= v[0];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[1] = v[1] + v[6] + m[3];
      v[12] ^= v[1];
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[1] = v[1] + v[6] + m[6];
      v[12] ^= v[1];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[2] = v[2] + v[7] + m[7];
      v[13] ^= v[2];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[2] = v[2] + v[7] + m[1];
      v[13] ^= v[2];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] << 1 | v[7] >>> 63;
      v[3] = v[3] + v[4] + m[9];
      v[14] ^= v[3];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[3] = v[3] + v[4] + m[4];
      v[14] ^= v[3];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] << 1 | v[4] >>> 63;
   }

   /**
    * Runs the same steps as mixRound0, adding message words in the order
    * 7,9,3,1,13,12,11,14,2,6,5,10,4,0,15,8.
    */
   private void mixRound3(long[] v, long[] m) {
      v[0] = v[0] + v[4] + m[7];
      v[12] ^= v[0];
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[0] = v[0] + v[4] + m[9];
      v[12] ^= v[0];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] << 1 | v[4] >>> 63;
      v[1] = v[1] + v[5] + m[3];
      v[13] ^= v[1];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[1] = v[1] + v[5] + m[1];
      v[13] ^= v[1];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[2] = v[2] + v[6] + m[13];
      v[14] ^= v[2];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[2] = v[2] + v[6] + m[12];
      v[14] ^= v[2];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[3] = v[3] + v[7] + m[11];
      v[15] ^= v[3];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[3] = v[3] + v[7] + m[14];
      v[15] ^= v[3];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] << 1 | v[7] >>> 63;
      v[0] = v[0] + v[5] + m[2];
      v[15] ^= v[0];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[0] = v[0] + v[5] + m[6];
      v[15] ^= v[0];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[1] = v[1] + v[6] + m[5];
      v[12] ^= v[1];
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[1] = v[1] + v[6] + m[10];
      v[12] ^= v[1];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[2] = v[2] + v[7] + m[4];
      v[13] ^= v[2];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[2] = v[2] + v[7] + m[0];
      v[13] ^= v[2];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] << 1 | v[7] >>> 63;
      v[3] = v[3] + v[4] + m[15];
      v[14] ^= v[3];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[3] = v[3] + v[4] + m[8];
      v[14] ^= v[3];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] << 1 | v[4] >>> 63;
   }

   /**
    * Runs the same steps as mixRound0, adding message words in the order
    * 9,0,5,7,2,4,10,15,14,1,11,12,6,8,3,13.
    */
   private void mixRound4(long[] v, long[] m) {
      v[0] = v[0] + v[4] + m[9];
      v[12] ^= v[0];
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[0] = v[0] + v[4] + m[0];
      v[12] ^= v[0];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] << 1 | v[4] >>> 63;
      v[1] = v[1] + v[5] + m[5];
      v[13] ^= v[1];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[1] = v[1] + v[5] + m[7];
      v[13] ^= v[1];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[2] = v[2] + v[6] + m[2];
      v[14] ^= v[2];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[2] = v[2] + v[6] + m[4];
      v[14] ^= v[2];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[3] = v[3] + v[7] + m[10];
      v[15] ^= v[3];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[3] = v[3] + v[7] + m[15];
      v[15] ^= v[3];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] << 1 | v[7] >>> 63;
      v[0] = v[0] + v[5] + m[14];
      v[15] ^= v[0];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[0] = v[0] + v[5] + m[1];
      v[15] ^= v[0];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[1] = v[1] + v[6] + m[11];
      v[12] ^= v[1];
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[1] = v[1] + v[6] + m[12];
      v[12] ^= v[1];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[2] = v[2] + v[7] + m[6];
      v[13] ^= v[2];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[2] = v[2] + v[7] + m[8];
      v[13] ^= v[2];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] << 1 | v[7] >>> 63;
      v[3] = v[3] + v[4] + m[3];
      v[14] ^= v[3];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[3] = v[3] + v[4] + m[13];
      v[14] ^= v[3];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] << 1 | v[4] >>> 63;
   }

   /**
    * Runs the same steps as mixRound0, adding message words in the order
    * 2,12,6,10,0,11,8,3,4,13,7,5,15,14,1,9.
    */
   private void mixRound5(long[] v, long[] m) {
      v[0] = v[0] + v[4] + m[2];
      v[12] ^= v[0];
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[0] = v[0] + v[4] + m[12];
      v[12] ^= v[0];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] << 1 | v[4] >>> 63;
      v[1] = v[1] + v[5] + m[6];
      v[13] ^= v[1];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[1] = v[1] + v[5] + m[10];
      v[13] ^= v[1];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[2] = v[2] + v[6] + m[0];
      v[14] ^= v[2];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[2] = v[2] + v[6] + m[11];
      v[14] ^= v[2];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[3] = v[3] + v[7] + m[8];
      v[15] ^= v[3];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[3] = v[3] + v[7] + m[3];
      v[15] ^= v[3];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] << 1 | v[7] >>> 63;
      v[0] = v[0] + v[5] + m[4];
      v[15] ^= v[0];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[0] = v[0] + v[5] + m[13];
      v[15] ^= v[0];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[1] = v[1] + v[6] + m[7];
      v[12] ^= v[1];
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[1] = v[1] + v[6] + m[5];
      v[12] ^= v[1];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[2] = v[2] + v[7] + m[15];
      v[13] ^= v[2];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[2] = v[2] + v[7] + m[14];
      v[13] ^= v[2];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] << 1 | v[7] >>> 63;
      v[3] = v[3] + v[4] + m[1];
      v[14] ^= v[3];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[3] = v[3] + v[4] + m[9];
      v[14] ^= v[3];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] << 1 | v[4] >>> 63;
   }

   /**
    * Runs the same steps as mixRound0, adding message words in the order
    * 12,5,1,15,14,13,4,10,0,7,6,3,9,2,8,11.
    */
   private void mixRound6(long[] v, long[] m) {
      v[0] = v[0] + v[4] + m[12];
      v[12] ^= v[0];
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[0] = v[0] + v[4] + m[5];
      v[12] ^= v[0];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] << 1 | v[4] >>> 63;
      v[1] = v[1] + v[5] + m[1];
      v[13] ^= v[1];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[1] = v[1] + v[5] + m[15];
      v[13] ^= v[1];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[2] = v[2] + v[6] + m[14];
      v[14] ^= v[2];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[2] = v[2] + v[6] + m[13];
      v[14] ^= v[2];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[3] = v[3] + v[7] + m[4];
      v[15] ^= v[3];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[3] = v[3] + v[7] + m[10];
      v[15] ^= v[3];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] << 1 | v[7] >>> 63;
      v[0] = v[0] + v[5] + m[0];
      v[15] ^= v[0];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[0] = v[0] + v[5] + m[7];
      v[15] ^= v[0];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[1] = v[1] + v[6] + m[6];
      v[12] ^= v[1];
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[1] = v[1] + v[6] + m[3];
      v[12] ^= v[1];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[2] = v[2] + v[7] + m[9];
      v[13] ^= v[2];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[2] = v[2] + v[7] + m[2];
      v[13] ^= v[2];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] << 1 | v[7] >>> 63;
      v[3] = v[3] + v[4] + m[8];
      v[14] ^= v[3];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[3] = v[3] + v[4] + m[11];
      v[14] ^= v[3];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] << 1 | v[4] >>> 63;
   }

   /**
    * Runs the same steps as mixRound0, adding message words in the order
    * 13,11,7,14,12,1,3,9,5,0,15,4,8,6,2,10.
    */
   private void mixRound7(long[] v, long[] m) {
      v[0] = v[0] + v[4] + m[13];
      v[12] ^= v[0];
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[0] = v[0] + v[4] + m[11];
      v[12] ^= v[0];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] << 1 | v[4] >>> 63;
      v[1] = v[1] + v[5] + m[7];
      v[13] ^= v[1];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[1] = v[1] + v[5] + m[14];
      v[13] ^= v[1];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[2] = v[2] + v[6] + m[12];
      v[14] ^= v[2];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[2] = v[2] + v[6] + m[1];
      v[14] ^= v[2];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[3] = v[3] + v[7] + m[3];
      v[15] ^= v[3];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[3] = v[3] + v[7] + m[9];
      v[15] ^= v[3];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] << 1 | v[7] >>> 63;
      v[0] = v[0] + v[5] + m[5];
      v[15] ^= v[0];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[0] = v[0] + v[5] + m[0];
      v[15] ^= v[0];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[1] = v[1] + v[6] + m[15];
      v[12] ^= v[1];
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[1] = v[1] + v[6] + m[4];
      v[12] ^= v[1];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[2] = v[2] + v[7] + m[8];
      v[13] ^= v[2];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[2] = v[2] + v[7] + m[6];
      v[13] ^= v[2];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] << 1 | v[7] >>> 63;
      v[3] = v[3] + v[4] + m[2];
      v[14] ^= v[3];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[3] = v[3] + v[4] + m[10];
      v[14] ^= v[3];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] << 1 | v[4] >>> 63;
   }

   /**
    * Runs the same steps as mixRound0, adding message words in the order
    * 6,15,14,9,11,3,0,8,12,2,13,7,1,4,10,5.
    */
   private void mixRound8(long[] v, long[] m) {
      v[0] = v[0] + v[4] + m[6];
      v[12] ^= v[0];
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[0] = v[0] + v[4] + m[15];
      v[12] ^= v[0];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] << 1 | v[4] >>> 63;
      v[1] = v[1] + v[5] + m[14];
      v[13] ^= v[1];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[1] = v[1] + v[5] + m[9];
      v[13] ^= v[1];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[2] = v[2] + v[6] + m[11];
      v[14] ^= v[2];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[2] = v[2] + v[6] + m[3];
      v[14] ^= v[2];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[3] = v[3] + v[7] + m[0];
      v[15] ^= v[3];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[3] = v[3] + v[7] + m[8];
      v[15] ^= v[3];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] << 1 | v[7] >>> 63;
      v[0] = v[0] + v[5] + m[12];
      v[15] ^= v[0];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[0] = v[0] + v[5] + m[2];
      v[15] ^= v[0];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[1] = v[1] + v[6] + m[13];
      v[12] ^= v[1];
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[1] = v[1] + v[6] + m[7];
      v[12] ^= v[1];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[2] = v[2] + v[7] + m[1];
      v[13] ^= v[2];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[2] = v[2] + v[7] + m[4];
      v[13] ^= v[2];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] << 1 | v[7] >>> 63;
      v[3] = v[3] + v[4] + m[10];
      v[14] ^= v[3];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[3] = v[3] + v[4] + m[5];
      v[14] ^= v[3];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] << 1 | v[4] >>> 63;
   }

   /**
    * Runs the same steps as mixRound0, adding message words in the order
    * 10,2,8,4,7,6,1,5,15,11,9,14,3,12,13,0; it is the tenth round, and after it compress repeats
    * mixRound0 and mixRound1.
    */
   private void mixRound9(long[] v, long[] m) {
      v[0] = v[0] + v[4] + m[10];
      v[12] ^= v[0];
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[0] = v[0] + v[4] + m[2];
      v[12] ^= v[0];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[8] += v[12];
      v[4] ^= v[8];
      v[4] = v[4] << 1 | v[4] >>> 63;
      v[1] = v[1] + v[5] + m[8];
      v[13] ^= v[1];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[1] = v[1] + v[5] + m[4];
      v[13] ^= v[1];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[9] += v[13];
      v[5] ^= v[9];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[2] = v[2] + v[6] + m[7];
      v[14] ^= v[2];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[2] = v[2] + v[6] + m[6];
      v[14] ^= v[2];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[10] += v[14];
      v[6] ^= v[10];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[3] = v[3] + v[7] + m[1];
      v[15] ^= v[3];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[3] = v[3] + v[7] + m[5];
      v[15] ^= v[3];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[11] += v[15];
      v[7] ^= v[11];
      v[7] = v[7] << 1 | v[7] >>> 63;
      v[0] = v[0] + v[5] + m[15];
      v[15] ^= v[0];
      v[15] = v[15] << 32 | v[15] >>> 32;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] >>> 24 | v[5] << 40;
      v[0] = v[0] + v[5] + m[11];
      v[15] ^= v[0];
      v[15] = v[15] >>> 16 | v[15] << 48;
      v[10] += v[15];
      v[5] ^= v[10];
      v[5] = v[5] << 1 | v[5] >>> 63;
      v[1] = v[1] + v[6] + m[9];
      v[12] ^= v[1];
      v[12] = v[12] << 32 | v[12] >>> 32;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] >>> 24 | v[6] << 40;
      v[1] = v[1] + v[6] + m[14];
      v[12] ^= v[1];
      v[12] = v[12] >>> 16 | v[12] << 48;
      v[11] += v[12];
      v[6] ^= v[11];
      v[6] = v[6] << 1 | v[6] >>> 63;
      v[2] = v[2] + v[7] + m[3];
      v[13] ^= v[2];
      v[13] = v[13] << 32 | v[13] >>> 32;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] >>> 24 | v[7] << 40;
      v[2] = v[2] + v[7] + m[12];
      v[13] ^= v[2];
      v[13] = v[13] >>> 16 | v[13] << 48;
      v[8] += v[13];
      v[7] ^= v[8];
      v[7] = v[7] << 1 | v[7] >>> 63;
      v[3] = v[3] + v[4] + m[13];
      v[14] ^= v[3];
      v[14] = v[14] << 32 | v[14] >>> 32;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] >>> 24 | v[4] << 40;
      v[3] = v[3] + v[4] + m[0];
      v[14] ^= v[3];
      v[14] = v[14] >>> 16 | v[14] << 48;
      v[9] += v[14];
      v[4] ^= v[9];
      v[4] = v[4] << 1 | v[4] >>> 63;
   }

   /**
    * Returns its argument unchanged, without throwing or wrapping it.
    */
   private static IllegalArgumentException rethrow(IllegalArgumentException x) {
      return x;
   }

   /**
    * Returns the text of one table entry, unmasking it on the first request and serving the
    * interned result from decodedStrings after that. prev and line choose the entry, while line
    * and rowLength supply the key bytes.
    */
   private static String decodeString(int prev, int rowLength, int line) {
      // Only the low 16 bits are kept, and the index must land below the table length of two or
      // the array access throws.
      int strNum = prev ^ line ^ 0xffffc7b8;
      strNum &= 65535;
      if (decodedStrings[strNum] == null) {
         char[] chars = encodedStrings[strNum].toCharArray();

         int col;
         // The low byte of the entry's first char, read before that char is unmasked, picks a seed
         // from a fixed 256-way table; 255 takes the default branch.
         switch(chars[0] & 255) {
            case 0:
               col = 19;
               break;
            case 1:
               col = 99;
               break;
            case 2:
               col = 192;
               break;
            case 3:
               col = 48;
               break;
            case 4:
               col = 236;
               break;
            case 5:
               col = 42;
               break;
            case 6:
               col = 186;
               break;
            case 7:
               col = 146;
               break;
            case 8:
               col = 24;
               break;
            case 9:
               col = 181;
               break;
            case 10:
               col = 239;
               break;
            case 11:
               col = 140;
               break;
            case 12:
               col = 30;
               break;
            case 13:
               col = 63;
               break;
            case 14:
               col = 118;
               break;
            case 15:
               col = 28;
               break;
            case 16:
               col = 107;
               break;
            case 17:
               col = 47;
               break;
            case 18:
               col = 144;
               break;
            case 19:
               col = 254;
               break;
            case 20:
               col = 244;
               break;
            case 21:
               col = 155;
               break;
            case 22:
               col = 248;
               break;
            case 23:
               col = 142;
               break;
            case 24:
               col = 158;
               break;
            case 25:
               col = 7;
               break;
            case 26:
               col = 159;
               break;
            case 27:
               col = 88;
               break;
            case 28:
               col = 93;
               break;
            case 29:
               col = 17;
               break;
            case 30:
               col = 40;
               break;
            case 31:
               col = 26;
               break;
            case 32:
               col = 64;
               break;
            case 33:
               col = 25;
               break;
            case 34:
               col = 207;
               break;
            case 35:
               col = 238;
               break;
            case 36:
               col = 104;
               break;
            case 37:
               col = 89;
               break;
            case 38:
               col = 46;
               break;
            case 39:
               col = 9;
               break;
            case 40:
               col = 110;
               break;
            case 41:
               col = 190;
               break;
            case 42:
               col = 74;
               break;
            case 43:
               col = 176;
               break;
            case 44:
               col = 193;
               break;
            case 45:
               col = 72;
               break;
            case 46:
               col = 198;
               break;
            case 47:
               col = 189;
               break;
            case 48:
               col = 210;
               break;
            case 49:
               col = 245;
               break;
            case 50:
               col = 23;
               break;
            case 51:
               col = 106;
               break;
            case 52:
               col = 32;
               break;
            case 53:
               col = 15;
               break;
            case 54:
               col = 51;
               break;
            case 55:
               col = 134;
               break;
            case 56:
               col = 160;
               break;
            case 57:
               col = 184;
               break;
            case 58:
               col = 115;
               break;
            case 59:
               col = 120;
               break;
            case 60:
               col = 130;
               break;
            case 61:
               col = 169;
               break;
            case 62:
               col = 217;
               break;
            case 63:
               col = 37;
               break;
            case 64:
               col = 39;
               break;
            case 65:
               col = 114;
               break;
            case 66:
               col = 152;
               break;
            case 67:
               col = 62;
               break;
            case 68:
               col = 235;
               break;
            case 69:
               col = 197;
               break;
            case 70:
               col = 135;
               break;
            case 71:
               col = 3;
               break;
            case 72:
               col = 87;
               break;
            case 73:
               col = 252;
               break;
            case 74:
               col = 18;
               break;
            case 75:
               col = 240;
               break;
            case 76:
               col = 31;
               break;
            case 77:
               col = 66;
               break;
            case 78:
               col = 141;
               break;
            case 79:
               col = 163;
               break;
            case 80:
               col = 41;
               break;
            case 81:
               col = 44;
               break;
            case 82:
               col = 201;
               break;
            case 83:
               col = 203;
               break;
            case 84:
               col = 221;
               break;
            case 85:
               col = 70;
               break;
            case 86:
               col = 98;
               break;
            case 87:
               col = 132;
               break;
            case 88:
               col = 6;
               break;
            case 89:
               col = 8;
               break;
            case 90:
               col = 161;
               break;
            case 91:
               col = 97;
               break;
            case 92:
               col = 220;
               break;
            case 93:
               col = 162;
               break;
            case 94:
               col = 61;
               break;
            case 95:
               col = 206;
               break;
            case 96:
               col = 205;
               break;
            case 97:
               col = 80;
               break;
            case 98:
               col = 139;
               break;
            case 99:
               col = 215;
               break;
            case 100:
               col = 202;
               break;
            case 101:
               col = 5;
               break;
            case 102:
               col = 16;
               break;
            case 103:
               col = 157;
               break;
            case 104:
               col = 69;
               break;
            case 105:
               col = 178;
               break;
            case 106:
               col = 156;
               break;
            case 107:
               col = 57;
               break;
            case 108:
               col = 137;
               break;
            case 109:
               col = 227;
               break;
            case 110:
               col = 230;
               break;
            case 111:
               col = 128;
               break;
            case 112:
               col = 213;
               break;
            case 113:
               col = 94;
               break;
            case 114:
               col = 29;
               break;
            case 115:
               col = 105;
               break;
            case 116:
               col = 129;
               break;
            case 117:
               col = 36;
               break;
            case 118:
               col = 50;
               break;
            case 119:
               col = 116;
               break;
            case 120:
               col = 250;
               break;
            case 121:
               col = 113;
               break;
            case 122:
               col = 84;
               break;
            case 123:
               col = 204;
               break;
            case 124:
               col = 154;
               break;
            case 125:
               col = 92;
               break;
            case 126:
               col = 102;
               break;
            case 127:
               col = 82;
               break;
            case 128:
               col = 124;
               break;
            case 129:
               col = 45;
               break;
            case 130:
               col = 200;
               break;
            case 131:
               col = 78;
               break;
            case 132:
               col = 242;
               break;
            case 133:
               col = 111;
               break;
            case 134:
               col = 216;
               break;
            case 135:
               col = 253;
               break;
            case 136:
               col = 1;
               break;
            case 137:
               col = 209;
               break;
            case 138:
               col = 121;
               break;
            case 139:
               col = 149;
               break;
            case 140:
               col = 228;
               break;
            case 141:
               col = 77;
               break;
            case 142:
               col = 138;
               break;
            case 143:
               col = 229;
               break;
            case 144:
               col = 54;
               break;
            case 145:
               col = 218;
               break;
            case 146:
               col = 85;
               break;
            case 147:
               col = 100;
               break;
            case 148:
               col = 185;
               break;
            case 149:
               col = 2;
               break;
            case 150:
               col = 13;
               break;
            case 151:
               col = 180;
               break;
            case 152:
               col = 223;
               break;
            case 153:
               col = 35;
               break;
            case 154:
               col = 14;
               break;
            case 155:
               col = 86;
               break;
            case 156:
               col = 122;
               break;
            case 157:
               col = 68;
               break;
            case 158:
               col = 241;
               break;
            case 159:
               col = 234;
               break;
            case 160:
               col = 226;
               break;
            case 161:
               col = 55;
               break;
            case 162:
               col = 10;
               break;
            case 163:
               col = 96;
               break;
            case 164:
               col = 143;
               break;
            case 165:
               col = 219;
               break;
            case 166:
               col = 123;
               break;
            case 167:
               col = 225;
               break;
            case 168:
               col = 164;
               break;
            case 169:
               col = 34;
               break;
            case 170:
               col = 76;
               break;
            case 171:
               col = 59;
               break;
            case 172:
               col = 75;
               break;
            case 173:
               col = 91;
               break;
            case 174:
               col = 133;
               break;
            case 175:
               col = 194;
               break;
            case 176:
               col = 83;
               break;
            case 177:
               col = 81;
               break;
            case 178:
               col = 90;
               break;
            case 179:
               col = 196;
               break;
            case 180:
               col = 199;
               break;
            case 181:
               col = 95;
               break;
            case 182:
               col = 165;
               break;
            case 183:
               col = 231;
               break;
            case 184:
               col = 232;
               break;
            case 185:
               col = 183;
               break;
            case 186:
               col = 126;
               break;
            case 187:
               col = 109;
               break;
            case 188:
               col = 4;
               break;
            case 189:
               col = 145;
               break;
            case 190:
               col = 222;
               break;
            case 191:
               col = 174;
               break;
            case 192:
               col = 214;
               break;
            case 193:
               col = 22;
               break;
            case 194:
               col = 56;
               break;
            case 195:
               col = 171;
               break;
            case 196:
               col = 168;
               break;
            case 197:
               col = 170;
               break;
            case 198:
               col = 60;
               break;
            case 199:
               col = 125;
               break;
            case 200:
               col = 247;
               break;
            case 201:
               col = 224;
               break;
            case 202:
               col = 27;
               break;
            case 203:
               col = 179;
               break;
            case 204:
               col = 147;
               break;
            case 205:
               col = 131;
               break;
            case 206:
               col = 12;
               break;
            case 207:
               col = 11;
               break;
            case 208:
               col = 38;
               break;
            case 209:
               col = 208;
               break;
            case 210:
               col = 127;
               break;
            case 211:
               col = 119;
               break;
            case 212:
               col = 187;
               break;
            case 213:
               col = 33;
               break;
            case 214:
               col = 53;
               break;
            case 215:
               col = 188;
               break;
            case 216:
               col = 153;
               break;
            case 217:
               col = 21;
               break;
            case 218:
               col = 255;
               break;
            case 219:
               col = 148;
               break;
            case 220:
               col = 103;
               break;
            case 221:
               col = 49;
               break;
            case 222:
               col = 112;
               break;
            case 223:
               col = 52;
               break;
            case 224:
               col = 237;
               break;
            case 225:
               col = 249;
               break;
            case 226:
               col = 166;
               break;
            case 227:
               col = 73;
               break;
            case 228:
               col = 43;
               break;
            case 229:
               col = 175;
               break;
            case 230:
               col = 58;
               break;
            case 231:
               col = 243;
               break;
            case 232:
               col = 151;
               break;
            case 233:
               col = 79;
               break;
            case 234:
               col = 246;
               break;
            case 235:
               col = 65;
               break;
            case 236:
               col = 67;
               break;
            case 237:
               col = 195;
               break;
            case 238:
               col = 20;
               break;
            case 239:
               col = 173;
               break;
            case 240:
               col = 108;
               break;
            case 241:
               col = 167;
               break;
            case 242:
               col = 211;
               break;
            case 243:
               col = 172;
               break;
            case 244:
               col = 212;
               break;
            case 245:
               col = 233;
               break;
            case 246:
               col = 71;
               break;
            case 247:
               col = 251;
               break;
            case 248:
               col = 101;
               break;
            case 249:
               col = 191;
               break;
            case 250:
               col = 117;
               break;
            case 251:
               col = 177;
               break;
            case 252:
               col = 0;
               break;
            case 253:
               col = 136;
               break;
            case 254:
               col = 182;
               break;
            default:
               col = 150;
         }

         int seed = col;
         int mixed = line ^ rowLength;
         // The starting keys are the low byte and the next byte of line ^ rowLength, each minus
         // the seed and wrapped into 0 to 255; a low byte of 10 with a seed of 19 gives -9, which
         // becomes 247.
         int evenKey = (mixed & 255) - seed;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = (mixed & 0xffff) >>> 8;
         oddKey -= seed;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Even and odd positions use separate running keys. After a char is unmasked, its key is
         // rotated right by 3 within eight bits and xored with that unmasked char, so each char
         // depends on all earlier chars of the same parity.
         for(int i = 0; i < chars.length; ++i) {
            if (i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
            } else {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
            }
         }

         // The result is interned and cached, so later calls with the same index skip the
         // unmasking.
         decodedStrings[strNum] = (new String(chars)).intern();
      }

      return decodedStrings[strNum];
   }
}
