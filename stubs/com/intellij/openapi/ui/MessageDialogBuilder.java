/* Stand-in for the host IDE's MessageDialogBuilder: a message dialog with the caller's buttons, handed on to
   JOptionPane. */
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import java.awt.Component;
import javax.swing.JOptionPane;

public final class MessageDialogBuilder {

   private MessageDialogBuilder() {
   }

   public static final class Message {

      private final String title;

      private final String message;

      private String[] buttons;

      public Message(String title, String message) {
         this.title = title;
         this.message = message;
      }

      public Message buttons(String[] buttons) {
         this.buttons = buttons;
         return this;
      }

      /** Shows the dialog over the parent (the project is the host's); the button chosen, null where it is closed. */
      public String show(Project project, Component parent) {
         int chosen = JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION,
            JOptionPane.PLAIN_MESSAGE, null, buttons, buttons[0]);
         return chosen < 0 ? null : buttons[chosen];
      }
   }
}
