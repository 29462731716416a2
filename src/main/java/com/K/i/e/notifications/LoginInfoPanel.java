/*
 * A header panel that shows the signed-in user's name, or a Sign in button when no one is signed
 * in. It follows the login manager's state through a listener, and the button opens a modal login
 * dialog.
 */
package com.K.i.e.notifications;

import com.product.ide.core.dialogs.DialogContext;
import com.product.ide.core.dialogs.LoginManager;
import com.product.ide.core.dialogs.LoginPanel;
import com.product.ide.core.dialogs.LoginState;

import java.awt.BorderLayout;
import java.awt.Dialog;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Shows who is signed in: the signed-in user's name, or, while no one is, a button that opens the sign-in panel
 * in a dialog, which closes once the panel is finished. The {@code long} is the obfuscator's key.
 */
public final class LoginInfoPanel extends JPanel {

   private final LoginManager loginManager;

   private final JLabel userName = new JLabel();

   private final JButton signIn = new JButton("Sign in");

   public LoginInfoPanel(long key, LoginManager loginManager) {
      super(new BorderLayout());
      this.loginManager = loginManager;
      add(userName, BorderLayout.CENTER);
      add(signIn, BorderLayout.EAST);
      signIn.addActionListener(event -> openLoginPanel(key));
      // Shows the current state at once; the listener only reports later changes.
      showUser(loginManager.getState());
      // The listener is not removed anywhere, so it lasts as long as the login manager keeps it.
      loginManager.addStateListener((char) 0, this::showUser, 0L);
   }

   private void showUser(LoginState state) {
      // The name is read from the manager only while the state is LOGGED_IN; otherwise the label
      // is cleared.
      userName.setText(state == LoginState.LOGGED_IN ? loginManager.getUserName() : "");
      signIn.setVisible(state != LoginState.LOGGED_IN);
   }

   private void openLoginPanel(long key) {
      // Application-modal, so setVisible(true) below blocks until the dialog is disposed.
      JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(this), Dialog.ModalityType.APPLICATION_MODAL);
      // dialog::dispose is the panel's finish callback, which closes the dialog; the char is the
      // key's top 16 bits.
      LoginPanel panel = new LoginPanel(loginManager, (char) (key >>> 48), dialog::dispose, key,
         DialogContext.ManualLoginContext, "");
      dialog.setContentPane(panel);
      dialog.pack();
      dialog.setLocationRelativeTo(this);
      dialog.setVisible(true);
      // Runs only after the modal dialog has closed, because setVisible(true) blocks until then.
      panel.dispose();
   }
}
