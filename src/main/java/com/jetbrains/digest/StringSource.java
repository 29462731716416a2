/*
 * Every index yields null, so callers must cope with an absent string.
 */
package com.jetbrains.digest;

/**
 * Serves the obfuscator's strings by index. The strings are withheld, so it holds none.
 */
class StringSource {

   public String getString(int index) {
      return null;
   }
}
