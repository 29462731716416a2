/* Stand-in for the host IDE's Messages: message dialogs, handed on to JOptionPane. */
package com.intellij.openapi.ui;

import java.awt.Component;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public final class Messages {

   private Messages() {
   }

   public static Icon getErrorIcon() {
      return UIManager.getIcon("OptionPane.errorIcon");
   }

   public static void showMessageDialog(Component parent, String message, String title, Icon icon) {
      JOptionPane.showMessageDialog(parent, message, title, JOptionPane.PLAIN_MESSAGE, icon);
   }

   /** The index of the button chosen, or -1 where the dialog was closed. */
   public static int showDialog(Component parent, String message, String title, String[] options, int defaultOption,
      Icon icon) {
      return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION,
         JOptionPane.PLAIN_MESSAGE, icon, options, options[defaultOption]);
   }
}
