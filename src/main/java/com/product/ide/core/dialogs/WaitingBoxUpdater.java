/*
 * Shows the waiting-for-browser note only while the panel's browser sign-in runs, and rechecks
 * this on each change event.
 */
package com.product.ide.core.dialogs;

import javax.swing.Box;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows the note that the sign-in waits for the browser while a sign-in in the browser runs.
 */
final class WaitingBoxUpdater implements ChangeListener {

   private final LoginPanel panel;

   private final Box waitingBox;

   WaitingBoxUpdater(LoginPanel panel, Box waitingBox) {
      this.panel = panel;
      this.waitingBox = waitingBox;
   }

   @Override
   public void stateChanged(ChangeEvent e) {
      // Reads the handler field that PanelInitListener refreshes earlier on the same event.
      waitingBox.setVisible(AccountChecker.isRunning(panel.handler));
   }
}
