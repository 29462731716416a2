/* Stand-in for the host IDE's SystemInfo: the operating system the IDE runs on. */
package com.intellij.openapi.util;

public final class SystemInfo {

   public static final boolean isWindows = System.getProperty("os.name", "").startsWith("Windows");

   private SystemInfo() {
   }
}
