/*
 * Styles the code field once, when it is built: the text is centred and shown in a monospaced
 * font.
 */
package com.product.ide.core.dialogs;

import com.intellij.ui.components.JBTextField;

import java.awt.Font;
import javax.swing.JTextField;

/**
 * Sets up the field the user enters a sign-in code in: the code shows centred, in a monospaced font.
 */
final class CodeFieldDecorator {

   private CodeFieldDecorator() {
   }

   static void decorate(JBTextField field) {
      field.setHorizontalAlignment(JTextField.CENTER);
      // Only the font family changes. The field's current font size is reused, so the size the
      // field had stays.
      field.setFont(new Font(Font.MONOSPACED, Font.PLAIN, field.getFont().getSize()));
   }
}
