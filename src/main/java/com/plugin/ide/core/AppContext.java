package com.plugin.ide.core;

/**
 * The plug-in's application-wide context: there is one once it has been asked for.
 */
public final class AppContext {

   private static AppContext instance;

   public static synchronized AppContext getInstance() {
      if (instance == null) {
         instance = new AppContext();
      }
      return instance;
   }

   public static boolean isActive() {
      return instance != null;
   }
}
