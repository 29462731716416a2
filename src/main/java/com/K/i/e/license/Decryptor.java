/*
 * Holds a license and its decoded key bytes in final fields. The array is stored as given, not
 * copied.
 */
package com.K.i.e.license;

/**
 * The decoded body of a license's key, handed with the license to the signature check.
 */
final class Decryptor {

   final License license;

   final byte[] input;

   Decryptor(License license, byte[] input) {
      this.license = license;
      this.input = input;
   }
}
