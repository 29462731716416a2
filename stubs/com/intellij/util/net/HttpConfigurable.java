/* Stand-in for the host IDE's HttpConfigurable: the IDE's proxy settings page. The stand-in IDE has no settings
   pages: nothing is shown or changed. */
package com.intellij.util.net;

import javax.swing.JComponent;

public final class HttpConfigurable {

   private HttpConfigurable() {
   }

   /** Shows the proxy settings over the parent; whether the user changed them. */
   public static boolean editConfigurable(JComponent parent) {
      return false;
   }
}
