/* Stand-in for the host IDE's AllIcons: the host's icons. The stand-in host draws none: each is a blank icon of
   the host icon's size. */
package com.intellij.icons;

import java.awt.image.BufferedImage;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class AllIcons {

   private AllIcons() {
   }

   private static Icon blank(int size) {
      return new ImageIcon(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
   }

   public static final class General {

      public static final Icon SuccessLogin = blank(48);

      public static final Icon NotificationWarning = blank(16);

      private General() {
      }
   }

   public static final class Plugins {

      public static final Icon PluginLogo = blank(40);

      public static final Icon Disabled = blank(16);

      private Plugins() {
      }
   }
}
