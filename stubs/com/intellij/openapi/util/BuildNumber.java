/* Stand-in for the host IDE's BuildNumber: an IDE build, by its baseline version. */
package com.intellij.openapi.util;

public final class BuildNumber {

   private final int baselineVersion;

   public BuildNumber(int baselineVersion) {
      this.baselineVersion = baselineVersion;
   }

   public int getBaselineVersion() {
      return baselineVersion;
   }
}
