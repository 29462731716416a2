/* Stand-in for the host IDE's LayeredIcon: icons drawn one over another, the first layer first. Each layer is
   placed in the whole icon by a SwingConstants position (CENTER, NORTH, ..., SOUTH_WEST, ...). */
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;
import javax.swing.SwingConstants;

public class LayeredIcon implements Icon {

   private final Icon[] icons;

   private final int[] positions;

   public LayeredIcon(int layerCount) {
      icons = new Icon[layerCount];
      positions = new int[layerCount];
   }

   public void setIcon(Icon icon, int layer, int position) {
      icons[layer] = icon;
      positions[layer] = position;
   }

   @Override
   public void paintIcon(Component c, Graphics g, int x, int y) {
      for (int i = 0; i < icons.length; i++) {
         if (icons[i] == null) {
            continue;
         }
         int spareWidth = getIconWidth() - icons[i].getIconWidth();
         int spareHeight = getIconHeight() - icons[i].getIconHeight();
         int dx = switch (positions[i]) {
            case SwingConstants.NORTH_WEST, SwingConstants.WEST, SwingConstants.SOUTH_WEST -> 0;
            case SwingConstants.NORTH_EAST, SwingConstants.EAST, SwingConstants.SOUTH_EAST -> spareWidth;
            default -> spareWidth / 2;
         };
         int dy = switch (positions[i]) {
            case SwingConstants.NORTH_WEST, SwingConstants.NORTH, SwingConstants.NORTH_EAST -> 0;
            case SwingConstants.SOUTH_WEST, SwingConstants.SOUTH, SwingConstants.SOUTH_EAST -> spareHeight;
            default -> spareHeight / 2;
         };
         icons[i].paintIcon(c, g, x + dx, y + dy);
      }
   }

   @Override
   public int getIconWidth() {
      int width = 0;
      for (Icon icon : icons) {
         width = icon == null ? width : Math.max(width, icon.getIconWidth());
      }
      return width;
   }

   @Override
   public int getIconHeight() {
      int height = 0;
      for (Icon icon : icons) {
         height = icon == null ? height : Math.max(height, icon.getIconHeight());
      }
      return height;
   }
}
