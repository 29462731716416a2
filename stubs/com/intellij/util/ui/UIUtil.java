/* Stand-in for the host IDE's UIUtil: the theme's list colours, handed on to the Swing look and feel. */
package com.intellij.util.ui;

import java.awt.Color;
import javax.swing.UIManager;

public final class UIUtil {

   private UIUtil() {
   }

   /** Whether the look and feel is the dark Darcula theme. */
   public static boolean isUnderDarcula() {
      return UIManager.getLookAndFeel().getName().contains("Darcula");
   }

   public static Color getListBackground() {
      return UIManager.getColor("List.background");
   }

   public static Color getListBackground(boolean selected, boolean focused) {
      return selected ? UIManager.getColor("List.selectionBackground") : getListBackground();
   }

   public static Color getListForeground(boolean selected, boolean focused) {
      return UIManager.getColor(selected ? "List.selectionForeground" : "List.foreground");
   }
}
