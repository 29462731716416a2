/*
 * When the user presses Enter in the code field, submits the trimmed text to the panel's running
 * sign-in by code and logs a usage event. Other keys are ignored, and so is Enter when no sign-in
 * by code runs.
 */
package com.product.ide.core.dialogs;

import com.intellij.ui.components.JBTextField;
import com.product.licensing.client.statistics.LoginUsageCollector;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Hands the code to the sign-in by code when the user presses Enter in the code field.
 */
final class CodeKeyListener extends KeyAdapter {

   private final LoginPanel panel;

   private final JBTextField input;

   CodeKeyListener(LoginPanel panel, JBTextField input) {
      this.panel = panel;
      this.input = input;
   }

   @Override
   public void keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_ENTER && AccountChecker.isRunning(panel.provider)) {
         // Only the submitted copy is trimmed, so " AB12 " goes out as "AB12" and the field keeps
         // its text. The event is logged right after the submission, whatever the sign-in makes of
         // the code.
         panel.provider.submitCode(input.getText().trim(), 0L);
         LoginUsageCollector.getInstance().logCodeEntered();
      }
   }
}
