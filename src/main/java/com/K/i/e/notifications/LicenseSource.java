/*
 * The data and actions the license and trial dialogs share. It exposes the account without a
 * license, statuses and names of accounts, the license, the services that can provide one, and a
 * way to apply the state a service returned.
 */
package com.K.i.e.notifications;

import com.K.i.e.license.TaskDescriptor;
import com.plugin.ide.core.Account;
import com.plugin.ide.core.LicenseStatus;
import com.vendor.plugin.core.ProductLicense;

import java.util.Collection;

/**
 * What the license and trial dialogs show and act on: the account without a license, the license statuses of
 * accounts, and the services that can give the product a license.
 */
public interface LicenseSource {

   /** The account the dialogs are about; null for none. */
   Account getAccount();

   /**
    * The account's license status; it may be null for an account without one.
    */
   LicenseStatus getStatus(Account account);

   /**
    * The name the dialogs show for the account.
    */
   String getProductName(Account account);

   /** The settings of the task behind the dialogs: whether its prompts are on. */
   TaskDescriptor getSettings();

   /** The license checks still waiting for a license. */
   Collection<?> getEntries();

   /** The account whose task the dialogs belong to. */
   Account getOwner();

   /** The product's license; null where it has none. */
   ProductLicense getLicense();

   /** Hands the state a license service gave for the license to the checks. */
   void applyState(ProductLicense license, Object state);

   /** Turns the task's prompts on or off. */
   void setEnabled(boolean enabled);

   /** The services that can give the license: a trial service, a license server. */
   Collection<?> getComponents(ProductLicense license);
}
