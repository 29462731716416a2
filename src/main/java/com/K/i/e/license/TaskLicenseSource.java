/*
 * Adapts a LicenseTask to the LicenseSource the license dialogs use. Settings, owner and the
 * enable flag go to the task's descriptor. The entries are the task's item checks without a
 * license, including those still waiting, and each applied state is fed back through evaluate. The
 * name, progress and message arguments are not kept.
 */
package com.K.i.e.license;

import com.K.i.e.notifications.LicenseSource;
import com.app.plugin.core.Progress;
import com.plugin.ide.core.Account;
import com.plugin.ide.core.LicenseStatus;
import com.vendor.plugin.core.ProductLicense;

import java.util.Collection;
import java.util.List;

/**
 * What the license dialogs show for an account of a license task: the task's pending checks and settings,
 * with the trial service as the one service that can give the account's product a license. The account holds
 * no license: nothing passes the license check.
 */
final class TaskLicenseSource implements LicenseSource {

   private final LicenseTask task;

   private final Account account;

   /** The source for the account, in the named task's round with the progress and the message. */
   TaskLicenseSource(LicenseTask task, String name, Account account, Progress progress, String message) {
      this.task = task;
      this.account = account;
   }

   @Override
   public Account getAccount() {
      return account;
   }

   @Override
   public LicenseStatus getStatus(Account account) {
      // Builds a new status on every call from the account passed in, which may differ from the
      // stored one.
      return new LicenseStatus(account);
   }

   @Override
   public String getProductName(Account account) {
      return account.getProductName();
   }

   @Override
   public TaskDescriptor getSettings() {
      return task.getSettings();
   }

   @Override
   public Collection<?> getEntries() {
      return task.collectPending(true, null);
   }

   @Override
   public Account getOwner() {
      return task.getSettings().getAccount();
   }

   @Override
   public ProductLicense getLicense() {
      // No product license is ever offered.
      return null;
   }

   @Override
   public void applyState(ProductLicense license, Object state) {
      // Wraps the single state in a list and runs evaluate, so only checks whose account matches
      // take it. The license argument and the result are ignored.
      task.evaluate(List.of(state));
   }

   @Override
   public void setEnabled(boolean enabled) {
      task.getSettings().setEnabled(enabled);
   }

   @Override
   public Collection<?> getComponents(ProductLicense license) {
      // A new TrialService for the stored account on every call; the license argument is ignored.
      return List.of(new TrialService(account));
   }
}
