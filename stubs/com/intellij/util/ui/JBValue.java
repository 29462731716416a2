/* Stand-in for the host IDE's JBValue: a size of the theme, scaled for the screen when read. */
package com.intellij.util.ui;

public class JBValue {

   private final int value;

   public JBValue(int value) {
      this.value = value;
   }

   public int get() {
      return JBUI.scale(value);
   }
}
