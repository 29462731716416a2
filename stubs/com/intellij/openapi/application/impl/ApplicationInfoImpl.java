/* Stand-in for the host IDE's ApplicationInfoImpl: what the running IDE is. The stand-in IDE names itself as
   ApplicationNamesInfo does, is a release build (not a pre-release, EAP one) and has no build number. */
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.util.BuildNumber;

public final class ApplicationInfoImpl {

   private static final ApplicationInfoImpl INSTANCE = new ApplicationInfoImpl();

   public static ApplicationInfoImpl getShadowInstance() {
      return INSTANCE;
   }

   public String getFullApplicationName() {
      return ApplicationNamesInfo.getInstance().getFullProductName();
   }

   public String getVersionName() {
      return ApplicationNamesInfo.getInstance().getFullProductName();
   }

   public boolean isEAP() {
      return false;
   }

   public BuildNumber getBuild() {
      return new BuildNumber(0);
   }
}
