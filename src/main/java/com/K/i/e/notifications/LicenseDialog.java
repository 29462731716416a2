/*
 * A dialog that offers Activate (exit code 0), Start trial and Close (exit code 3). The trial runs
 * through a TrialDialogPresenter, whose listener writes failure messages into a label at the top
 * and whose finish callback closes the dialog with code 3.
 */
package com.K.i.e.notifications;

import com.intellij.openapi.ui.DialogWrapper;
import com.plugin.ide.core.Account;
import com.plugin.ide.core.stats.StatisticsService;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.function.Consumer;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The license prompt: it names the product without a license and lets the user go on to activate one (exit
 * code 0), start a trial, which closes the prompt without activation once it has started, or close the prompt
 * without activation (exit code 3). Why a trial could not start is shown above. The trial presenter's key is
 * withheld: 0.
 */
public class LicenseDialog extends DialogWrapper {

   private final LicenseSource source;

   private final TrialDialogPresenter trial;

   private final JLabel failure = new JLabel();

   public LicenseDialog(LicenseSource source) {
      this.source = source;
      // When a trial finishes, the dialog closes with code 3, the same result as Close.
      trial = new TrialDialogPresenter(source, StatisticsService.getInstance(), () -> close(3));
      // Each message the presenter reports replaces the text of the failure label.
      trial.addListener(0L, (Consumer<String>) failure::setText);
      // init builds the panel, whose trial button uses the presenter, so the presenter must exist
      // first.
      init();
   }

   @Override
   protected JComponent createCenterPanel() {
      Account account = source.getAccount();
      JButton activate = new JButton("Activate");
      activate.addActionListener(event -> close(0));
      JButton startTrial = new JButton("Start trial");
      // The first callback disables the button while the trial starts and the second enables it
      // again, so a second click cannot start another request meanwhile.
      startTrial.addActionListener(event -> trial.startTrial(() -> startTrial.setEnabled(false),
         () -> startTrial.setEnabled(true), 0L));
      JButton close = new JButton("Close");
      close.addActionListener(event -> close(3));
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttons.add(activate);
      buttons.add(startTrial);
      buttons.add(close);
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(failure, BorderLayout.NORTH);
      // With a null account the label has no text.
      panel.add(new JLabel(account == null ? null : source.getProductName(account)), BorderLayout.CENTER);
      panel.add(buttons, BorderLayout.SOUTH);
      return panel;
   }
}
