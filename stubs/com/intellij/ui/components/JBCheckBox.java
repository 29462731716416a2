/* Stand-in for the host IDE's JBCheckBox: a JCheckBox that can show an icon between its box and its text. */
package com.intellij.ui.components;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

public class JBCheckBox extends JCheckBox {

   public JBCheckBox(String text) {
      super(text);
   }

   /** Shows the icon after the box: the look and feel's box icon and this one make the button's icon. */
   public void setTextIcon(Icon textIcon) {
      Icon box = UIManager.getIcon("CheckBox.icon");
      int gap = getIconTextGap();
      setIcon(new Icon() {
         @Override
         public void paintIcon(Component c, Graphics g, int x, int y) {
            box.paintIcon(c, g, x, y + (getIconHeight() - box.getIconHeight()) / 2);
            int textIconY = y + (getIconHeight() - textIcon.getIconHeight()) / 2;
            textIcon.paintIcon(c, g, x + box.getIconWidth() + gap, textIconY);
         }

         @Override
         public int getIconWidth() {
            return box.getIconWidth() + gap + textIcon.getIconWidth();
         }

         @Override
         public int getIconHeight() {
            return Math.max(box.getIconHeight(), textIcon.getIconHeight());
         }
      });
   }
}
