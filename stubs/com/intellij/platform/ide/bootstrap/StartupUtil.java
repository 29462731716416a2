/* Stand-in for the host IDE's StartupUtil: isInitialStart is the IDE's first start, complete once its window is
   up. The stand-in IDE has no such start: it holds none. */
package com.intellij.platform.ide.bootstrap;

import kotlinx.coroutines.CompletableDeferred;

public final class StartupUtil {

   public static CompletableDeferred<Boolean> isInitialStart;

   private StartupUtil() {
   }
}
