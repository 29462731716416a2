/*
 * Holds an int array handed in through set; nothing in this class reads it.
 */
package com.K.i.e.notifications;

/**
 * The obfuscator's control flags, which its code sets where the global switch is flagged (see
 * {@code AppContext.isFlagSet()}).
 */
final class ControlFlags {

   private static int[] flags;

   private ControlFlags() {
   }

   static void set(int[] flags) {
      // Keeps the reference, not a copy, so later changes to the caller's array show here.
      ControlFlags.flags = flags;
   }
}
