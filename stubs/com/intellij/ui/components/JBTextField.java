/* Stand-in for the host IDE's JBTextField: a JTextField that shows its empty text, in the disabled text colour,
   while it holds no text. */
package com.intellij.ui.components;

import com.intellij.util.ui.StatusText;

import java.awt.Graphics;
import java.awt.Insets;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class JBTextField extends JTextField {

   private final StatusText emptyText = new StatusText(this);

   public StatusText getEmptyText() {
      return emptyText;
   }

   @Override
   protected void paintComponent(Graphics g) {
      super.paintComponent(g);
      if (getText().isEmpty()) {
         Insets insets = getInsets();
         g.setColor(UIManager.getColor("TextField.inactiveForeground"));
         g.setFont(getFont());
         g.drawString(emptyText.getText(), insets.left, insets.top + g.getFontMetrics().getAscent());
      }
   }
}
