/*
 * Watches the code field's text. When the field holds a non-blank code while a browser sign-in is
 * still waiting, it cancels that browser sign-in, so only the sign-in by code is left.
 */
package com.product.ide.core.dialogs;

import com.intellij.ui.components.JBTextField;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Ends the wait for the browser once the user types a code: the sign-in by code takes its place.
 */
final class CodeDocumentListener implements DocumentListener {

   private final LoginPanel panel;

   private final JBTextField input;

   CodeDocumentListener(LoginPanel panel, JBTextField input) {
      this.panel = panel;
      this.input = input;
   }

   @Override
   public void insertUpdate(DocumentEvent e) {
      // Insertions and removals go through the same check as attribute changes, so every edit of
      // the text is handled alike.
      changedUpdate(e);
   }

   @Override
   public void removeUpdate(DocumentEvent e) {
      changedUpdate(e);
   }

   @Override
   public void changedUpdate(DocumentEvent e) {
      // Text of spaces only leaves the browser wait running. For example, typing " " does nothing,
      // while typing "A" cancels the browser sign-in.
      if (!input.getText().isBlank() && AccountChecker.isRunning(panel.handler)) {
         panel.handler.cancel(0L);
      }
   }
}
