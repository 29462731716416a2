/*
 * The chooser's side panel for one account. It builds a vertical box with the product's name, an
 * optional notice and the license expiry date. Every login-state change rereads the status and
 * notifies, in order, the list model, the refresh listeners and the detail listeners, unless the
 * panel has been disposed.
 */
package com.K.i.e.notifications;

import com.K.i.e.license.DateEntry;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.openapi.Disposable;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.plugin.common.config.ConfigValue;
import com.plugin.ide.core.Account;
import com.plugin.ide.core.LicenseStatus;
import com.product.ide.core.dialogs.LoginManager;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The plug-in chooser's side panel for one product: its name, the notice why it is selected (where it is) and
 * the expiry date of its license (where it has one to show). Each time the user signs in or out it reads the
 * license again, and then tells the list, the refresh listeners and the detail listeners. The {@code long}
 * arguments are the obfuscator's keys.
 */
final class PluginDetailPanel extends JPanel implements Disposable {

   private final Account account;

   private final AccountContext context;

   private final JLabel expiry = new JLabel();

   private final Box content = Box.createVerticalBox();

   private final List<Consumer<PluginDetailPanel>> refreshListeners = new ArrayList<>();

   private final List<ChangeListener> detailListeners = new ArrayList<>();

   /**
    * Stays null until attachListModel is called; refresh then skips the list.
    */
   private PluginListModel listModel;

   /**
    * Set by dispose; refresh checks it because the login listener is never removed.
    */
   private boolean disposed;

   PluginDetailPanel(Account account, long key, AccountContext context, LoginManager manager, String notice) {
      super(new BorderLayout());
      this.account = account;
      this.context = context;
      JLabel name = new JLabel(context.getDisplayName(account));
      name.setFont(JBFont.h1());
      content.add(name);
      // A null notice adds no label, so the expiry label follows the name directly.
      if (notice != null) {
         content.add(new JLabel(notice));
      }
      content.add(expiry);
      content.setBorder(JBUI.Borders.empty(16));
      add(content, BorderLayout.NORTH);
      // Fills the expiry label at once, before any login change.
      showExpiry();
      // The state argument is ignored; any change triggers a full refresh.
      manager.addStateListener((char) 0, state -> refresh(), 0L);
   }

   void attachListModel(PluginListModel model, long key) {
      listModel = model;
   }

   void addRefreshListener(Consumer<PluginDetailPanel> listener, long key) {
      refreshListeners.add(listener);
   }

   void addDetailListener(ChangeListener listener, long key) {
      detailListeners.add(listener);
   }

   JComponent getContentComponent(long key) {
      return content;
   }

   private void showExpiry() {
      LicenseStatus status = context.getStatus(account);
      ConfigValue license = status == null ? null : status.getConfig();
      // The date is hidden when there is no status, no config or no expiration date, or when the
      // config is a DateEntry; the label is then cleared.
      boolean shown = license != null && license.getExpirationDate() != null && !(license instanceof DateEntry);
      expiry.setText(shown ? NlsMessages.formatDateLong(license.getExpirationDate()) : "");
   }

   private void refresh() {
      if (disposed) {
         return;
      }
      showExpiry();
      // The list is told first, so listeners see the list already updated.
      if (listModel != null) {
         listModel.accountChanged(account);
      }
      refreshListeners.forEach(listener -> listener.accept(this));
      // A single event object is shared by all detail listeners.
      ChangeEvent event = new ChangeEvent(this);
      detailListeners.forEach(listener -> listener.stateChanged(event));
   }

   /** Stops following the sign-in. */
   @Override
   public void dispose() {
      // The login listener stays registered; it just does nothing from now on.
      disposed = true;
   }
}
