/*
 * A dialog that wraps a PluginChooserPanel built for the source's single account. The chooser
 * calls back through ActivationAction to show the window, toggle the activate button and set the
 * message label.
 */
package com.K.i.e.notifications;

import com.intellij.openapi.ui.DialogWrapper;
import com.plugin.ide.core.Account;
import com.plugin.ide.core.license.AuthClient;

import java.awt.BorderLayout;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The window where the user activates a license for the source's product, which it names: {@link #activate(long)}
 * shows it, with the plug-in chooser for the source's account, and its activate button, on while the chooser's
 * choice can be activated, closes it with exit code 0. The chooser is disposed of when the window closes. The
 * {@code long} arguments are the obfuscator's keys.
 */
public class ActivationFrame extends DialogWrapper implements ActivationAction {

   private final JLabel message = new JLabel();

   private final JButton activate = new JButton("Activate");

   private final PluginChooserPanel chooser;

   public ActivationFrame(long key, LicenseSource source) {
      Account account = source.getAccount();
      // A null account leaves the label empty.
      message.setText(account == null ? null : source.getProductName(account));
      // Exit code 0 is the dialog's OK result.
      activate.addActionListener(event -> close(0));
      // The one account fills the IDE, default and selected slots. There are no further products,
      // and statuses come from the source.
      AccountContext context = new AccountContext(account, account, List.of(), account, null, source::getStatus,
         new com.plugin.ide.core.license.AccountContext(new AuthClient()));
      // The key's top 16 bits become the char argument; for example, key 0x0001_0000_0000_0000
      // gives char 1.
      chooser = new PluginChooserPanel(context, (char) (key >>> 48), this, key);
      // init calls createCenterPanel, which uses the chooser, so the chooser must be assigned
      // first.
      init();
   }

   @Override
   protected JComponent createCenterPanel() {
      JPanel south = new JPanel(new BorderLayout());
      south.add(message, BorderLayout.CENTER);
      south.add(activate, BorderLayout.EAST);
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(chooser, BorderLayout.CENTER);
      panel.add(south, BorderLayout.SOUTH);
      return panel;
   }

   @Override
   protected void dispose() {
      // The chooser is disposed together with the window.
      chooser.dispose();
   }

   @Override
   public void activate(long key) {
      show();
   }

   @Override
   public void setEnabled(boolean enabled, long key) {
      // The key is not used; only the flag matters.
      activate.setEnabled(enabled);
   }

   @Override
   public void setMessage(String message) {
      this.message.setText(message);
   }
}
