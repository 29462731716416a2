/* Stand-in for the host IDE's GroupHeaderSeparator: the caption of a group of list items, set off by the given
   insets, with or without its line. */
package com.intellij.ui;

import java.awt.Insets;
import javax.swing.border.EmptyBorder;

public class GroupHeaderSeparator extends SeparatorWithText {

   public GroupHeaderSeparator(Insets labelInsets) {
      setBorder(new EmptyBorder(labelInsets));
   }

   public void setHideLine(boolean hideLine) {
      this.hideLine = hideLine;
      repaint();
   }
}
