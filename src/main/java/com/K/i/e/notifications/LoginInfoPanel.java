package com.K.i.e.notifications;

import com.product.ide.core.dialogs.LoginManager;
import com.product.ide.core.dialogs.LoginState;

import java.awt.BorderLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows who is signed in: the signed-in user's name, or nothing while no one is. The {@code long} is the
 * obfuscator's key.
 */
public final class LoginInfoPanel extends JPanel {

   private final LoginManager loginManager;

   private final JLabel userName = new JLabel();

   public LoginInfoPanel(long key, LoginManager loginManager) {
      super(new BorderLayout());
      this.loginManager = loginManager;
      add(userName, BorderLayout.CENTER);
      showUser(loginManager.getState());
      loginManager.addStateListener((char) 0, this::showUser, 0L);
   }

   private void showUser(LoginState state) {
      userName.setText(state == LoginState.LOGGED_IN ? loginManager.getUserName() : "");
   }
}
