/* Stand-in for the host IDE's Prefs: the user's preferences, handed on to java.util.prefs. */
package com.intellij.ide;

import java.util.prefs.Preferences;

public final class Prefs {

   private Prefs() {
   }

   public static String get(String key, String defaultValue) {
      return Preferences.userRoot().get(key, defaultValue);
   }

   public static void put(String key, String value) {
      Preferences.userRoot().put(key, value);
   }

   public static void remove(String key) {
      Preferences.userRoot().remove(key);
   }
}
