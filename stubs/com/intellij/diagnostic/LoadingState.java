/* Stand-in for the host IDE's LoadingState: the stand-in host is ready once its application is set. */
package com.intellij.diagnostic;

import com.intellij.openapi.application.ApplicationManager;

public enum LoadingState {
   APP_READY;

   public boolean isOccurred() {
      return ApplicationManager.getApplication() != null;
   }
}
