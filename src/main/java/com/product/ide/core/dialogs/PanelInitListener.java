/*
 * Copies the login manager's current sign-ins into the panel's fields on each change event, for
 * the listeners that run after it.
 */
package com.product.ide.core.dialogs;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the sign-in panel's sign-ins those of its login manager. Added first, so that the listeners after it
 * see them.
 */
final class PanelInitListener implements ChangeListener {

   private final LoginPanel panel;

   PanelInitListener(LoginPanel panel) {
      this.panel = panel;
   }

   @Override
   public void stateChanged(ChangeEvent e) {
      // Both fields are overwritten every time, so a replaced sign-in is picked up on the very
      // event that announces it.
      panel.provider = panel.loginManager.getProvider();
      panel.handler = panel.loginManager.getHandler();
   }
}
