/* Stand-in for the host IDE's JBList: a plain JList. The host's list can show a truncated item in full under
   the mouse; the stand-in does not. */
package com.intellij.ui.components;

import javax.swing.JList;
import javax.swing.ListModel;

public class JBList<E> extends JList<E> {

   public JBList(ListModel<E> model) {
      super(model);
   }

   public void setExpandableItemsEnabled(boolean enabled) {
   }
}
