/* Stand-in for the host IDE's ApplicationManager: holds the application that the host (or the example) sets. */
package com.intellij.openapi.application;

public final class ApplicationManager {

   private static Application application;

   private ApplicationManager() {
   }

   public static Application getApplication() {
      return application;
   }

   public static void setApplication(Application application) {
      ApplicationManager.application = application;
   }
}
