/*
 * An immutable bundle that a plug-in chooser is built from. It holds fixed accounts, the selection
 * notice and the login service. Status lookups are delegated to a function, so each getStatus call
 * asks that function anew instead of reading a value fixed at construction.
 */
package com.K.i.e.notifications;

import com.plugin.ide.core.Account;
import com.plugin.ide.core.LicenseStatus;

import java.util.List;
import java.util.function.Function;

/**
 * What the plug-in chooser shows: the IDE's own product, the product the license prompt is for (the default),
 * the other paid plug-ins, the product to select first with the notice why, the license status of each, and the
 * sign-in to fetch licenses with.
 */
public final class AccountContext {

   private final Account ideItem;

   private final Account defaultAccount;

   /**
    * Stored as given, not copied, so later changes to the caller's list show through
    * getAdditionalAccounts.
    */
   private final List<Account> additionalAccounts;

   private final Account selectedAccount;

   private final String selectionNotice;

   /**
    * Called on every status lookup; it may return null for an account without a status.
    */
   private final Function<Account, LicenseStatus> statuses;

   /**
    * The core library's class of the same simple name, which is why it is fully qualified.
    */
   private final com.plugin.ide.core.license.AccountContext loginService;

   public AccountContext(Account ideItem, Account defaultAccount, List<Account> additionalAccounts,
                         Account selectedAccount, String selectionNotice, Function<Account, LicenseStatus> statuses,
                         com.plugin.ide.core.license.AccountContext loginService) {
      this.ideItem = ideItem;
      this.defaultAccount = defaultAccount;
      this.additionalAccounts = additionalAccounts;
      this.selectedAccount = selectedAccount;
      this.selectionNotice = selectionNotice;
      this.statuses = statuses;
      this.loginService = loginService;
   }

   /** The IDE's own product; null where the IDE is not one of the products shown. */
   public Account getIdeItem() {
      return ideItem;
   }

   /** The product the license prompt is for; null where there is none. */
   public Account getDefaultAccount() {
      return defaultAccount;
   }

   public List<Account> getAdditionalAccounts() {
      return additionalAccounts;
   }

   /** The product to select first; null for the first one. */
   public Account getSelectedAccount() {
      return selectedAccount;
   }

   /** Why the product to select first is selected. */
   public String getSelectionNotice() {
      return selectionNotice;
   }

   /** The product's license status; null where it has none. */
   public LicenseStatus getStatus(Account account) {
      // Passes the account to the function unchanged, null included.
      return statuses.apply(account);
   }

   /** The plug-in list's name for {@link #getStatus(Account)}. */
   public LicenseStatus getLicenseStatus(Account account) {
      // Gives the same result as getStatus, so the two names never disagree.
      return getStatus(account);
   }

   public String getDisplayName(Account account) {
      // Takes the name from the account itself and does not check for null, so a null account
      // throws NullPointerException.
      return account.getProductName();
   }

   public com.plugin.ide.core.license.AccountContext getLoginService() {
      // The same instance the constructor received.
      return loginService;
   }
}
