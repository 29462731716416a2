/* Stand-in for the host IDE's DialogWrapper: a dialog whose content the subclass makes, handed on to a JDialog.
   It ends with the exit code the subclass closes it with, or 1 (cancel) where the user closes the window; either
   way it is then disposed of. */
package com.intellij.openapi.ui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

public abstract class DialogWrapper {

   private final JDialog dialog = new JDialog((Frame) null);

   private int exitCode;

   protected DialogWrapper() {
      dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      dialog.addWindowListener(new WindowAdapter() {
         @Override
         public void windowClosed(WindowEvent event) {
            dispose();
         }
      });
   }

   /** Called once the dialog has closed; the subclass releases what it holds. */
   protected void dispose() {
   }

   /** The dialog's content. */
   protected abstract JComponent createCenterPanel();

   /** Puts the content in the dialog; the subclass calls it once it can make the content. */
   protected void init() {
      dialog.setContentPane(createCenterPanel());
   }

   /** Closes the dialog with the exit code. */
   protected void close(int exitCode) {
      this.exitCode = exitCode;
      dialog.dispose();
   }

   /** Shows the dialog; a modal one returns once it is closed. */
   public void show() {
      exitCode = 1;
      dialog.setVisible(true);
   }

   public int getExitCode() {
      return exitCode;
   }

   public void setSize(int width, int height) {
      dialog.setSize(width, height);
   }

   public void setModal(boolean modal) {
      dialog.setModal(modal);
   }

   public void setResizable(boolean resizable) {
      dialog.setResizable(resizable);
   }

   public void setTitle(String title) {
      dialog.setTitle(title);
   }

   public void pack() {
      dialog.pack();
   }

   public Dimension getPreferredSize() {
      return dialog.getPreferredSize();
   }

   public Window getWindow() {
      return dialog;
   }
}
