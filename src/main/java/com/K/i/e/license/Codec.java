/*
 * Static helpers for a license key's body: decrypt turns it into text, and checksum, flag and
 * toDate read a check character, the license type and a date from that text. No instance can be
 * made.
 */
package com.K.i.e.license;

import java.util.Date;

/**
 * Reads the fields of a license key's body. The body is encrypted with the withheld license secret (see
 * {@link SecretProvider}), so no body decrypts and every field reads as absent.
 */
final class Codec {

   private Codec() {
   }

   static String decrypt(String body) {
      return "";
   }

   /** The check character of a decrypted body; '\0' for an empty one. */
   static char checksum(String text) {
      // XORs every character into one char, so order does not matter and a pair of equal
      // characters cancels out. For example, 'A' (65) ^ 'C' (67) gives 2.
      char sum = 0;
      for (int i = 0; i < text.length(); i++) {
         sum ^= text.charAt(i);
      }
      return sum;
   }

   /** The license type of a decrypted body ('E', 'P', 'O', ...): its first character, '\0' for an empty one. */
   static char flag(String text) {
      // The guard keeps charAt(0) from throwing on empty text.
      return text.isEmpty() ? '\0' : text.charAt(0);
   }

   /** The date a decrypted body carries; null, since no body decrypts. */
   static Date toDate(String text) {
      return null;
   }
}
