/* Stand-in for the host IDE's AnimatedIcon: the busy spinner. The stand-in draws one still frame, an open
   circle. */
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;
import javax.swing.UIManager;

public class AnimatedIcon implements Icon {

   @Override
   public void paintIcon(Component c, Graphics g, int x, int y) {
      g.setColor(UIManager.getColor("Label.disabledForeground"));
      g.drawArc(x + 2, y + 2, getIconWidth() - 4, getIconHeight() - 4, 90, 270);
   }

   @Override
   public int getIconWidth() {
      return 16;
   }

   @Override
   public int getIconHeight() {
      return 16;
   }

   /** The default spinner. */
   public static final class Default extends AnimatedIcon {

      public static final Default INSTANCE = new Default();

      private Default() {
      }
   }
}
