/* Stand-in for the host IDE's BrowserUtil: opens a URL with the desktop's browser, where there is one. */
package com.intellij.ide;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

public final class BrowserUtil {

   private BrowserUtil() {
   }

   public static void browse(String url) {
      if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
         try {
            Desktop.getDesktop().browse(URI.create(url));
         } catch (IOException e) {
            throw new IllegalStateException("cannot open " + url, e);
         }
      }
   }
}
