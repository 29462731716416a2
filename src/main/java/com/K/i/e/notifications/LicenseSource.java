package com.K.i.e.notifications;

import com.K.i.e.license.TaskDescriptor;
import com.plugin.ide.core.Account;
import com.plugin.ide.core.LicenseStatus;
import com.vendor.plugin.core.ProductLicense;

import java.util.Collection;

/**
 * What the licence and trial dialogs show and act on: the account without a licence, the licence statuses of
 * accounts, and the services that can give the product a licence.
 */
public interface LicenseSource {

   /** The account the dialogs are about; null for none. */
   Account getAccount();

   LicenseStatus getStatus(Account account);

   String getProductName(Account account);

   /** The settings of the task behind the dialogs: whether its prompts are on. */
   TaskDescriptor getSettings();

   /** The licence checks still waiting for a licence. */
   Collection<?> getEntries();

   /** The account whose task the dialogs belong to. */
   Account getOwner();

   /** The product's licence; null where it has none. */
   ProductLicense getLicense();

   /** Hands the state a licence service gave for the licence to the checks. */
   void applyState(ProductLicense license, Object state);

   /** Turns the task's prompts on or off. */
   void setEnabled(boolean enabled);

   /** The services that can give the licence: a trial service, a licence server. */
   Collection<?> getComponents(ProductLicense license);
}
