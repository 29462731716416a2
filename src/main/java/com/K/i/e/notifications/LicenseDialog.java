package com.K.i.e.notifications;

import com.intellij.openapi.ui.DialogWrapper;
import com.plugin.ide.core.Account;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The license prompt: it names the product without a license and lets the user go on to activate one (exit
 * code 0) or close the prompt without activation (exit code 3).
 */
public class LicenseDialog extends DialogWrapper {

   private final LicenseSource source;

   public LicenseDialog(LicenseSource source) {
      this.source = source;
      init();
   }

   @Override
   protected JComponent createCenterPanel() {
      Account account = source.getAccount();
      JButton activate = new JButton("Activate");
      activate.addActionListener(event -> close(0));
      JButton close = new JButton("Close");
      close.addActionListener(event -> close(3));
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttons.add(activate);
      buttons.add(close);
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(new JLabel(account == null ? null : source.getProductName(account)), BorderLayout.CENTER);
      panel.add(buttons, BorderLayout.SOUTH);
      return panel;
   }
}
