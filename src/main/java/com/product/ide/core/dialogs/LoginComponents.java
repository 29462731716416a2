/*
 * Holds the text colour and the button factory that the sign-in panels share. It has static
 * members only and is never instantiated.
 */
package com.product.ide.core.dialogs;

import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.event.ActionListener;
import javax.swing.JButton;

/**
 * Parts shared by the sign-in panels.
 */
final class LoginComponents {

   /** The colour of the text beside the sign-in choices. */
   static final Color LOGIN_COLOR = new JBColor(Color.GRAY, Color.LIGHT_GRAY);

   private LoginComponents() {
   }

   /** A button of the given text that runs the action. The {@code long} is the obfuscator's key. */
   static JButton createButton(long key, String text, ActionListener action) {
      JButton button = new JButton(text);
      // The action is attached before the button is returned, so callers get a button that is
      // ready to use.
      button.addActionListener(action);
      return button;
   }
}
