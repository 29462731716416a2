/*
 * A static accessor for the secret string; no instance can be made.
 */
package com.K.i.e.license;

/**
 * The license secret that keys are signed and encrypted with. It is withheld, like the string tables.
 */
final class SecretProvider {

   private SecretProvider() {
   }

   static String secret() {
      return "";
   }
}
