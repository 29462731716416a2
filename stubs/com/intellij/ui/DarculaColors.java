/* Stand-in for the host IDE's DarculaColors: colours of the dark theme. */
package com.intellij.ui;

import java.awt.Color;

public final class DarculaColors {

   public static final Color RED = new Color(0xC75450);

   private DarculaColors() {
   }
}
