/*
 * Syncs the code card with the panel's sign-in by code on each change event: the message area, the
 * field and the continue button.
 */
package com.product.ide.core.dialogs;

import com.intellij.ui.components.JBTextField;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the code card in step with the sign-in by code: it shows what the sign-in tells the user, and takes a
 * code only while the sign-in runs.
 */
final class InputStateListener implements ChangeListener {

   private final LoginPanel panel;

   private final JEditorPane messageArea;

   private final JBTextField input;

   private final JButton continueButton;

   InputStateListener(LoginPanel panel, JEditorPane messageArea, JBTextField input, JButton continueButton) {
      this.panel = panel;
      this.messageArea = messageArea;
      this.input = input;
      this.continueButton = continueButton;
   }

   @Override
   public void stateChanged(ChangeEvent e) {
      // Read once, so the message, field and button all agree within one event.
      boolean running = AccountChecker.isRunning(panel.provider);
      // Emptied when no sign-in by code runs, so a refusal message does not stay after that
      // sign-in has ended.
      messageArea.setText(running ? panel.provider.getMessage() : "");
      input.setEnabled(running);
      // Enabled exactly when the field is, so a code can only be submitted while a sign-in takes
      // it.
      continueButton.setEnabled(running);
   }
}
