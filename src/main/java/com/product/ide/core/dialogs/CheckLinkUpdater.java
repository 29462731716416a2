/*
 * Keeps the cancel link for the sign-in by code visible only while that sign-in runs, and rechecks
 * this on every change event from the login manager.
 */
package com.product.ide.core.dialogs;

import com.intellij.ui.components.ActionLink;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows the link that cancels the sign-in by code while one runs.
 */
final class CheckLinkUpdater implements ChangeListener {

   private final LoginPanel panel;

   private final ActionLink link;

   CheckLinkUpdater(LoginPanel panel, ActionLink link) {
      this.panel = panel;
      this.link = link;
   }

   @Override
   public void stateChanged(ChangeEvent e) {
      // Reads the panel's provider field, which PanelInitListener refreshes from the manager on
      // the same event. If this listener ran first, the link would follow the previous sign-in.
      link.setVisible(AccountChecker.isRunning(panel.provider));
   }
}
