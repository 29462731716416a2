/* Stand-in for the host IDE's JBFont: the theme's fonts, from the Swing look and feel's label font. */
package com.intellij.util.ui;

import java.awt.Font;
import javax.swing.UIManager;

public class JBFont extends Font {

   private JBFont(Font font) {
      super(font);
   }

   public static JBFont regular() {
      return new JBFont(UIManager.getFont("Label.font"));
   }

   /** The first-level heading: the regular font, bold and larger. */
   public static JBFont h1() {
      Font font = regular();
      return new JBFont(font.deriveFont(Font.BOLD, font.getSize2D() + JBUI.scale(9)));
   }
}
