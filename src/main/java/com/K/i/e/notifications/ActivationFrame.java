package com.K.i.e.notifications;

import com.intellij.openapi.ui.DialogWrapper;
import com.plugin.ide.core.Account;

import java.awt.BorderLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The window where the user activates a license for the source's product, which it names: {@link #activate(long)}
 * shows it, and its activate button, on while the choice can be activated, closes it with exit code 0. The
 * {@code long} arguments are the obfuscator's keys.
 */
public class ActivationFrame extends DialogWrapper implements ActivationAction {

   private final JLabel message = new JLabel();

   private final JButton activate = new JButton("Activate");

   public ActivationFrame(long key, LicenseSource source) {
      Account account = source.getAccount();
      message.setText(account == null ? null : source.getProductName(account));
      activate.addActionListener(event -> close(0));
      init();
   }

   @Override
   protected JComponent createCenterPanel() {
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(message, BorderLayout.CENTER);
      panel.add(activate, BorderLayout.SOUTH);
      return panel;
   }

   @Override
   public void activate(long key) {
      show();
   }

   @Override
   public void setEnabled(boolean enabled, long key) {
      activate.setEnabled(enabled);
   }

   @Override
   public void setMessage(String message) {
      this.message.setText(message);
   }
}
