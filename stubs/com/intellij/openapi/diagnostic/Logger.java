/* Stand-in for the host IDE's Logger: hands on to java.util.logging. */
package com.intellij.openapi.diagnostic;

import java.util.logging.Level;

public final class Logger {

   private final java.util.logging.Logger logger;

   private Logger(String name) {
      logger = java.util.logging.Logger.getLogger(name);
   }

   public static Logger getInstance(String category) {
      return new Logger(category);
   }

   public static Logger getInstance(Class<?> type) {
      return new Logger(type.getName());
   }

   public void info(String message) {
      logger.info(message);
   }

   public void error(String message) {
      logger.severe(message);
   }

   public void error(Throwable thrown) {
      logger.log(Level.SEVERE, String.valueOf(thrown.getMessage()), thrown);
   }

   public void error(String message, Throwable thrown) {
      logger.log(Level.SEVERE, message, thrown);
   }
}
