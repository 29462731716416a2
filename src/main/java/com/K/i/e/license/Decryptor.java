package com.K.i.e.license;

/**
 * The decoded body of a licence's key, handed with the licence to the signature check.
 */
final class Decryptor {

   final License license;

   final byte[] input;

   Decryptor(License license, byte[] input) {
      this.license = license;
      this.input = input;
   }
}
