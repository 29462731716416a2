/*
 * A listener that watches sign-in results: when one ends with the user signed in, it cancels
 * whichever of the provider and the handler is still running.
 */
package com.K.i.e.notifications;

import com.product.ide.core.dialogs.AccountChecker;
import com.product.ide.core.dialogs.LoginManager;
import com.product.ide.core.dialogs.LoginState;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Once a sign-in ends with the user signed in, cancels the other sign-in still under way.
 */
final class PluginCheckListener implements ActionListener {

   private final LoginManager loginManager;

   PluginCheckListener(LoginManager loginManager) {
      this.loginManager = loginManager;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // The outcome arrives as the action command and is compared with the enum constant's name;
      // any other command does nothing.
      if (!LoginState.LOGGED_IN.name().equals(e.getActionCommand())) {
         return;
      }
      // Provider and handler are checked separately, so either one, both or neither may be
      // cancelled.
      if (AccountChecker.isRunning(loginManager.getProvider())) {
         loginManager.getProvider().cancel(0L);
      }
      if (AccountChecker.isRunning(loginManager.getHandler())) {
         loginManager.getHandler().cancel(0L);
      }
   }
}
