/*
 * Keeps the sign-in card deck in step with the login state, both as a Swing change listener and as
 * a state consumer.
 */
package com.product.ide.core.dialogs;

import java.awt.CardLayout;
import java.util.function.Consumer;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows the sign-in panel's card for where the sign-in is: the signed-in card, the code card (the last one)
 * while a sign-in by code runs, or else the card of the accounts to sign in with.
 */
final class CardSwitcher implements ChangeListener, Consumer<LoginState> {

   private final LoginPanel panel;

   private final CardLayout deck;

   private final JPanel stack;

   CardSwitcher(LoginPanel panel, CardLayout deck, JPanel stack) {
      this.panel = panel;
      this.deck = deck;
      this.stack = stack;
   }

   @Override
   public void stateChanged(ChangeEvent e) {
      // Reads the current state from the panel's login manager rather than from the event.
      accept(panel.loginManager.getState());
   }

   @Override
   public void accept(LoginState state) {
      // The code card wins only while logged out with the panel's provider running. Every other
      // case shows the card named after the state, so each state needs a card added under its
      // name.
      if (state == LoginState.LOGGED_OUT && AccountChecker.isRunning(panel.provider)) {
         deck.last(stack);
      } else {
         deck.show(stack, state.name());
      }
   }
}
