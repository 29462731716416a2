/* Stand-in for the host IDE's AppUIUtil: the running IDE's icon. The stand-in host has none, so it gives null,
   which its callers take as no icon. */
package com.intellij.ui;

import com.intellij.ui.scale.ScaleContext;

import javax.swing.Icon;

public final class AppUIUtil {

   private AppUIUtil() {
   }

   public static Icon loadApplicationIcon(ScaleContext context, int size) {
      return null;
   }
}
