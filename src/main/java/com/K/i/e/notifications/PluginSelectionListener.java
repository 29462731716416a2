/*
 * A listener that, when a sign-in ends with the user signed in and the context names a selected
 * account, selects that account in the chooser's list and scrolls to it; the list is repainted
 * after every sign-in result.
 */
package com.K.i.e.notifications;

import com.plugin.ide.core.Account;
import com.product.ide.core.dialogs.LoginState;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Once a sign-in ends with the user signed in, selects in the plug-in chooser the product the license prompt
 * is about, and has the list show the products anew.
 */
final class PluginSelectionListener implements ActionListener {

   private final PluginChooserPanel chooser;

   private final AccountContext context;

   PluginSelectionListener(PluginChooserPanel chooser, AccountContext context) {
      this.chooser = chooser;
      this.context = context;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      Account selected = context.getSelectedAccount();
      // Nothing is selected when the context has no selected account or the command is not
      // LOGGED_IN.
      if (LoginState.LOGGED_IN.name().equals(e.getActionCommand()) && selected != null) {
         // The true argument scrolls the list so the selected entry is visible.
         chooser.pluginList.setSelectedValue(selected, true);
      }
      // Repaints on every result, so changed statuses are drawn even when the selection stays.
      chooser.pluginList.repaint();
   }
}
