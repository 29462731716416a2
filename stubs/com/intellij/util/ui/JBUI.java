/* Stand-in for the host IDE's JBUI: sizes scaled for the screen. The stand-in scales by 1, as on a
   standard-resolution screen. */
package com.intellij.util.ui;

public final class JBUI {

   private JBUI() {
   }

   public static int scale(int size) {
      return size;
   }
}
