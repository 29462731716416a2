/*
 * Closes a panel that the user opened by hand once a change event shows the user has newly signed
 * in.
 */
package com.product.ide.core.dialogs;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Finishes a sign-in panel that the user opened by hand as soon as the user has signed in.
 */
final class ManualLoginListener implements ChangeListener {

   private final LoginPanel panel;

   private boolean signedIn;

   ManualLoginListener(LoginPanel panel) {
      this.panel = panel;
      // Seeded at construction, so a user already signed in when the panel opens does not close it
      // on the first event.
      signedIn = panel.loginManager.getState() == LoginState.LOGGED_IN;
   }

   @Override
   public void stateChanged(ChangeEvent e) {
      boolean nowSignedIn = panel.loginManager.getState() == LoginState.LOGGED_IN;
      // Only the step from signed out to signed in finishes the panel. Staying signed in, or
      // signing out, does nothing.
      if (nowSignedIn && !signedIn) {
         panel.finish(0L);
      }
      // Updated on every event, so signing out and back in finishes the panel again.
      signedIn = nowSignedIn;
   }
}
