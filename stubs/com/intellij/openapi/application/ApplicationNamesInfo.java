/* Stand-in for the host IDE's ApplicationNamesInfo: the names of the running IDE product. */
package com.intellij.openapi.application;

public final class ApplicationNamesInfo {

   private static final ApplicationNamesInfo INSTANCE = new ApplicationNamesInfo();

   public static ApplicationNamesInfo getInstance() {
      return INSTANCE;
   }

   public String getFullProductName() {
      return System.getProperty("idea.platform.prefix", "IDE");
   }
}
