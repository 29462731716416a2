/*
 * A list model for the chooser that starts with the default account, if there is one, followed by
 * the additional accounts. Accounts can be added later, and changes are reported to the list
 * through the model's fire methods.
 */
package com.K.i.e.notifications;

import com.plugin.ide.core.Account;

import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractListModel;

/**
 * The products of the plug-in chooser's list: the default product first, then the other ones, then what is
 * added. The {@code long} arguments are the obfuscator's keys.
 */
final class PluginListModel extends AbstractListModel<Account> {

   private final List<Account> accounts = new ArrayList<>();

   PluginListModel(long key, AccountContext context) {
      // A null default account is skipped rather than stored, so the list never starts with null
      // for it.
      if (context.getDefaultAccount() != null) {
         accounts.add(context.getDefaultAccount());
      }
      accounts.addAll(context.getAdditionalAccounts());
   }

   void addAccount(Account account, long key) {
      accounts.add(account);
      // Reports the single new row by its index; for example, after the third account is added,
      // rows 2 to 2 are announced.
      fireIntervalAdded(this, accounts.size() - 1, accounts.size() - 1);
   }

   Account getAccount(long key, int index) {
      // The key is not used; this is the same lookup as getElementAt.
      return accounts.get(index);
   }

   /** Has the list show the product anew, as its status may have changed. */
   void accountChanged(Account account) {
      // indexOf compares with equals and finds the first match; an account not in the list fires
      // nothing.
      int index = accounts.indexOf(account);
      if (index >= 0) {
         fireContentsChanged(this, index, index);
      }
   }

   @Override
   public int getSize() {
      return accounts.size();
   }

   @Override
   public Account getElementAt(int index) {
      return accounts.get(index);
   }
}
