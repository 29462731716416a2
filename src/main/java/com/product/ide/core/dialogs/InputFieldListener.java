/*
 * Readies the code field on each change event: it takes the focus while a sign-in by code runs and
 * is emptied as soon as none does.
 */
package com.product.ide.core.dialogs;

import com.intellij.ui.components.JBTextField;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Readies the code field: it has the focus while a sign-in by code runs, and is emptied once none does.
 */
final class InputFieldListener implements ChangeListener {

   private final LoginPanel panel;

   private final JBTextField input;

   InputFieldListener(LoginPanel panel, JBTextField input) {
      this.panel = panel;
      this.input = input;
   }

   @Override
   public void stateChanged(ChangeEvent e) {
      if (AccountChecker.isRunning(panel.provider)) {
         input.requestFocusInWindow();
      } else {
         // Clearing on every event without a running sign-in means a code typed for an ended
         // sign-in never carries over to the next one.
         input.setText("");
      }
   }
}
