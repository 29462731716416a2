/*
 * Updates the list's tooltip on each mouse move with the display name of the entry under the
 * pointer.
 */
package com.K.i.e.notifications;

import com.plugin.ide.core.Account;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import javax.swing.JList;

/**
 * Shows the name of the product under the mouse in full, as the list's tooltip, where the list may cut it.
 */
final class PluginMouseMotionListener extends MouseMotionAdapter {

   private final PluginChooserPanel chooser;

   private final JList<Account> list;

   private final PluginListModel model;

   PluginMouseMotionListener(PluginChooserPanel chooser, JList<Account> list, PluginListModel model) {
      this.chooser = chooser;
      this.list = list;
      this.model = model;
   }

   @Override
   public void mouseMoved(MouseEvent e) {
      // locationToIndex gives -1 only for an empty list; below the last row it returns the nearest
      // row, so the last entry's name is shown there.
      int index = list.locationToIndex(e.getPoint());
      // An index of -1 clears the tooltip.
      list.setToolTipText(index < 0 ? null : chooser.accountContext.getDisplayName(model.getAccount(0L, index)));
   }
}
