package com.K.i.e.license;

/**
 * The licence secret that keys are signed and encrypted with. It is withheld, like the string tables.
 */
final class SecretProvider {

   private SecretProvider() {
   }

   static String secret() {
      return "";
   }
}
