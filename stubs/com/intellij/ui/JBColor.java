/* Stand-in for the host IDE's JBColor: a colour with a variant for the dark theme, and the theme's named
   colours. The stand-in hands on to the Swing look and feel (see UIUtil.isUnderDarcula). */
package com.intellij.ui;

import com.intellij.util.ui.UIUtil;

import java.awt.Color;
import javax.swing.UIManager;

public class JBColor extends Color {

   public static final JBColor PINK = new JBColor(Color.PINK, new Color(0x8C4A5A));

   public static final JBColor gray = new JBColor(Color.GRAY, Color.GRAY);

   public JBColor(Color regular, Color dark) {
      super((UIUtil.isUnderDarcula() ? dark : regular).getRGB(), true);
   }

   /** The look and feel's colour of the given name, or the fallback where it has none. */
   public static Color namedColor(String name, Color fallback) {
      Color color = UIManager.getColor(name);
      return color != null ? color : fallback;
   }

   public static Color border() {
      return namedColor("Separator.foreground", gray);
   }

   public static Color background() {
      return namedColor("Panel.background", Color.WHITE);
   }
}
