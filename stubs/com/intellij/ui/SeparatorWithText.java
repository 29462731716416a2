/* Stand-in for the host IDE's SeparatorWithText: a horizontal line with a caption, at its left or in its
   middle. */
package com.intellij.ui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import javax.swing.JComponent;
import javax.swing.UIManager;

public class SeparatorWithText extends JComponent {

   private static final int GAP = 6;

   private String caption = "";

   private boolean captionCentered;

   /** Whether only the caption is drawn, with no line. */
   boolean hideLine;

   public SeparatorWithText() {
      setFont(UIManager.getFont("Label.font"));
   }

   public void setCaption(String caption) {
      this.caption = caption == null ? "" : caption;
      revalidate();
      repaint();
   }

   public void setCaptionCentered(boolean captionCentered) {
      this.captionCentered = captionCentered;
      repaint();
   }

   @Override
   public Dimension getPreferredSize() {
      FontMetrics metrics = getFontMetrics(getFont());
      Insets insets = getInsets();
      return new Dimension(insets.left + metrics.stringWidth(caption) + 2 * GAP + insets.right,
            insets.top + metrics.getHeight() + insets.bottom);
   }

   @Override
   protected void paintComponent(Graphics g) {
      FontMetrics metrics = g.getFontMetrics(getFont());
      Insets insets = getInsets();
      int width = getWidth() - insets.left - insets.right;
      int textWidth = metrics.stringWidth(caption);
      int textX = insets.left + (captionCentered ? (width - textWidth) / 2 : 0);
      int lineY = insets.top + metrics.getHeight() / 2;
      if (!hideLine) {
         g.setColor(UIManager.getColor("Separator.foreground"));
         if (captionCentered) {
            g.drawLine(insets.left, lineY, textX - GAP, lineY);
         }
         g.drawLine(caption.isEmpty() ? insets.left : textX + textWidth + GAP, lineY, insets.left + width, lineY);
      }
      g.setColor(UIManager.getColor("Label.disabledForeground"));
      g.setFont(getFont());
      g.drawString(caption, textX, insets.top + metrics.getAscent());
   }
}
