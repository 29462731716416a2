/*
 * Seven static predicates over one global switch on FlagException. enabled, isOn and strict return
 * isUnflagged, while disabled, inverted, isOff and passThrough return isFlag. Beyond which of
 * those two methods a name calls, the names carry no further meaning, so pick by group rather than
 * by wording.
 */
package com.K.i.e.license;

import com.jetbrains.digest.FlagException;

/**
 * The obfuscator's opaque predicates, read from the global switch {@link FlagException}: while it is
 * unflagged (the default) the first group answers true and the second false.
 */
public final class Flags {

   private Flags() {
   }

   public static boolean enabled() {
      return FlagException.isUnflagged();
   }

   public static boolean isOn() {
      return FlagException.isUnflagged();
   }

   public static boolean strict() {
      return FlagException.isUnflagged();
   }

   public static boolean disabled() {
      return FlagException.isFlag();
   }

   public static boolean inverted() {
      return FlagException.isFlag();
   }

   public static boolean isOff() {
      return FlagException.isFlag();
   }

   public static boolean passThrough() {
      return FlagException.isFlag();
   }
}
