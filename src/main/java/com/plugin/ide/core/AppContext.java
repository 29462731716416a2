/*
 * Lazily created application-wide singleton. isActive tells whether getInstance has run yet
 * without creating the instance.
 */
package com.plugin.ide.core;

import com.jetbrains.digest.FlagException;

/**
 * The plug-in's application-wide context: there is one once it has been asked for.
 */
public final class AppContext {

   private static AppContext instance;

   /**
    * Synchronized so that concurrent first calls create only one instance.
    */
   public static synchronized AppContext getInstance() {
      if (instance == null) {
         instance = new AppContext();
      }
      return instance;
   }

   public static boolean isActive() {
      return instance != null;
   }

   /** Whether the global switch {@link FlagException} is flagged (it is not, by default). */
   public static boolean isFlagSet() {
      // Asks FlagException.isFlag on every call, so the answer follows that flag's current value.
      return FlagException.isFlag();
   }

   /** The account context's name for {@link #isActive()}. */
   public static boolean isAvailable() {
      return isActive();
   }

   /** Takes in a change of the signed-in account: the context keeps nothing that depends on it. */
   public void refresh() {
   }

   /**
    * Whether the plug-in's license status passes the license check. The check stays in force and refuses every
    * key, so it never passes. The arguments are the obfuscator's key.
    */
   public boolean checkStatus(char key, long keyLow) {
      // Ignores both arguments and always returns false.
      return false;
   }
}
